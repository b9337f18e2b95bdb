/*
 * Carries one video-call signalling message, which Gson maps from JSON through the serialized
 * names and which is parcelled by hand. writeToParcel and CREATOR.createFromParcel form a pair
 * that must handle fields in exactly the same order. Nullable nested beans and nullable numbers
 * are preceded by an int flag: 0 means absent and 1 means present. Strings are written directly
 * because a Parcel string can itself be null.
 */
package com.elrerel.video.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.elrerel.bean.AnchorInfo

data class VideoCallMsgBean(
    @SerializedName("action")
    val action: String,
    @SerializedName("channel_id")
    val channelId:String?,
    @SerializedName("token")
    val token: String,
    @SerializedName("target_user_id")
    val targetUserId:String?,
    @SerializedName("unique_id")
    val uniqueID: String?,
    @SerializedName("video_call")
    val videoCall: VideoCallInfoBean?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("balance_detail")
    val balanceDetail: BalanceDetail?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("now")
    val now: Long?,

    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("json_message")
    val jsonMessage:String?,

    @SerializedName("user")
    val user: AnchorInfo?,

    @SerializedName("gift_data")
    val giftData:GiftInComeBean?


    ) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(channelId)
        parcel.writeString(token)
        parcel.writeString(targetUserId)
        parcel.writeString(uniqueID)
        // With videoCall null only 0 is written, so the reader skips the nested bean; otherwise 1
        // comes before the bean's own fields.
        if (videoCall == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            videoCall.writeToParcel(parcel, flags)
        }
        parcel.writeString(reason)

        if(balanceDetail ==null) parcel.writeInt(0) else{
            parcel.writeInt(1)

            balanceDetail.writeToParcel(parcel,flags)
        }

        parcel.writeString(message)
        // For now = 1700 the parcel gets int 1 and then long 1700; for null it gets just int 0, so
        // the reader never consumes a long.
        if (now == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeLong(now)
        }
        if (userId == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(jsonMessage)
        // writeParcelable records the class along with the data, so no presence flag is needed;
        // the reader resolves it with this class's class loader.
        parcel.writeParcelable(user,flags)

        if (giftData == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            giftData.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoCallMsgBean> {
        /**
         * Arguments are read in write order, so adding or reordering a field means changing both
         * methods; action and token use !!, so a null in either slot throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): VideoCallMsgBean {
            return VideoCallMsgBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else VideoCallInfoBean.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<BalanceDetail>().createFromParcel(parcel),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                if(parcel.readInt() ==0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(VideoCallMsgBean::class.java.classLoader),
                if(parcel.readInt()!=0) GiftInComeBean.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<VideoCallMsgBean?> {
            return arrayOfNulls(size)
        }
    }


}

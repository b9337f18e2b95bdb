/*
 * Carries the details of one video call, mapped from JSON by Gson through the SerializedName keys,
 * and lets it pass between Android components as a Parcelable. writeToParcel flattens the fields
 * in declaration order, and the CREATOR companion rebuilds them by reading in that same order, so
 * the two sequences must be kept in step. Nullable primitives and the nested AnchorVideo are
 * preceded by an int flag that tells the reader whether a value follows.
 */
package com.elrerel.video.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elrerel.bean.AnchorInfo
import com.elrerel.bean.UserInfo

data class VideoCallInfoBean(
    @SerializedName("id")
    val id: Long,
    @SerializedName("start_user_id")
    val startUserId: Int,
    @SerializedName("start_user")
    val startUser: UserInfo,
    @SerializedName("receive_user_id")
    val receiveUserId: Int?,
    @SerializedName("receive_user")
    val receiveUser: UserInfo?,
    @SerializedName("chat_room_id")
    val chatRoomId: String,
    @SerializedName("anchor")
    val anchor: AnchorInfo,
    @SerializedName("is_free")
    val isFree: Boolean,
    @SerializedName("is_free_anchor")
    val isFreeAnchor: Boolean?,
    @SerializedName("is_fake")
    val isFake: Boolean,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("golds")
    val golds: Int?,
    @SerializedName("anchor_video")
    val anchorVideo: AnchorVideo?,
    @SerializedName("type")
    val type: String?
) : Parcelable {


    /**
     * Parcel stores no field names, so each write here pairs by position with a read in
     * createFromParcel. Adding, removing or reordering one without the other shifts every later
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(startUserId)
        parcel.writeParcelable(startUser, flags)

        // For a nullable primitive an int flag comes first: 0 means null and nothing more is
        // written, while 1 means the value follows. For example, 42 is written as 1 then 42.
        if (receiveUserId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(receiveUserId)
        }

        // No flag is needed here because writeParcelable records a null itself, and readParcelable
        // returns null for it.
        parcel.writeParcelable(receiveUser, flags)
        parcel.writeString(chatRoomId)
        parcel.writeParcelable(anchor, flags)
        parcel.writeInt(if (isFree) 1 else 0)

        if (isFreeAnchor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFreeAnchor) 1 else 0)
        }

        parcel.writeInt(if (isFake) 1 else 0)

        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }

        if (golds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(golds)
        }

        // AnchorVideo is written inline without its class name, so the reader calls its creator
        // directly instead of readParcelable.
        if (anchorVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            anchorVideo.writeToParcel(parcel, flags)
        }

        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoCallInfoBean> {
        /**
         * The !! on startUser, chatRoomId and anchor throws if any of them comes back null, which
         * keeps the non-null constructor types true.
         */
        override fun createFromParcel(parcel: Parcel): VideoCallInfoBean {
            return VideoCallInfoBean(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readParcelable(VideoCallInfoBean::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(VideoCallInfoBean::class.java.classLoader),
                parcel.readString()!!,
                parcel.readParcelable(VideoCallInfoBean::class.java.classLoader)!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<AnchorVideo>().createFromParcel(parcel),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<VideoCallInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}

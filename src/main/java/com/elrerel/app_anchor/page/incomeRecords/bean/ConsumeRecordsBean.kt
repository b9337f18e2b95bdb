/*
 * Holds one balance record as mapped by Gson, which ExpensesRecordAdapter renders as a list row.
 * The parcel layout is fixed: count, flagged targetUserId, videoCall, createTime, flagged
 * anchorTaskRecord written inline, targetType, then gift. createFromParcel reads the fields back
 * in that same sequence, so reordering either method alone would misalign every later field.
 */
package com.elrerel.app_anchor.page.incomeRecords.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elrerel.video.bean.GiftBean
import com.elrerel.video.bean.VideoCallInfoBean

data class ConsumeRecordsBean(
    @SerializedName("count")
    val count: Int,
    @SerializedName("target_user_id")
    val targetUserId: Int?,
    @SerializedName("video_call")
    val videoCall: VideoCallInfoBean?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("anchor_task_record")
    val anchorTaskRecord: AnchorTaskRecord?,
    @SerializedName("target_type")
    val targetType: String?,
    @SerializedName("gift")
    val gift: GiftBean?,


    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // nullable values are written as a presence flag followed by the value
        if (targetUserId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(targetUserId)
        }
        // writeParcelable stores the class name and handles null itself, so videoCall and gift
        // need no separate flag.
        parcel.writeParcelable(videoCall, flags)
        parcel.writeString(createTime)
        if (anchorTaskRecord == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            anchorTaskRecord.writeToParcel(parcel, flags)
        }
        parcel.writeString(targetType)
        parcel.writeParcelable(gift, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConsumeRecordsBean> {
        override fun createFromParcel(parcel: Parcel): ConsumeRecordsBean {
            return ConsumeRecordsBean(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(ConsumeRecordsBean::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() != 0) AnchorTaskRecord.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readParcelable(ConsumeRecordsBean::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ConsumeRecordsBean?> {
            return arrayOfNulls(size)
        }
    }
}

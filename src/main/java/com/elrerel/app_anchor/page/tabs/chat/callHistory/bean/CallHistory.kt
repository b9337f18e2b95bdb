/*
 * Holds one call record between a starting user and a receiving user. It is filled from JSON
 * through the Gson field names and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep: the same fields, in the same
 * order, with the same encoding for each.
 */
package com.elrerel.app_anchor.page.tabs.chat.callHistory.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elrerel.bean.UserInfo

data class CallHistory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("receive_user")
    val receiveUser: UserInfo?,
    @SerializedName("receive_user_id")
    val receiveUserId: Int,
    @SerializedName("start_user")
    val startUser: UserInfo?,
    @SerializedName("start_user_id")
    val startUserId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format. After id and createTime comes the duration flag.
     * A record with duration 45 writes 1 and then 45, while a null duration writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(createTime)
        // Presence flag followed by the value when duration is set
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
        out.writeParcelable(receiveUser, flags)
        out.writeInt(receiveUserId)
        out.writeParcelable(startUser, flags)
        out.writeInt(startUserId)
        out.writeString(status)
        out.writeString(startTime)
        out.writeString(endTime)
    }

    companion object CREATOR : Parcelable.Creator<CallHistory> {
        override fun createFromParcel(parcel: Parcel): CallHistory {
            // Reads back in exactly the write order. The flag int decides whether a second int is
            // read for duration. Both user objects are restored with this class's class loader.
            // createTime and status come from non-null fields, so they are asserted with !!.
            return CallHistory(
                id = parcel.readInt(),
                createTime = parcel.readString()!!,
                duration = if (parcel.readInt() == 0) null else parcel.readInt(),
                receiveUser = parcel.readParcelable(CallHistory::class.java.classLoader),
                receiveUserId = parcel.readInt(),
                startUser = parcel.readParcelable(CallHistory::class.java.classLoader),
                startUserId = parcel.readInt(),
                status = parcel.readString()!!,
                startTime = parcel.readString(),
                endTime = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CallHistory?> {
            return arrayOfNulls(size)
        }
    }
}

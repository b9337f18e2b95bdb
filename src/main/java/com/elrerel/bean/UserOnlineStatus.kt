/*
 * Carries a user's online status from the anchor_status key, with a user ID and a local update
 * time, and can be parcelled. newStatus exposes the stored status only when the current user's
 * diamond balance is at least 50.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elrerel.manager.UserMgr

data class UserOnlineStatus(

        @SerializedName("anchor_status") private val status: String,
        @SerializedName("user_id") val userID: Int,
        var updateTime: Long = 0) : Parcelable {


    /**
     * With no logged-in user the balance counts as 0, which gives ONLINE. With 50 or more
     * diamonds, the stored status is returned.
     */
    val newStatus: String
        get() = if (UserMgr.getInstance().userInfo()?.diamonds.takeIf { it != null }
                        ?: 0 >= 50) {
            this.status
        } else {
            "ONLINE"
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.status)
        parcel.writeInt(this.userID)
        parcel.writeLong(this.updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserOnlineStatus> {
        override fun createFromParcel(parcel: Parcel): UserOnlineStatus {
            return UserOnlineStatus(parcel.readString()!!, parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<UserOnlineStatus?> {
            return arrayOfNulls(size)
        }
    }


}

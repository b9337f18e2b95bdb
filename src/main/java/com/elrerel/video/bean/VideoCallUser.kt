/*
 * Holds a user's id, avatar and name, mapped from JSON by Gson and parcelled by hand so it can be
 * written to and rebuilt from a Parcel.
 */
package com.elrerel.video.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoCallUser(
    @SerializedName("id")
    val id: Int,

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("username")
    val userName: String



    ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(avatar)
        parcel.writeString(userName)
    }

    companion object CREATOR : Parcelable.Creator<VideoCallUser> {
        /**
         * Reads the int and the two strings in the order writeToParcel wrote them; a null avatar
         * or name in the parcel throws NullPointerException at !!.
         */
        override fun createFromParcel(parcel: Parcel): VideoCallUser {
            return VideoCallUser(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VideoCallUser?> {
            return arrayOfNulls(size)
        }
    }



}

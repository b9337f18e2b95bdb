/*
 * Wraps the single user_id int from JSON so it can be parcelled. writeToParcel and the Parcel
 * constructor each handle exactly that one int, so any added field needs matching code in both.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnlyUserId (
    @SerializedName("user_id")
    val userId: Int
) :Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnlyUserId> {
        override fun createFromParcel(parcel: Parcel): OnlyUserId {
            return OnlyUserId(parcel)
        }

        override fun newArray(size: Int): Array<OnlyUserId?> {
            return arrayOfNulls(size)
        }
    }
}

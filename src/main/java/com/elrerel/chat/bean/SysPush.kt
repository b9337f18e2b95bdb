/*
 * Holds an action and a reason, mapped from JSON by Gson and passed between Android components as
 * a Parcelable that holds the two strings in that order.
 */
package com.elrerel.chat.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SysPush(
    @SerializedName("action")
    val action: String,
    @SerializedName("reason")
    val reason: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SysPush> = object : Parcelable.Creator<SysPush> {
            override fun createFromParcel(parcel: Parcel): SysPush {
                // Reads action and then reason, in the order they were written; if either one is
                // null in the parcel, !! throws.
                return SysPush(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<SysPush?> {
                return arrayOfNulls(size)
            }
        }
    }
}

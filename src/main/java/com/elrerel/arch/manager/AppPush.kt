/*
 * Carries a push action string that Gson fills from the "action" key and that can be passed
 * between components as a Parcelable. writeToParcel writes only action, and createFromParcel reads
 * it back as the single string.
 */
package com.elrerel.arch.manager

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppPush(
    @SerializedName("action") val action: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AppPush> {
        override fun createFromParcel(parcel: Parcel): AppPush {
            return AppPush(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppPush?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
    }
}

/*
 * Carries a single integer app version, decoded by Gson from the "app_version" key, and flattens
 * it into an Android Parcel as one int.
 */
package com.elrerel.app_anchor.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppVersion(
        @SerializedName("app_version")
        val appVersion: Int
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(appVersion)
    }

    companion object CREATOR : Parcelable.Creator<AppVersion> {

        override fun newArray(size: Int) = arrayOfNulls<AppVersion>(size)

        /**
         * Reads back the one int that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = AppVersion(
                parcel.readInt())

    }
}

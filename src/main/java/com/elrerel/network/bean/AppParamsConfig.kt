/*
 * Carries the im_user_prefix config value, read from JSON by Gson and passed through Parcels such
 * as intent extras or bundles.
 */
package com.elrerel.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @describe :　the "config" part of PackageConfig
 */
data class AppParamsConfig(
    @SerializedName("im_user_prefix") val imUserPrefix: String?,
) : Parcelable {
    /**
     * Reads the one string in the order writeToParcel writes it; a new field needs the same
     * position in both.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imUserPrefix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppParamsConfig> {
        override fun createFromParcel(parcel: Parcel): AppParamsConfig {
            return AppParamsConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppParamsConfig?> {
            return arrayOfNulls(size)
        }
    }
}

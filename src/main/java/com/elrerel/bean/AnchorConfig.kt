/*
 * A Gson-mapped config that holds anrTime and a locally set isRemote flag, made Parcelable by
 * hand.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorConfig(
    @SerializedName("anr_time")
    val anrTime: Int,
    var isRemote: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anrTime)
        // The Boolean is stored as an int, 1 or 0. The parcel constructor reads any non-zero value
        // as true, so fields must be written as anrTime, then isRemote.
        parcel.writeInt(if (isRemote) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorConfig> {
        override fun createFromParcel(parcel: Parcel): AnchorConfig {
            return AnchorConfig(parcel)
        }

        override fun newArray(size: Int): Array<AnchorConfig?> {
            return arrayOfNulls(size)
        }
    }

}

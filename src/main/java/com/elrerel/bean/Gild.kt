/*
 * Holds one name string from JSON and parcels it as that string alone. AnchorVerifyInfo reads a
 * Gild inline from its own parcel, so a change here shifts every field read after it.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Gild(
    @SerializedName("name")
    val name: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gild> {
        override fun createFromParcel(parcel: Parcel): Gild {
            return Gild(parcel)
        }

        override fun newArray(size: Int): Array<Gild?> {
            return arrayOfNulls(size)
        }
    }

}

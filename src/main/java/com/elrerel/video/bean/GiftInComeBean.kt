/*
 * Holds a golds and num pair read from JSON and parcels it as two ints, which are read back in the
 * same order they are written.
 */
package com.elrerel.video.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftInComeBean(
    @SerializedName(
        value = "golds"
    )
    val golds: Int,
    @SerializedName(
        value = "num"
    )
    val num: Int
):Parcelable{
    /**
     * Reads golds then num to match writeToParcel; swapping the order on either side would
     * silently exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(golds)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<GiftInComeBean> {
        override fun createFromParcel(parcel: Parcel): GiftInComeBean {
            return GiftInComeBean(parcel)
        }

        override fun newArray(size: Int): Array<GiftInComeBean?> {
            return arrayOfNulls(size)
        }
    }
}

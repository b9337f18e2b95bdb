/*
 * Pairs a minute count with a gold price and parcels both, writing the Number through Java
 * serialization because a Parcel has no direct writer for an arbitrary Number subtype.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AnchorPriceLevel(@SerializedName("minute_num") val minuteNum:Int, @SerializedName("gold") val gold: Number): Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readSerializable() as Number)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minuteNum)
        // The cast cannot fail since java.lang.Number implements Serializable; the same subclass,
        // such as Double, comes back from readSerializable.
        parcel.writeSerializable(gold as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AnchorPriceLevel> {
        override fun createFromParcel(parcel: Parcel): AnchorPriceLevel {
            return AnchorPriceLevel(parcel)
        }

        override fun newArray(size: Int): Array<AnchorPriceLevel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorPriceLevel> = Creator()
    }

}

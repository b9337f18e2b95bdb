/*
 * Carries one income level that Gson fills from the JSON keys "coins" and "min". It can be passed
 * through a Parcel by the hand-written Parcelable code below.
 */
package com.elrerel.video.ui.hostVideoCall.adapter.incomeList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VDIncomeLevelBean(
    @SerializedName("coins")
    val coins: String,

    @SerializedName("min")
    val min: Int
) : Parcelable {

    /**
     * The write order, coins and then min, must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coins)
        parcel.writeInt(min)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<VDIncomeLevelBean> {
        override fun createFromParcel(parcel: Parcel): VDIncomeLevelBean {
            return VDIncomeLevelBean(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<VDIncomeLevelBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VDIncomeLevelBean> = Creator()
    }
}

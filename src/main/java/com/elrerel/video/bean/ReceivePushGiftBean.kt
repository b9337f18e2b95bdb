/*
 * Pairs a count with a GiftBean from JSON and parcels both. The gift is flattened inline after num
 * with no class header, so the parcel constructor reads it straight through GiftBean.CREATOR.
 */
package com.elrerel.video.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReceivePushGiftBean(
    @SerializedName(value = "num")
    val num: Int,
    @SerializedName(value = "gift")
    val gift: GiftBean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        GiftBean.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(num)
        // This is an inline write, not writeParcelable, so the reader must call CREATOR directly
        // rather than readParcelable.
        gift.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceivePushGiftBean> {
        override fun createFromParcel(parcel: Parcel): ReceivePushGiftBean {
            return ReceivePushGiftBean(parcel)
        }

        override fun newArray(size: Int): Array<ReceivePushGiftBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Groups the gift items one giver sent with a golds total. It parcels them as a string, then a
 * counted run of IMGiftItemBean records, then an int. Each item is written inline through its own
 * writeToParcel, so reading must go through IMGiftItemBean.CREATOR in the same order.
 */
package com.elrerel.app_anchor.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IMGiftBean( @SerializedName("giver_id") val giverId: String, @SerializedName("items") val items:List<IMGiftItemBean>, @SerializedName("golds") val golds:Int): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(giverId)
        // The count written first tells createFromParcel how many item blocks follow, so two items
        // are written as 2 and then two item blocks.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest,flags)
        }
        dest.writeInt(golds)
    }

    companion object CREATOR : Parcelable.Creator<IMGiftBean> {

        override fun newArray(size: Int) = arrayOfNulls<IMGiftBean>(size)

        override fun createFromParcel(parcel: Parcel) = IMGiftBean(
                parcel.readString()!!,
                arrayListOf<IMGiftItemBean>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size){
                        add(IMGiftItemBean.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt())

    }
}

/*
 * Wraps a nullable list of per-giver gift groups from the "giver_items" key, so a missing list
 * stays null after parcelling instead of becoming empty. Each IMGiftBean is written inline after a
 * presence flag and a count, and is read back through IMGiftBean.CREATOR.
 */
package com.elrerel.app_anchor.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImGiftList(
        @SerializedName("giver_items")
        val items: List<IMGiftBean>?
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether the list is null
        if(items ==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach {
                it.writeToParcel(dest,flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<ImGiftList> {

        override fun newArray(size: Int) = arrayOfNulls<ImGiftList>(size)

        /**
         * A flag of 0 yields null and nothing more is read. Any other flag is followed by the
         * count, so a list of three is read as 1, then 3, then three IMGiftBean blocks.
         */
        override fun createFromParcel(parcel: Parcel) = ImGiftList(
                if(parcel.readInt()==0) {
                    null
                }else{
                    arrayListOf<IMGiftBean>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size){
                            add(IMGiftBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                })

    }
}

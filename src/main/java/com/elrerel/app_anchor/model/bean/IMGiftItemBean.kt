/*
 * Describes one gift item with its name, picture, quantity and price, parcelled as two strings
 * followed by two ints. IMGiftBean writes and reads these records inline in its own parcel, so the
 * field order here also fixes that layout.
 */
package com.elrerel.app_anchor.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IMGiftItemBean(
        @SerializedName("name")
        val name:String,
        @SerializedName("picture")
        val picture:String,
        @SerializedName("num")
        val num:Int,
        @SerializedName("price")
        val price:Int
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(picture)
        dest.writeInt(num)
        dest.writeInt(price)
    }

    companion object CREATOR : Parcelable.Creator<IMGiftItemBean> {

        override fun newArray(size: Int) = arrayOfNulls<IMGiftItemBean>(size)

        /**
         * The !! on each readString requires a non-null string at that position.
         */
        override fun createFromParcel(parcel: Parcel) = IMGiftItemBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
        )

    }
}

/*
 * Holds one gift record (name, picture and count) decoded by Gson, and makes it Parcelable by
 * writing and reading its three fields in a fixed order.
 */
package com.elrerel.app_anchor.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftRecordBean(
        @SerializedName("name")
        val name:String,
        @SerializedName("picture")
        val picture:String,
        @SerializedName("count")
        val count:Int
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(picture)
        dest.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<GiftRecordBean> {

        override fun newArray(size: Int) = arrayOfNulls<GiftRecordBean>(size)

        /**
         * Reads the fields in the same order writeToParcel wrote them. The !! requires both
         * strings to have been written non-null.
         */
        override fun createFromParcel(parcel: Parcel) = GiftRecordBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt())

    }
}

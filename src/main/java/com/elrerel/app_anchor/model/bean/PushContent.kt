/*
 * Holds the push and notify strings decoded by Gson under matching keys, and parcels them as two
 * strings in that order.
 */
package com.elrerel.app_anchor.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PushContent(

        @SerializedName("push")
        val push:String,
        @SerializedName("notify")
        val notify:String): Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(push)
        dest.writeString(notify)
    }

    companion object CREATOR : Parcelable.Creator<PushContent> {

        override fun newArray(size: Int) = arrayOfNulls<PushContent>(size)

        /**
         * Reads push before notify to match writeToParcel. The !! requires both strings to have
         * been written non-null.
         */
        override fun createFromParcel(parcel: Parcel) = PushContent(
                parcel.readString()!!,
                parcel.readString()!!)

    }
}

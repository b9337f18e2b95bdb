/*
 * One diamond record, holding a count, a creation time and the related user. Gson maps the JSON
 * keys count, create_time and user onto these fields. Parcelable lets a record be passed between
 * Android components.
 */
package com.elrerel.ui.tabs.me.consumeRecords.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elrerel.bean.UserInfo

data class DiamondRecordBean(
    @SerializedName("count")
    val count: Int,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("user")
    val user: UserInfo
) : Parcelable {
    /**
     * Fields must be read in the same order writeToParcel writes them: int, then string, then
     * parcelable. The !! calls throw if the string or the user is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(DiamondRecordBean::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(createTime)
        parcel.writeParcelable(user, flags)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiamondRecordBean> {
        override fun createFromParcel(parcel: Parcel): DiamondRecordBean {
            return DiamondRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<DiamondRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}

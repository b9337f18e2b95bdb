/*
 * Maps a gift record from JSON via Gson and lets it cross component or process boundaries as a
 * Parcelable. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them, so any added or reordered property has to change both together. The nullable quantity
 * travels as a flag int followed by its value. isFree is worked out from the daily free allowance
 * and how much of it has been used.
 */
package com.elrerel.video.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elrerel.bean.UserInfo

data class GiftBean(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "hindi_name")
    val hindiName: String?,
    @SerializedName(value = "icon")
    val icon: String,
    @SerializedName(value = "picture")
    val picture: String,
    @SerializedName(value = "type")
    val type: String?,
    @SerializedName(value = "user_price")
    val userPrice: Int,
    @SerializedName(value = "free_times_per_day")
    val freeTimesPerDay: Int,
    @SerializedName(value = "used_times")
    val usedTimes: Int,
    @SerializedName(value = "default_weight")
    val defaultWeight: Int,
    @SerializedName(value = "subscript")
    val subscript: String?,
    @SerializedName(value = "anchor_income")
    val anchorIncome: Int,
    @SerializedName(value = "used_free_times")
    var usedFreeTimes: Int,
    @SerializedName(value = "num")
    var num: Int,
    var userInfo: UserInfo?,
    var quantity: Int? = 1
) : Parcelable {

    /**
     * Reads values in writeToParcel's order; the !! on name, icon and picture holds for parcels
     * written by this class, since those properties are non-null and never written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(GiftBean::class.java.classLoader),
        // a leading 0 marks a null quantity, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(hindiName)
        parcel.writeString(icon)
        parcel.writeString(picture)
        parcel.writeString(type)
        parcel.writeInt(userPrice)
        parcel.writeInt(freeTimesPerDay)
        parcel.writeInt(usedTimes)
        parcel.writeInt(defaultWeight)
        parcel.writeString(subscript)
        parcel.writeInt(anchorIncome)
        parcel.writeInt(usedFreeTimes)
        parcel.writeInt(num)
        parcel.writeParcelable(userInfo, flags)
        // The local copy lets the nullable var smart-cast to Int; quantity 3 writes 1 then 3,
        // while null writes only 0.
        val quantity = quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    fun isFree(): Boolean{
        // With freeTimesPerDay 3, usedFreeTimes 2 gives true and 3 gives false; a zero allowance
        // is never free, whatever usedFreeTimes holds.
        return freeTimesPerDay > 0 && usedFreeTimes < freeTimesPerDay
    }
    /**
     * Named CREATOR so the Parcelable framework finds it as the static field when it rebuilds
     * GiftBean instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GiftBean> {
        override fun createFromParcel(parcel: Parcel): GiftBean {
            return GiftBean(parcel)
        }

        override fun newArray(size: Int): Array<GiftBean?> {
            return arrayOfNulls(size)
        }
    }
}

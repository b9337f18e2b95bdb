/*
 * Describes a gift, parsed from JSON by Gson using snake_case keys and copied between Android
 * components as a Parcelable. writeToParcel and the creator move ten fields in one fixed order,
 * with ints and strings interleaved, so both must change together. Only num is mutable; the other
 * fields are fixed once built.
 */
package com.elrerel.chat.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftMsgBean(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("hindi_name")
    val hindiName: String,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("picture")
    val picture: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("user_price")
    val userPrice: Int,

    @SerializedName("anchor_income")
    val anchorIncome: Int,

    @SerializedName("used_free_times")
    val usedFreeTimes: Int,

    @SerializedName("num")
    var num: Int,
) : Parcelable {

    /**
     * Writes id first and num last; any reordering here must be mirrored in createFromParcel, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(hindiName)
        parcel.writeString(icon)
        parcel.writeString(picture)
        parcel.writeString(type)
        parcel.writeInt(userPrice)
        parcel.writeInt(anchorIncome)
        parcel.writeInt(usedFreeTimes)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftMsgBean> = object : Parcelable.Creator<GiftMsgBean> {
            override fun createFromParcel(parcel: Parcel): GiftMsgBean {
                // Arguments follow constructor order, which matches the write order; each string
                // is forced non-null with !!, so a parcel holding a null string throws here.
                return GiftMsgBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GiftMsgBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds three ints from JSON, an anchor user id, an intimacy value and a star count, and parcels
 * them as three ints in declaration order.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Intimacy(
    @SerializedName("anchor_user_id")
    val anchorUserId: Int,
    @SerializedName("intimacy")
    val intimacy: Int,
    @SerializedName("star")
    val star: Int
) : Parcelable {
    /**
     * Reads the ints in the same order writeToParcel writes them; because all three share a type,
     * swapping either side would mix up values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anchorUserId)
        parcel.writeInt(intimacy)
        parcel.writeInt(star)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Intimacy> {
        override fun createFromParcel(parcel: Parcel): Intimacy {
            return Intimacy(parcel)
        }

        override fun newArray(size: Int): Array<Intimacy?> {
            return arrayOfNulls(size)
        }
    }

}

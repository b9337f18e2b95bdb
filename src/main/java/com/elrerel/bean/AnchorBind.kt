/*
 * A Gson-mapped pair of an anchor user ID and a nested OnlyUserId, made Parcelable by hand.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorBind(
    @SerializedName("anchor_user_id")
    val anchorUserId: Int,
    @SerializedName("virtual_anchor")
    val virtualAnchor: OnlyUserId
) : Parcelable {
    /**
     * Must read in write order: the int first, then OnlyUserId through its CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        OnlyUserId.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anchorUserId)
        // The nested object is written inline with no null marker, so virtualAnchor must not be
        // null here.
        virtualAnchor.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorBind> {
        override fun createFromParcel(parcel: Parcel): AnchorBind {
            return AnchorBind(parcel)
        }

        override fun newArray(size: Int): Array<AnchorBind?> {
            return arrayOfNulls(size)
        }
    }

}

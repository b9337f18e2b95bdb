/*
 * Holds a user's profile and account balances, filled from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel flattens the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two must change together. Booleans travel as 1 or 0, and each nullable Int
 * travels as a presence flag followed by its value.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserInfo(
        @SerializedName("id") val id: Int,
        @SerializedName("uid") val uid: String,
        @SerializedName("new_user") val newUser: Boolean,
        @SerializedName("online") val online: Boolean,
        @SerializedName("is_following") val isFollowing: Boolean,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("username") val userName: String?,
        @SerializedName("diamonds") val diamonds: Int,
        @SerializedName("total_diamonds") val totalDiamonds: Int?,
        @SerializedName("golds") val golds: Int,
        @SerializedName("reward_golds") val rewardGolds: Int,
        @SerializedName("order_count") val orderCount: Int,
        @SerializedName("gender") val gender: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("intimacy_star") var intimacyStar: Int?
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them, because a read out of step would
     * shift every later field. The uid read asserts non-null, so a parcel carrying a null uid
     * throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uid)
        parcel.writeInt(if (newUser) 1 else 0)
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeInt(if (isFollowing) 1 else 0)
        parcel.writeString(avatar)
        parcel.writeString(userName)
        parcel.writeInt(diamonds)
        // A null total is written as a single 0, while a value such as 120 is written as 1 and
        // then 120, which the constructor's conditional read turns back into null or 120.
        if (totalDiamonds == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(totalDiamonds)
        }
        parcel.writeInt(golds)
        parcel.writeInt(rewardGolds)
        parcel.writeInt(orderCount)
        parcel.writeString(gender)
        parcel.writeString(city)
        // Uses the same flag scheme; the !! is needed because intimacyStar is a var and cannot be
        // smart-cast.
        if (intimacyStar == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(intimacyStar!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }


}

/*
 * Carries one call's settings (the peer's user id, name and avatar, plus token, channel, call id
 * and chat room id) between Android components as a Parcelable. writeToParcel and CREATOR must
 * stay in step, because a parcel holds its values in order and carries no field names.
 */
package com.elrerel.video.tool

import android.os.Parcel
import android.os.Parcelable
import com.elrerel.bean.AnchorInfo

/**
 * @Description 通话参数
 */
data class CallPrams(
    val userId: Int,
    val userName: String,
    val userAvatar: String,
    var token: String,
    var channelID: String,
    var videoCallID: Long,
    var chatRoomId:String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. createFromParcel reads them back in that exact
     * order, so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userId)
        out.writeString(userName)
        out.writeString(userAvatar)
        out.writeString(token)
        out.writeString(channelID)
        out.writeLong(videoCallID)
        out.writeString(chatRoomId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallPrams> = object : Parcelable.Creator<CallPrams> {
            // Each string read is non-null asserted, so a parcel with a missing string throws
            // instead of giving a null field.
            override fun createFromParcel(parcel: Parcel): CallPrams = CallPrams(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<CallPrams?> = arrayOfNulls(size)
        }

        fun singleCallParam(anchorInfo: AnchorInfo): CallPrams {
            // The token and channel start empty and the call id starts at 0. chatRoomId keeps its
            // empty default, and all four can be set later through their var properties.
            return CallPrams(anchorInfo.user.id, anchorInfo.name, anchorInfo.avatar, "", "",0)
        }

    }
}

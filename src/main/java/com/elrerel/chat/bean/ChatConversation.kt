/*
 * Carries one target user id, read from the JSON key target_user_id by Gson and passed between
 * Android components as a Parcelable whose parcel holds only that string.
 */
package com.elrerel.chat.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatConversation(
    @SerializedName("target_user_id")
    val targetUserId: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetUserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatConversation> = object : Parcelable.Creator<ChatConversation> {
            override fun createFromParcel(parcel: Parcel): ChatConversation {
                // Reads the single string back; the !! makes a null entry throw, so the id is
                // never null after unparceling.
                return ChatConversation(
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ChatConversation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

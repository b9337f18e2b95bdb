/*
 * Carries an anchor verification record that Gson fills from JSON through the SerializedName keys
 * and that Android can pass between components as a Parcelable. writeToParcel writes every field
 * in declaration order, and the Parcel constructor reads them back in that same order. Any field
 * added, removed or reordered must therefore change in both places. The nested Gild and UserInfo
 * objects each sit behind a presence int, and booleans travel as ints.
 */
package com.elrerel.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorVerifyInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userID: Int,
    @SerializedName("gild_id")
    val gildID: Int,
    @SerializedName("gild")
    val gild: Gild?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("age")
    val age: Int,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("album_urls")
    val albumUrls: List<String>?,
    @SerializedName("video_urls")
    val videoUrls: List<String>?,
    @SerializedName("status")
    val status: String,
    @SerializedName("introduction")
    val introduction: String,
    @SerializedName("city")
    val city: String?,
    @SerializedName("gold_per_minute")
    val goldPerMinute: Int,
    @SerializedName("gold_per_message")
    val goldPerMessage: Int,
    @SerializedName("failed_reason")
    val failedReason: String?,
    @SerializedName("user")
    val user: UserInfo?,
    @SerializedName("is_online")
    val isOnline: Boolean,
    @SerializedName("is_work")
    var isWork: Boolean,
    @SerializedName("level")
    var level: String,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A String read with !! throws
     * NullPointerException if null was written there, so name, avatar, status, introduction and
     * level must be non-null in the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().run {
            // Any non-zero flag counts as present, after which Gild's CREATOR continues reading
            // from the current parcel position.
            when (this) {
                0 -> null
                else -> Gild.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        when (parcel.readInt()) {
            // Uses the same presence check as gild and hands the following data to UserInfo's
            // CREATOR.
            0 -> null
            else -> UserInfo.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeInt(this.userID)
        parcel.writeInt(this.gildID)
        // A leading 0 marks a null nested object, 1 a present one
        if (this.gild == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.gild.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.birthday)
        parcel.writeString(this.name)
        parcel.writeInt(this.age)
        parcel.writeString(this.avatar)
        // Paired with createStringArrayList on read, so a null list comes back as null rather than
        // empty.
        parcel.writeStringList(this.albumUrls)
        parcel.writeStringList(this.videoUrls)
        parcel.writeString(this.status)
        parcel.writeString(this.introduction)
        parcel.writeString(this.city)
        parcel.writeInt(this.goldPerMinute)
        parcel.writeInt(this.goldPerMessage)
        parcel.writeString(this.failedReason)
        if (this.user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.user.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (this.isOnline) 1 else 0)
        parcel.writeInt(if (this.isWork) 1 else 0)
        parcel.writeString(this.level)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the static field used to rebuild instances;
     * newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AnchorVerifyInfo> {
        override fun createFromParcel(parcel: Parcel): AnchorVerifyInfo {
            return AnchorVerifyInfo(parcel)
        }

        override fun newArray(size: Int): Array<AnchorVerifyInfo?> {
            return arrayOfNulls(size)
        }
    }

}

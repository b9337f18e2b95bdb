/*
 * Carries the details needed to join a video call channel between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR routes unparceling through that constructor. The nullable isFreeAnchor and
 * anchorVideo are each written as a presence flag, then the value only when present.
 */
package com.elrerel.video.ui.userVideoCall

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.elrerel.video.bean.AnchorVideo

data class VideoChannelInfo(
    val channelId: String,
    val token: String,
    val videoId: Long,
    val chatRoomId: String,
    val isFree: Boolean,
    val isFreeAnchor: Boolean?,
    val type: String?,
    val anchorVideo: AnchorVideo? = null,
    val isFromBackground: Boolean = false,
    val from: String? = ""
) : Parcelable {

    /**
     * The reads must match writeToParcel field for field; the !! makes a null string in the first
     * three slots throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        // A leading flag tells whether the nullable value follows
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcelableCreator<AnchorVideo>().createFromParcel(parcel) else null },
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeString(token)
        parcel.writeLong(videoId)
        parcel.writeString(chatRoomId)
        parcel.writeInt(if (isFree) 1 else 0)
        // For example, false writes 1 then 0, while null writes only 0, so the reader skips the
        // second int.
        parcel.writeInt(isFreeAnchor.let { if (it == null) 0 else 1 })
        isFreeAnchor?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(type)
        parcel.writeInt(anchorVideo.let { if (it == null) 0 else 1 })
        // AnchorVideo is written inline without a class name, so the reader calls its creator
        // directly.
        anchorVideo?.writeToParcel(parcel, flags)
        parcel.writeInt(if (isFromBackground) 1 else 0)
        parcel.writeString(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoChannelInfo> = object : Parcelable.Creator<VideoChannelInfo> {
            override fun createFromParcel(parcel: Parcel): VideoChannelInfo {
                return VideoChannelInfo(parcel)
            }

            override fun newArray(size: Int): Array<VideoChannelInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

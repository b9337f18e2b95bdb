/*
 * Parcelable pair of video URL and uid, read from Gson fields video_url and uid.
 */
package com.elrerel.video.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnchorVideo(
    @SerializedName("video_url") val videoUrl: String,
    @SerializedName("uid") val uid: String,
): Parcelable

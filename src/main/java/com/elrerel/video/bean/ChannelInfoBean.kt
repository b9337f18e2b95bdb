package com.elrerel.video.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elrerel.bean.AnchorInfo
import com.elrerel.bean.UserInfo
import kotlinx.parcelize.Parcelize

/**
 * 获取锚点通道相关信息
 */
@Parcelize
data class ChannelInfoBean(
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("token") val token: String,
    @SerializedName("video_call_id") val videoId: Long,
    @SerializedName("chat_room_id") val chatRoomId: String,
    @SerializedName("anchor") val anchor: AnchorInfo,
    @SerializedName("user") val user: UserInfo,
    @SerializedName("anchor_video") val anchorVideo: AnchorVideo?
) : Parcelable

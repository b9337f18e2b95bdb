package com.elrerel.chat.message

import io.rong.imlib.model.MessageContent

/**
 * A text about a video call, in markdown.
 */
class VideoCallTextMsg(var content: String = "") : MessageContent() {
    override fun toString(): String = "VideoCallTextMsg($content)"
}

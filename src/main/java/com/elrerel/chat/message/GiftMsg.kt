package com.elrerel.chat.message

import io.rong.imlib.model.MessageContent

/**
 * A gift sent in a conversation (JSON of a GiftMsgBean in content).
 */
class GiftMsg(var content: String = "") : MessageContent() {
    override fun toString(): String = "GiftMsg($content)"
}

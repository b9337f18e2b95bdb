/*
 * Carries a chat message's raw text; toString shows it with the class name.
 */
package com.elrerel.chat.message

import io.rong.imlib.model.MessageContent

/**
 * A text in markdown.
 */
class RichTextMsg(var content: String = "") : MessageContent() {
    override fun toString(): String = "RichTextMsg($content)"
}

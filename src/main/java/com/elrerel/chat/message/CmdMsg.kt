package com.elrerel.chat.message

import io.rong.imlib.model.MessageContent

/**
 * A command from the system (JSON of a SysPush in content).
 */
class CmdMsg(var content: String = "") : MessageContent() {
    override fun toString(): String = "CmdMsg($content)"
}

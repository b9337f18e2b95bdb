// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.event.actionevent

import io.rong.imlib.model.Message

interface MessageEventListener {
    fun onSendMessage(sendEvent: SendEvent?)
    fun onSendMediaMessage(event: SendMediaEvent?)
    fun onDeleteMessage(event: DeleteEvent?)
    fun onRecallEvent(event: RecallEvent?)
    fun onClearMessages(event: ClearEvent?)
    fun onDownloadMessage(event: DownloadEvent?)
    fun onRefreshEvent(event: RefreshEvent?)
    fun onInsertMessage(event: InsertEvent?)
}

/** A send's stage: ATTACH (stored, going out), SUCCESS, ERROR. */
class SendEvent(val event: Int, val message: Message) {
    companion object {
        const val ATTACH = 0
        const val SUCCESS = 1
        const val ERROR = 2
    }
}

class SendMediaEvent(val event: Int, val message: Message)
class DeleteEvent(val messageIds: IntArray)
class RecallEvent(val messageId: Int)
class ClearEvent(val targetId: String)
class DownloadEvent(val message: Message)
class RefreshEvent(val message: Message)
class InsertEvent(val message: Message)

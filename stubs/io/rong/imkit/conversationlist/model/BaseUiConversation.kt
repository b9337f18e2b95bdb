// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.conversationlist.model

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier

/** A conversation as the list shows it. */
open class BaseUiConversation(@JvmField var mCore: Conversation) {
    val conversationIdentifier: ConversationIdentifier
        get() = ConversationIdentifier(mCore.conversationType, mCore.targetId)
}

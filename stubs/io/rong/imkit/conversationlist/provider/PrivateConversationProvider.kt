// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.conversationlist.provider

import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation

/** The kit's row for private conversations (the app replaces it with its own). */
open class PrivateConversationProvider : BaseConversationProvider() {
    override fun isItemViewType(uiConversation: BaseUiConversation?): Boolean =
        uiConversation?.mCore?.conversationType == Conversation.ConversationType.PRIVATE
}

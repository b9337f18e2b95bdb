// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.config

import android.content.Context
import android.view.View
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation

/** true: the app handled the event and the list does nothing more. */
interface ConversationListBehaviorListener {
    fun onConversationPortraitClick(context: Context?, conversationType: Conversation.ConversationType?, targetId: String?): Boolean
    fun onConversationPortraitLongClick(context: Context?, conversationType: Conversation.ConversationType?, targetId: String?): Boolean
    fun onConversationLongClick(context: Context?, view: View?, conversation: BaseUiConversation?): Boolean
    fun onConversationClick(context: Context?, view: View?, conversation: BaseUiConversation?): Boolean
}

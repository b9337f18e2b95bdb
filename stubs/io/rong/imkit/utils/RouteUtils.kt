// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.rong.imkit.conversation.RongConversationActivity
import io.rong.imlib.model.ConversationIdentifier

object RouteUtils {
    const val CONVERSATION_TYPE = "ConversationType"
    const val TARGET_ID = "targetId"
    const val DISABLE_SYSTEM_EMOJI = "disableSystemEmoji"

    /** Opens the conversation screen; bundle's extras go along. */
    @JvmStatic
    fun routeToConversationActivity(context: Context, identifier: ConversationIdentifier, disableSystemEmoji: Boolean, bundle: Bundle?) {
        val intent = Intent(context, RongConversationActivity::class.java)
            .putExtra(CONVERSATION_TYPE, identifier.type.name)
            .putExtra(TARGET_ID, identifier.targetId)
            .putExtra(DISABLE_SYSTEM_EMOJI, disableSystemEmoji)
        bundle?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/*
 * Opens a private Rong IM conversation screen, passing the caller's source tag in the bundle under
 * "page_from". One overload builds the target id from a numeric user id, and the other takes a
 * ready-made id.
 */
package com.elrerel.chat.tool

import android.content.Context
import android.os.Bundle
import com.elrerel.arch.manager.AppConfigMgr
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier

/**
 * 聊天页面路由
 */
object ChatNavTool {

    fun toChat(context: Context, userId: Int, from: String){

        // The id is the configured IM prefix followed by the user id, with "u" used when the
        // config or the prefix is null, so userId 42 becomes "u42".
        val targetId = "${AppConfigMgr.appConfig()?.appConfig?.imUserPrefix ?: "u"}${userId}"
        val gotoId = ConversationIdentifier(Conversation.ConversationType.PRIVATE, targetId)
        val bundle = Bundle().apply {
            putString("page_from", from)
        }
        RouteUtils.routeToConversationActivity(context,gotoId,false,bundle)
    }

    /**
     * Use this overload when the caller already holds the full IM target id; no prefix is added.
     */
    fun toChat(context: Context, targetId: String, from: String){
        val gotoId = ConversationIdentifier(Conversation.ConversationType.PRIVATE, targetId)
        val bundle = Bundle().apply {
            putString("page_from", from)
        }
        RouteUtils.routeToConversationActivity(context,gotoId,false,bundle)
    }
}

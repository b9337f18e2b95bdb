/*
 * Customizes conversation-list rows for private conversations with its own row layout. The base
 * provider binds the row first. When the signed-in account's type is USER, the row also gets an
 * online-status view and a horizontal star list, whose data is read from the JSON extra of the
 * cached user info for the conversation's target id.
 */
package com.elrerel.chat.provide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.bean.AnchorInfo
import com.elrerel.bean.UserType
import com.elrerel.chat.R
import com.elrerel.chat.provide.adapter.StartAdapter
import com.elrerel.chat.views.OnlineStatusView
import com.elrerel.manager.UserMgr
import com.elrerel.network.utils.ApiUtil
import com.elrerel.tools.UserTools
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation

/**
 * 会话列表扩展
 */
class CustomConversationProvider : BaseConversationProvider() {
    /**
     * A null conversation or a missing core yields false, so only private conversations are drawn
     * by this provider.
     */
    override fun isItemViewType(uiConversation: BaseUiConversation?): Boolean {
        /**
         * 判断 UI 会话类型
         * 根据需要判断是否需要自定义会话样式
         */
        return uiConversation?.mCore?.conversationType == Conversation.ConversationType.PRIVATE
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_item_conversation, parent, false)
        return ViewHolder.createViewHolder(parent.context, view)
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiConversation: BaseUiConversation?,
        position: Int,
        list: MutableList<BaseUiConversation>?,
        listener: IViewProviderListener<BaseUiConversation>?
    ) {
        super.bindViewHolder(holder, uiConversation, position, list, listener)
        if (UserMgr.getInstance().userType == UserType.USER) {
            var userID = UserTools.targetId2UserId(uiConversation?.conversationIdentifier?.targetId ?: "")
            holder?.getView<OnlineStatusView>(R.id.online_status)?.let {
                // The status view is shown only when the converted id is above -1. A missing
                // target id is converted from an empty string instead.
                it.visibility = if (userID > -1) View.VISIBLE else View.GONE
                it.bindUserID(userID, true)
            }

            val starView = holder?.getView<RecyclerView>(R.id.rv_stars)
            starView?.layoutManager = LinearLayoutManager(holder?.context, LinearLayoutManager.HORIZONTAL, false)
            (starView?.adapter as StartAdapter?)?.let {
                it.count = 0
                it.submitList(emptyList())
            }
            var userInfoStr = RongUserInfoManager.getInstance()
                .getUserInfo(uiConversation?.conversationIdentifier?.targetId ?: "")?.extra ?: ""
            if (userInfoStr.isNotEmpty()) {
                userInfoStr?.let {
                    // The extra is parsed as AnchorInfo JSON, and a new adapter built from its
                    // star value replaces the cleared one.
                    ApiUtil.GSON.fromJson(it, AnchorInfo::class.java).user.intimacyStar?.let { star ->
                        starView?.adapter = StartAdapter(star)
                    }
                }
            }
        } else {
            // For other account types only the status view is hidden; the star list is not
            // touched.
            holder?.getView<OnlineStatusView>(R.id.online_status)?.let {
                it.visibility = View.GONE
            }
        }
    }
}

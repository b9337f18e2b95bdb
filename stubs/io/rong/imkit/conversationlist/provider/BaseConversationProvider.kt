// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.conversationlist.provider

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import io.rong.imkit.R
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage

/**
 * A row of the conversation list: portrait, title (the user's name), the latest message's summary, its date
 * and the unread count, in the views with ids rc_conversation_*; a tap opens the conversation.
 */
open class BaseConversationProvider {
    open fun isItemViewType(uiConversation: BaseUiConversation?): Boolean = true

    open fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rc_conversation_list_item, parent, false)
        return ViewHolder.createViewHolder(parent.context, view)
    }

    open fun bindViewHolder(
        holder: ViewHolder?, uiConversation: BaseUiConversation?, position: Int,
        list: MutableList<BaseUiConversation>?, listener: IViewProviderListener<BaseUiConversation>?,
    ) {
        holder ?: return
        val c = uiConversation?.mCore ?: return
        val user = RongUserInfoManager.getInstance().getUserInfo(c.targetId)
        holder.getView<TextView>(R.id.rc_conversation_title)?.text = user?.name?.takeIf { it.isNotEmpty() } ?: c.targetId
        holder.getView<ImageView>(R.id.rc_conversation_portrait)?.let { iv ->
            val uri = user?.portraitUri
            if (uri != null && uri.toString().isNotEmpty()) Glide.with(iv).load(uri).into(iv) else iv.setImageDrawable(null)
        }
        holder.getView<TextView>(R.id.rc_conversation_content)?.text = summary(holder, c.latestMessage?.content)
        holder.getView<TextView>(R.id.rc_conversation_date)?.text =
            if (c.sentTime > 0) DateUtils.getRelativeTimeSpanString(c.sentTime) else ""
        holder.getView<TextView>(R.id.rc_conversation_unread)?.let {
            it.text = if (c.unreadMessageCount > 99) "99+" else c.unreadMessageCount.toString()
            it.visibility = if (c.unreadMessageCount > 0) View.VISIBLE else View.GONE
        }
        holder.getView<View>(R.id.rc_conversation_portrait)?.setOnClickListener {
            RongIM.conversationListBehaviorListener?.onConversationPortraitClick(holder.context, c.conversationType, c.targetId)
        }
        holder.itemView.setOnClickListener { v ->
            if (RongIM.conversationListBehaviorListener?.onConversationClick(holder.context, v, uiConversation) != true) {
                RouteUtils.routeToConversationActivity(holder.context, uiConversation.conversationIdentifier, false, null)
            }
        }
        // When no listener handles the long click, this stub does nothing, while the real kit's
        // list offers options such as pinning or removing the conversation.
        holder.itemView.setOnLongClickListener { v ->
            RongIM.conversationListBehaviorListener?.onConversationLongClick(holder.context, v, uiConversation) == true
        }
    }

    private fun summary(holder: ViewHolder, content: MessageContent?): CharSequence =
        RongConfigCenter.conversationConfig().providerOf(content)?.summaryOf(holder.context, content)
            ?: when (content) {
                is TextMessage -> content.content ?: ""
                is RichContentMessage -> content.title ?: content.content ?: ""
                else -> ""
            }
}

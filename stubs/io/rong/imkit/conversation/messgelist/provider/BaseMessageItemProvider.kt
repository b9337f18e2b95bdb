// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.conversation.messgelist.provider

import android.content.Context
import android.text.Spannable
import android.view.ViewGroup
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * A row of the conversation screen for one kind of content: the screen wraps the content view in its row
 * (portrait, bubble, centring, read state per mConfig) and asks for a summary line for the conversation list.
 */
abstract class BaseMessageItemProvider<T : MessageContent> {
    class MessageItemProviderConfig {
        var showPortrait = true
        var centerInHorizontal = false
        var showContentBubble = true
        var showReadState = false
    }

    @JvmField
    protected val mConfig = MessageItemProviderConfig()

    val config: MessageItemProviderConfig get() = mConfig

    abstract fun getSummarySpannable(context: Context?, data: T?): Spannable

    abstract fun onCreateMessageContentViewHolder(parent: ViewGroup, i: Int): ViewHolder

    abstract fun isMessageViewType(messageContent: MessageContent?): Boolean

    abstract fun bindMessageContentViewHolder(
        holder: ViewHolder?, layoutHolder: ViewHolder?, textMsg: T?, message: UiMessage?, position: Int,
        list: MutableList<UiMessage>?, listener: IViewProviderListener<UiMessage>?,
    )

    abstract fun onItemClick(
        holder: ViewHolder?, t: T?, uiMessage: UiMessage?, position: Int,
        list: MutableList<UiMessage>?, listener: IViewProviderListener<UiMessage>?,
    ): Boolean

    // the screen calls these with the content this provider accepted (isMessageViewType)
    @Suppress("UNCHECKED_CAST")
    fun summaryOf(context: Context?, content: MessageContent?): Spannable = getSummarySpannable(context, content as T?)

    @Suppress("UNCHECKED_CAST")
    fun bind(holder: ViewHolder, layoutHolder: ViewHolder?, ui: UiMessage, position: Int, list: MutableList<UiMessage>,
             listener: IViewProviderListener<UiMessage>?) =
        bindMessageContentViewHolder(holder, layoutHolder, ui.message.content as T?, ui, position, list, listener)

    @Suppress("UNCHECKED_CAST")
    fun click(holder: ViewHolder, ui: UiMessage, position: Int, list: MutableList<UiMessage>, listener: IViewProviderListener<UiMessage>?) =
        onItemClick(holder, ui.message.content as T?, ui, position, list, listener)
}

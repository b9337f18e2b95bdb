/*
 * Shows video-call text messages as markdown in their own item layout, following the same flow as
 * the rich-text provider. The summary is a one-line preview capped at 100 characters. Binding
 * renders the content through MarkDown.fromMarkdown, and a tapped span sends a reply text back to
 * the same target and conversation type. That reply carries a questionId JSON object as extra on
 * both the TextMessage and its Message.
 */
package com.elrerel.chat.provide

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.elrerel.chat.R
import com.elrerel.chat.message.VideoCallTextMsg
import com.elrerel.chat.zzhoujay.markdown.MarkDown
import com.elrerel.extend.app.getMainCtx
import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

class VideoCallMsgProvider : BaseMessageItemProvider<VideoCallTextMsg>() {
       init {
        // Read-state display is enabled here, while portrait and bubble keep the base provider's
        // settings.
        mConfig.showReadState = true
    }

    override fun getSummarySpannable(context: Context?, data: VideoCallTextMsg?): Spannable {
        val string: Spannable
        if (data != null && !TextUtils.isEmpty(data.content)) {
            // Newlines are replaced before truncation, so the 100 limit counts the flattened text.
            // For example, "a\nb" becomes "a b" and stays whole, and a 240-character call note is
            // cut to its first 100 characters.
            val text = data.content
                .replace("\n", " ")
                .let {
                    if (it.length > 100)
                        it.substring(0, 100)
                    else
                        it
                }
            string = SpannableString(AndroidEmoji.ensure(text))
        } else {
            // A null message or empty content yields an empty preview.
            string = SpannableString("")
        }
        return string
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_item_vd_message, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is VideoCallTextMsg
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        layoutHolder: ViewHolder?,
        textMsg: VideoCallTextMsg?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        textMsg?.let {
            val contentView = holder?.getView<TextView>(R.id.tv_content)
            val spanned: Spanned = MarkDown.fromMarkdown(
                it.content,
                {
                    // The drawable source loads its icon through the main app context rather than
                    // the view's context.
                    getMainCtx().getDrawable(R.mipmap.ic_chat_more)
                },
                contentView,
                { message1, questionId ->
                    val jb = JsonObject()
                    jb.addProperty("questionId", questionId)
                    val messageText = TextMessage(message1)
                    messageText.extra = jb.toString()
                    // Target id and conversation type come from the displayed message. If that
                    // message is null, both are passed as null.
                    val sendMsg = Message.obtain(
                        message?.message?.targetId,
                        message?.message?.conversationType,
                        messageText
                    )
                    sendMsg.extra = jb.toString()
                    IMCenter.getInstance().sendMessage(sendMsg, null, null, null)
                }
            )
            // Only a Spannable result replaces the view's text. Any other Spanned leaves the
            // previous text in place.
            if (spanned is Spannable) {
                contentView?.text = spanned
            }
            // The movement method must be set for tapped spans to fire, including the reply
            // callback above.
            contentView?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: VideoCallTextMsg?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves item taps to the default handling.
        return false
    }
}

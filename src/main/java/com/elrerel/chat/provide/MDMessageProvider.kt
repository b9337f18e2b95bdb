/*
 * Renders rich-text messages as markdown and lets a tapped span send a reply into the same
 * conversation. List previews flatten the content to one line and cut it to 100 characters.
 * Binding passes the content, a drawable source, the text view and a reply callback to
 * MarkDown.fromMarkdown. The callback wraps the reply in a TextMessage and sends it through
 * IMCenter, with a questionId JSON object as extra on both the text and the envelope.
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
import com.elrerel.chat.message.RichTextMsg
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

class MDMessageProvider : BaseMessageItemProvider<RichTextMsg>() {
    init {
        mConfig.showReadState = true
    }

    override fun getSummarySpannable(context: Context?, data: RichTextMsg?): Spannable {
        val string: Spannable
        if (data != null && !TextUtils.isEmpty(data.content)) {
            // Newlines become spaces before the cut, so the preview stays on one line. For
            // example, a 150-character text keeps only its first 100 characters, while a
            // 100-character text is kept whole.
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
            // A null message or empty content gives an empty summary rather than an exception.
            string = SpannableString("")
        }
        return string
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_item_md_message, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is RichTextMsg
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        layoutHolder: ViewHolder?,
        textMsg: RichTextMsg?,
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
                    // Supplies the drawable handed to the markdown renderer, loaded through the
                    // app's main context.
                    getMainCtx().getDrawable(R.mipmap.ic_chat_more)
                },
                contentView,
                { message1, questionId ->
                    val jb = JsonObject()
                    jb.addProperty("questionId", questionId)
                    val messageText = TextMessage(message1)
                    messageText.extra = jb.toString()
                    // Target id and conversation type are taken from the bound message, so the
                    // reply goes to the conversation being shown.
                    val sendMsg = Message.obtain(
                        message?.message?.targetId,
                        message?.message?.conversationType,
                        messageText
                    )
                    sendMsg.extra = jb.toString()
                    IMCenter.getInstance().sendMessage(sendMsg, null, null, null)
                }
            )
            // Text is set only when the renderer returns a Spannable. Otherwise the recycled view
            // keeps whatever text it had before.
            if (spanned is Spannable) {
                contentView?.text = spanned
            }
            // LinkMovementMethod lets clickable spans in the rendered text receive taps.
            contentView?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: RichTextMsg?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return false
    }
}

/*
 * Draws gift messages as centered items with no portrait or bubble, showing the gift picture, the
 * count and a caption. The caption depends on whether the signed-in account is a USER. The message
 * content is a JSON string that is parsed into GiftMsgBean on every bind, and conversation-list
 * summaries show a fixed label.
 */
package com.elrerel.chat.provide

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.elrerel.bean.UserType
import com.elrerel.chat.R
import com.elrerel.chat.bean.GiftMsgBean
import com.elrerel.chat.message.GiftMsg
import com.elrerel.manager.UserMgr
import com.elrerel.network.utils.ApiUtil
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class GiftMessageProvider : BaseMessageItemProvider<GiftMsg>() {
    init {
        // These flags are set once per provider instance and apply to every gift item it draws.
        mConfig.showPortrait = false
        mConfig.centerInHorizontal = true
        mConfig.showContentBubble = false
    }

    override fun getSummarySpannable(context: Context?, data: GiftMsg?): Spannable {
        // The summary never depends on the gift, so every gift message shows the same label in the
        // conversation list.
        return SpannableString("[Gift]")
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_item_gift_message, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is GiftMsg
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        layoutHolder: ViewHolder?,
        textMsg: GiftMsg?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        textMsg?.let {
            // A null message skips the whole binding. Otherwise its content string is parsed again
            // on each bind to get the count and picture.
            val gift = ApiUtil.GSON.fromJson<GiftMsgBean>(
                it.content,
                GiftMsgBean::class.java
            )
            val ivGift = holder?.getView<ImageView>(R.id.iv_gift)
            val tvContent = holder?.getView<TextView>(R.id.tv_content)
            val tvNum = holder?.getView<TextView>(R.id.tv_num)
            tvContent?.let {
                // The caption follows only the viewer's account type, not the message direction.
                // USER accounts see the sending text, and all others see the receiving text.
                if (UserMgr.getInstance().userType == UserType.USER) {
                    it.text = "You send her"
                } else {
                    it.text = "received  gift"
                }
            }
            tvNum?.let {
                it.text = gift.num.toString()
            }
            ivGift?.let {
                // Glide loads the picture into the image view, and the request is tied to that
                // view.
                Glide.with(it)
                    .load(gift.picture)
                    .into(it)
            }
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: GiftMsg?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves the tap unhandled by this provider.
        return false
    }
}

/*
 * Renders chat room messages as list rows. Each ChatRoomMsgBean becomes one line of text: the
 * sender name and a colon are tinted yellow, and the message body that follows keeps the view's
 * own color.
 */
package com.elrerel.video.ui.hostVideoCall.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.video.databinding.HolderChatRoomBinding

class ChatRoomAdapter: BaseQuickAdapter<ChatRoomMsgBean, DataBindingHolder<HolderChatRoomBinding>>() {
    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderChatRoomBinding>,
        position: Int,
        item: ChatRoomMsgBean?
    ) {
        // A null item leaves the row untouched, so a recycled holder keeps showing its previous
        // message.
        item?.let {
            val userNamePrefix = "${it.userName}:"
            val fullText = SpannableString("${userNamePrefix}${it.content}")
            // The span covers only the prefix. For example, userName "Ann" gives the prefix "Ann:"
            // of length 4, so characters 0 to 3 turn yellow and the content after them does not.
            fullText.setSpan(ForegroundColorSpan(Color.YELLOW), 0 , userNamePrefix.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            holder.binding.tvContent.text = fullText
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderChatRoomBinding> {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        return DataBindingHolder(
            HolderChatRoomBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}

package com.elrerel.chat.manager

import android.app.Activity
import android.view.Gravity
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hjq.window.EasyWindow
import com.elrerel.chat.databinding.NotifyInappMsgBinding
import com.elrerel.chat.message.RichTextMsg
import com.elrerel.chat.tool.ChatNavTool
import com.elrerel.extend.app.mainCtx
import io.rong.imlib.model.Message
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Displays an in-app notification window for an incoming chat message.
 *
 * The notification includes:
 * - The sender's avatar
 * - Display name
 * - Message content preview
 *
 * Tapping the notification navigates the user to the corresponding chat page.
 *
 * @param context The host [Activity] used to inflate views and manage windows.
 * @param imMessage The incoming IM message.
 * @param userId Target sender's user ID (used to fetch anchor data).
 */
suspend fun ChatMgr.showInAppNotify(
    context: Activity,
    imMessage: Message,
    userId: Int,
) {
    val response = withContext(Dispatchers.IO) { anchorResult(userId) }
    val anchorInfo = response.data ?: return

    val binding = NotifyInappMsgBinding.inflate(context.layoutInflater)

    // Load avatar with rounded corners
    val myOptions = RequestOptions.bitmapTransform(
        MultiTransformation(
            CenterCrop(),
            RoundedCorners(2000)
        )
    )
    Glide.with(mainCtx)
        .load(anchorInfo.avatar)
        .apply(myOptions)
        .into(binding.ivAvatar)

    binding.tvUserName.text = anchorInfo.name.toString()

    // Extract message preview text based on message type
    binding.tvContent.text = when (val messageContent = imMessage.content) {
        is TextMessage -> messageContent.content
        is RichContentMessage -> messageContent.content
        is RichTextMsg -> messageContent.content
        else -> ""
    }

    // Create EasyWindow for floating notification
    val window = EasyWindow.with(context)
        .setDuration(5000)
        .setAnimStyle(android.R.style.Animation_Translucent)
        .setGravity(Gravity.TOP)
        .setTag("notify_inapp")
        .setYOffset(SizeUtils.dp2px(30f))
        .setContentView(binding.root)

    this.notifyWindow = WeakReference(window)
    window.show()

    // Navigate to chat page when notification is tapped
    binding.root.setOnClickListener {
        ChatNavTool.toChat(context, imMessage.senderUserId, "notify")
        EasyWindow.cancelByTag("notify_inapp")
    }
}

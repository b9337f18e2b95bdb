// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: the plainest working screen in the
// place of the kit's own, into which the app's providers and listeners plug.
package io.rong.imkit.conversation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.rong.imkit.IMCenter
import io.rong.imkit.R
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.adapter.RongStarAdapter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.notification.RongNotificationManager
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.UserStarBean
import io.rong.imkit.utils.RouteUtils
import io.rong.imkit.widget.AppBar
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.ImEngine
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage

/**
 * One conversation: the app's bar (title, online status, stars), call / gift / more, the messages (rows of the
 * app's message providers, plain text otherwise) and an input that sends text. Opening it reads the
 * conversation (unread 0) and tells the app (chatStart, chatEnd, status listener).
 */
class RongConversationActivity : FragmentActivity() {
    lateinit var type: Conversation.ConversationType
        private set
    lateinit var targetId: String
        private set
    lateinit var appBar: AppBar
        private set
    lateinit var input: EditText
        private set
    lateinit var sendButton: Button
        private set
    lateinit var messageList: RecyclerView
        private set
    private val adapter = Adapter()
    private var status: MutableLiveData<String>? = null
    private val statusObserver = Observer<String> { showStatus(it) }
    private val onChange: () -> Unit = { refresh() }
    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = Conversation.ConversationType.valueOf(intent.getStringExtra(RouteUtils.CONVERSATION_TYPE) ?: "PRIVATE")
        targetId = intent.getStringExtra(RouteUtils.TARGET_ID) ?: ""
        val from = intent.getStringExtra("page_from") ?: ""
        val center = IMCenter.getInstance()
        val dp = resources.displayMetrics.density

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        appBar = AppBar(this)
        root.addView(appBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val actions = LinearLayout(this)
        fun action(text: String, click: () -> Unit) = Button(this).apply {
            this.text = text
            setOnClickListener { click() }
            actions.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        action("Call") { center.imUserActionListener?.onVideoCall(targetId) }
        action("Gift") { center.imUserActionListener?.onClickGift(targetId) }
        action("More") { center.imUserActionListener?.onClickBtnMore(targetId) }
        root.addView(actions)
        messageList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@RongConversationActivity).apply { stackFromEnd = true }
            adapter = this@RongConversationActivity.adapter
        }
        root.addView(messageList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val bottom = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL; setPadding((8 * dp).toInt(), 0, 0, 0) }
        // The stub's input bar takes plain text only, while the real kit's input bar also offers
        // emoji, voice and plugins.
        input = EditText(this).apply { hint = "Message" }
        bottom.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        sendButton = Button(this).apply { text = "Send" }
        bottom.addView(sendButton)
        root.addView(bottom)
        setContentView(root)

        sendButton.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            if (center.imUserActionListener?.onSendMsg(targetId, from, "chat", null) == true) return@setOnClickListener
            center.sendMessage(Message.obtain(targetId, type, TextMessage(text)), null, null, center.messageRededCallback)
            input.setText("")
        }

        RongUserInfoManager.getInstance().getUserInfo(targetId).let { user ->
            appBar.setAppTitle(user?.name?.takeIf { it.isNotEmpty() } ?: targetId)
            val stars = try {
                user?.extra?.let { com.google.gson.Gson().fromJson(it, UserStarBean::class.java).user?.intimacy_star } ?: 0
            } catch (e: Exception) {
                0
            }
            appBar.mRvStar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            appBar.mRvStar.adapter = RongStarAdapter(stars)
        }
        status = center.tempPageInterface?.addUserStatusListener(targetId)
        status?.observeForever(statusObserver)
        center.imUserActionListener?.chatStart(targetId)
        ImEngine.changeListeners.add(onChange)
        refresh()
    }

    private fun showStatus(s: String?) {
        appBar.mIvStatus.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        appBar.mIvStatus.setImageResource(
            when (s) {
                "ONLINE" -> R.mipmap.ic_online_on
                "BUSY" -> R.mipmap.ic_online_busy
                else -> R.mipmap.ic_online_off
            }
        )
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        RongNotificationManager.getInstance().onConversationShown(type, targetId)
        ImEngine.clearUnread(type, targetId)
    }

    override fun onPause() {
        resumed = false
        RongNotificationManager.getInstance().onConversationHidden(type, targetId)
        super.onPause()
    }

    override fun onDestroy() {
        ImEngine.changeListeners.remove(onChange)
        status?.removeObserver(statusObserver)
        IMCenter.getInstance().tempPageInterface?.onRemoveListener()
        IMCenter.getInstance().imUserActionListener?.chatEnd(targetId)
        super.onDestroy()
    }

    /** The messages shown, oldest first. */
    val messages: List<UiMessage> get() = adapter.items

    private fun refresh() {
        // This stub reloads every stored message of the conversation on each refresh, while the
        // real kit's screen loads history a page at a time.
        adapter.items = ImEngine.messages(type, targetId).map { UiMessage(it) }.toMutableList()
        adapter.notifyDataSetChanged()
        if (adapter.items.isNotEmpty()) messageList.scrollToPosition(adapter.items.size - 1)
        if (resumed) ImEngine.clearUnread(type, targetId)
    }

    private class Row(view: View, val container: FrameLayout, val portrait: ImageView, val state: TextView) :
        RecyclerView.ViewHolder(view) {
        var content: ViewHolder? = null
    }

    private inner class Adapter : RecyclerView.Adapter<Row>() {
        var items = mutableListOf<UiMessage>()
        private val providers get() = RongConfigCenter.conversationConfig().messageProviders

        private fun providerOf(ui: UiMessage): BaseMessageItemProvider<*>? =
            RongConfigCenter.conversationConfig().providerOf(ui.message.content)

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = providerOf(items[position])?.let { providers.indexOf(it) } ?: -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val dp = parent.resources.displayMetrics.density
            val row = LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding((8 * dp).toInt(), (4 * dp).toInt(), (8 * dp).toInt(), (4 * dp).toInt())
            }
            val portrait = ImageView(parent.context).apply { setBackgroundColor(Color.LTGRAY) }
            row.addView(portrait, LinearLayout.LayoutParams((36 * dp).toInt(), (36 * dp).toInt()))
            val container = FrameLayout(parent.context).apply { setPadding((8 * dp).toInt(), (6 * dp).toInt(), (8 * dp).toInt(), (6 * dp).toInt()) }
            row.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { marginStart = (6 * dp).toInt(); marginEnd = (6 * dp).toInt() })
            val state = TextView(parent.context).apply { textSize = 10f; setTextColor(Color.GRAY) }
            row.addView(state)
            val holder = Row(row, container, portrait, state)
            holder.content = if (viewType >= 0) providers[viewType].onCreateMessageContentViewHolder(container, viewType)
            else ViewHolder(parent.context, TextView(parent.context).apply { setTextColor(Color.BLACK); textSize = 15f })
            container.addView(holder.content!!.itemView)
            return holder
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            val ui = items[position]
            val m = ui.message
            val provider = providerOf(ui)
            val config = provider?.config
            val out = m.messageDirection == Message.MessageDirection.SEND
            val row = holder.itemView as LinearLayout
            row.layoutDirection = if (out) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            row.gravity = if (config?.centerInHorizontal == true) Gravity.CENTER_HORIZONTAL else Gravity.START
            holder.portrait.visibility = if (config?.showPortrait == false) View.GONE else View.VISIBLE
            val user = RongUserInfoManager.getInstance().getUserInfo(m.senderUserId ?: "")
            user?.portraitUri?.takeIf { it.toString().isNotEmpty() }?.let { Glide.with(holder.portrait).load(it).into(holder.portrait) }
            holder.container.background = if (config?.showContentBubble == false) null else GradientDrawable().apply {
                cornerRadius = 8 * row.resources.displayMetrics.density
                setColor(if (out) Color.parseColor("#CDE6FF") else Color.parseColor("#EEEEEE"))
            }
            holder.state.text = if (out && config?.showReadState != false) when (m.sentStatus) {
                Message.SentStatus.SENDING -> "Sending"
                Message.SentStatus.FAILED -> "Failed"
                Message.SentStatus.READ -> "Read"
                else -> "Sent"
            } else ""
            val content = holder.content!!
            if (provider != null) {
                provider.bind(content, null, ui, position, items, null)
                content.itemView.setOnClickListener { provider.click(content, ui, position, items, null) }
            } else {
                (content.itemView as TextView).text = when (val c = m.content) {
                    is TextMessage -> c.content
                    is RichContentMessage -> listOf(c.title, c.content).filter { !TextUtils.isEmpty(it) }.joinToString("\n")
                    else -> ""
                }
            }
        }
    }
}

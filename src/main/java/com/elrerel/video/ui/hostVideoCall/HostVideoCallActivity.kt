/*
 * Runs the anchor side of a one-to-one video call. The view model holds channel info, connect
 * state and the LiveData the layout shows; the RTC engine carries audio and video; a chat room
 * carries text; and a shared push flow delivers income, gift and end-of-call events. initView
 * wires the buttons and starts the engine, then either waits, accepts at once or dials.
 * initObserve registers the listeners that onDestroy later removes. onCallEnd only calls finish,
 * so leaving the chat room and channel and destroying the engine all happen in onDestroy.
 */
package com.elrerel.video.ui.hostVideoCall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elrerel.manager.UserMgr
import com.elrerel.manager.incomeLevelsApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.router.RouterPath
import com.elrerel.router.navPage
import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.BR
import com.elrerel.video.R
import com.elrerel.video.bean.ReceivePushGiftBean
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.constants.CallConnectStatus
import com.elrerel.video.constants.VideoCallPushType
import com.elrerel.video.databinding.ActivityHostVideoCallBinding
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.video.pop.CallEndCloseDialog
import com.elrerel.video.pop.giftPriceList.GiftPriceListPop
import com.elrerel.video.ui.base.VideCallActivity
import com.elrerel.video.ui.gift.ReceiveGiftAdapter
import com.elrerel.video.ui.hostVideoCall.adapter.ChatRoomAdapter
import com.elrerel.video.ui.hostVideoCall.adapter.ChatRoomMsgBean
import com.elrerel.video.ui.hostVideoCall.adapter.incomeList.IncomeListAdapter
import com.elrerel.video.ui.userVideoCall.CallEndOperationCallback
import com.elrerel.video.ui.userVideoCall.VideoChannelInfo
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.VideoCanvas
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.TextMessage
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 主播端视频通话页 (route /host/video/call)
 *
 * Incoming call: opened WAITING_CONNECT with channel_info; answering (or is_accept) asks for camera and
 * microphone, accepts through the API and joins the RTC channel. Outgoing call: opened CONNECT_TING
 * without channel_info; the channel comes from startCall. Either way the call is connected once the
 * other side joins the channel, and ends on hang-up, the other side leaving, or VIDEO_CALL_CLOSED.
 */
class HostVideoCallActivity : VideCallActivity<ActivityHostVideoCallBinding, HostVideoCallVM>() {

    var startTime = System.currentTimeMillis()
    /**
     * Reset when accepting or dialing, so it marks when connecting began rather than when the page
     * opened.
     */
    var startConnectTime = System.currentTimeMillis()
    val mIncomeListAdapter = IncomeListAdapter()
    private val mChatRoomAdapter = ChatRoomAdapter()
    private val mReceiveGiftAdapter = ReceiveGiftAdapter()
    private var rtcEngine: RtcEngine? = null
    /**
     * Each surface is created once and then moved between videoFull and videoWindow. A view can
     * have only one parent, so each move first detaches it.
     */
    private val localSurface by lazy { SurfaceView(this) }
    private val remoteSurface by lazy { SurfaceView(this) }
    /**
     * Non-null once the duration timer has started; onConnected checks it so that repeated
     * CONNECTED states start only one timer.
     */
    private var timerJob: Job? = null
    /**
     * Set when the other side ends the call by push, so onDestroy does not send a cancel for a
     * call that is already over.
     */
    private var callEnded = false

    override fun initViewBing(): ActivityHostVideoCallBinding = ActivityHostVideoCallBinding.inflate(layoutInflater)

    override fun getVariable(): Int = BR.vm

    override fun initData() {
        super.initData()
        mViewData.setIntentData(intent)
    }

    override fun initView() {
        // Back presses go to this callback instead of the default behaviour of finishing the page.
        onBackPressedDispatcher.addCallback(this, NoOpBackPressedCallback())
        mViewBind.rvIncList.adapter = mIncomeListAdapter
        mViewBind.rvChatList.adapter = mChatRoomAdapter
        mViewBind.rvGiftList.adapter = mReceiveGiftAdapter
        mViewBind.btnClose.setOnClickListener { CallEndCloseDialog.show(this, CloseHostAction(this)) }
        mViewBind.layoutDial.btnAnswer.setOnClickListener { requestAccept() }
        mViewBind.layoutDial.btnCancel.setOnClickListener { onBtnCancel() }
        mViewBind.layoutDial.btnCancel2.setOnClickListener { onBtnCancel() }
        mViewBind.btnSwitchVideo.setOnClickListener { switchVideo() }
        mViewBind.btnGift.setOnClickListener { GiftPriceListPop(this).show() }
        mViewBind.viewExpandIncome.setOnClickListener {
            // A null value counts as collapsed, so the first tap sets it to true.
            mViewData.expandIncomeLD.value = mViewData.expandIncomeLD.value != true
        }
        mViewBind.btnSend.setOnClickListener { sendChatMessage() }
        // Shows zero until the first GOLD_UPDATE push brings a real figure.
        showIncome(0)
        // The engine is created before any accept or dial, so joinChannel finds it ready, and the
        // local preview already runs while the call is ringing.
        initRtcEngine()
        loadIncomeLevels()
        if (isPassiveCallMaking()) {
            // An incoming call opened with is_accept skips waiting for the Answer button and asks
            // for permissions at once.
            if (intent.getBooleanExtra("is_accept", false)) requestAccept()
        } else {
            startCall()
        }
    }

    /** The call pop's Answer starts this page again (singleTop, so it comes here): the accept runs on this screen. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Activity.onNewIntent does not replace getIntent(), so the flag is read from the new
        // intent parameter instead.
        if (isPassiveCallMaking() && intent.getBooleanExtra("is_accept", false)) requestAccept()
    }

    override fun initObserve() {
        mViewData.connectStatusLD.observe(this) {
            if (it == CallConnectStatus.CONNECTED) onConnected()
        }
        RongCoreClient.addOnReceiveMessageListener(chatListener)
        // Collects until lifecycleScope is cancelled at destroy. Only pushes whose call id equals
        // the current channel's videoId reach onCallPush.
        lifecycleScope.launch {
            VideoChatMgr.getInstance().pushMsgFlow.collect { msg ->
                if (msg.videoCall?.id == mViewData.videoChannelInfo?.videoId) onCallPush(msg)
            }
        }
    }

    /** A push for this call: income, a gift, or the end of the call. */
    private fun onCallPush(msg: VideoCallMsgBean) {
        when (VideoCallPushType.parse(msg.action)) {
            // A GOLD_UPDATE push without balanceDetail is ignored.
            VideoCallPushType.GOLD_UPDATE -> msg.balanceDetail?.let { IncomeUpdate(this, msg, it).run() }
            VideoCallPushType.GIVE_GIFT_VIDEO -> GiftReceive(msg, this).run()
            VideoCallPushType.VIDEO_CALL_CLOSED, VideoCallPushType.HANGUP, VideoCallPushType.REJECT -> {
                // Set before onCallEnd, so the onDestroy that finish triggers skips
                // cancelVideoCall.
                callEnded = true
                CallEndedToast(msg).run()
                onCallEnd()
            }

            else -> {}
        }
    }

    private fun requestAccept() {
        // Camera and microphone are asked for together; the outcome is handled by
        // HostPermissionCallback.
        XXPermissions.with(this).permission(arrayOf(Permission.CAMERA, Permission.RECORD_AUDIO))
            .request(HostPermissionCallback(this))
    }

    /** 接听: accept through the API, then join the channel and its chat room. */
    fun onAccept() {
        VideoChatMgr.getInstance().stopRingAndVibrates()
        startConnectTime = System.currentTimeMillis()
        mViewData.updateConnectState(CallConnectStatus.CONNECT_TING)
        lifecycleScope.launch {
            AcceptVideoCallCoroutine(this@HostVideoCallActivity).run(this)
            // The join runs only if this coroutine is still active after the accept step, so
            // cancelling the scope inside that step, or destroying the page, skips it.
            if (isActive) joinChannel()
        }
    }

    /** 主播发起通话: the channel comes from startCall. */
    private fun startCall() {
        startConnectTime = System.currentTimeMillis()
        // The connecting hint runs alongside the channel request rather than waiting for it.
        lifecycleScope.launch { ConnectingHintCoroutine(this@HostVideoCallActivity).run() }
        // On success the returned channel info is stored, its channelId becomes roomID, and the
        // page joins. On failure the error is shown and the page closes.
        VideoChatMgr.getInstance().getChannelInfo(mViewData.userInfoLD.value?.id, mViewData.roomID, { info ->
            mViewData.videoChannelInfo = VideoChannelInfo(
                info.channelId, info.token, info.videoId, info.chatRoomId, false, null, null, info.anchorVideo
            )
            mViewData.roomID = info.channelId
            joinChannel()
        }) {
            ToastTool.show(it)
            onCallEnd()
        }
    }

    /** 拒绝 / 取消 */
    fun onBtnCancel() {
        VideoChatMgr.getInstance().stopRingAndVibrates()
        onCallEnd()
    }

    fun isAnchorCall(): Boolean = !isPassiveCallMaking()

    /**
     * The caller's entries are copied first, so a caller key named room_id, video_call_id or
     * user_id is overwritten by the page's own value.
     */
    fun logComParams(per: MutableMap<String, String>): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            putAll(per)
            put("room_id", mViewData.roomID)
            mViewData.videoChannelInfo?.let { put("video_call_id", it.videoId.toString()) }
            mViewData.userInfoLD.value?.let { put("user_id", it.id.toString()) }
        }
    }

    fun goMainPage() {
        navPage(RouterPath.Anchor.PAGER_MAIN)
    }

    /** 通话结束: leaves the channel and closes the page; the other side is told unless it ended the call. */
    fun onCallEnd() {
        // Several events can end the call, for example a push followed by the peer going offline;
        // this guard makes only the first call finish the page.
        if (isFinishing) return
        finish()
    }

    private fun initRtcEngine() {
        // If creation throws, rtcEngine stays null and every later engine call here becomes a
        // no-op, although the local surface is still added to the layout.
        rtcEngine = runCatching {
            RtcEngine.create(RtcEngineConfig().apply {
                mContext = applicationContext
                mEventHandler = rtcEventHandler
            })
        }.onFailure { it.printStackTrace() }.getOrNull()
        rtcEngine?.enableVideo()
        mViewBind.videoWindow.addView(localSurface)
        // Uid 0 binds this canvas to the local camera.
        rtcEngine?.setupLocalVideo(VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        rtcEngine?.startPreview()
    }

    private fun joinChannel() {
        // With no channel info yet the method does nothing. It joins as a broadcaster that
        // publishes camera and microphone and subscribes to both, using the current user's id as
        // its uid.
        val info = mViewData.videoChannelInfo ?: return
        val options = ChannelMediaOptions().apply {
            clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
            channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            publishCameraTrack = true
            publishMicrophoneTrack = true
            autoSubscribeAudio = true
            autoSubscribeVideo = true
        }
        rtcEngine?.joinChannel(info.token, info.channelId, UserMgr.userID(), options)
        // An empty chatRoomId skips the chat room, and text chat then stays unused.
        if (info.chatRoomId.isNotEmpty()) {
            RongCoreClient.getInstance().joinChatRoom(info.chatRoomId, -1, JoinChatRoomCallback())
        }
    }

    fun setupRemoteVideo(uid: Int) {
        // Kept in the base class's remoteUid for later use.
        remoteUid = uid
        (remoteSurface.parent as? FrameLayout)?.removeView(remoteSurface)
        mViewBind.videoFull.addView(remoteSurface)
        rtcEngine?.setupRemoteVideo(VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    /** 大小窗口切换 */
    private fun switchVideo() {
        // A videoSwitchLD of 0 gives mode 1, which puts the local view full screen. A value of 1
        // or null gives mode 0, which puts the remote view full screen with the local view in the
        // window.
        val mode = if (mViewData.videoSwitchLD.value == 0) 1 else 0
        // Both containers are emptied first, so neither surface still has a parent when it is
        // added again.
        mViewBind.videoFull.removeAllViews()
        mViewBind.videoWindow.removeAllViews()
        mViewBind.videoFull.addView(if (mode == 0) remoteSurface else localSurface)
        mViewBind.videoWindow.addView(if (mode == 0) localSurface else remoteSurface)
        mViewData.videoSwitchLD.value = mode
    }

    private fun onConnected() {
        // Ringing stops on every CONNECTED state, while the guard below lets only the first one
        // start the timer.
        VideoChatMgr.getInstance().stopRingAndVibrates()
        if (timerJob != null) return
        timerJob = lifecycleScope.launch {
            while (isActive) {
                // Each tick adds one second. After 75 ticks toComponents gives 1 minute and 15
                // seconds, shown as "01:15". Minutes are not wrapped into hours, so 3600 ticks
                // show "60:00".
                delay(1000)
                mViewData.connectDuration += 1.seconds
                mViewData.connectTime.value = mViewData.connectDuration.toComponents { m, s, _ ->
                    String.format("%02d:%02d", m, s)
                }
            }
        }
    }

    private fun loadIncomeLevels() {
        // The request runs on IO and the adapter is updated on Main. A failed result leaves the
        // list as it is, and a null list clears it.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = coroutineScope { incomeLevelsApi(false) }
            if (result.isSuccess()) {
                withContext(Dispatchers.Main) {
                    mIncomeListAdapter.items = result.data ?: emptyList()
                }
            }
        }
    }

    /**
     * Only scrolls the level list; the items themselves are unchanged.
     */
    fun updateCurrentLevel(index: Int) {
        mViewBind.rvIncList.scrollToPosition(index)
    }

    fun showIncome(income: Int) {
        mViewData.coinInCome = income
        mViewBind.tvCurrentNum.text = income.toString()
    }

    /** 金币飘动动画 */
    fun showGoldAnim() {
        val coin = ImageView(this).apply {
            setImageResource(R.mipmap.img_coin_notice)
            // 120 by 120 pixels, centred in viewGolds.
            layoutParams = FrameLayout.LayoutParams(120, 120, android.view.Gravity.CENTER)
        }
        mViewBind.viewGolds.addView(coin)
        // The coin rises 300 px and fades out over one second, then removes itself so that coins
        // do not pile up in viewGolds.
        coin.animate().translationY(-300f).alpha(0f).setDuration(1000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mViewBind.viewGolds.removeView(coin)
                }
            }).start()
    }

    /** 收到礼物: shown in the gift list and played as an animation. */
    fun receiveGift(json: String) {
        // Malformed JSON or a null result drops the gift without showing anything.
        val push = runCatching { ApiUtil.GSON.fromJson(json, ReceivePushGiftBean::class.java) }.getOrNull() ?: return
        // The pushed count is copied onto the gift bean before it is shown.
        val gift = push.gift.apply { quantity = push.num }
        // The newest gift goes to the top, and the list scrolls there.
        mReceiveGiftAdapter.add(0, gift)
        mViewBind.rvGiftList.scrollToPosition(0)
        VideoChatMgr.getInstance().getGiftBitmap(mViewBind.flAni, gift)
    }

    private fun sendChatMessage() {
        val content = mViewData.sendContent.value ?: return
        val chatRoomId = mViewData.videoChannelInfo?.chatRoomId ?: return
        // Nothing is sent for empty text or when there is no chat room.
        if (content.isEmpty() || chatRoomId.isEmpty()) return
        val message = Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, TextMessage(content))
        RongIMClient.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {}

            override fun onSuccess(message: Message?) {
                // The sender's own line is added only after the send succeeds, labelled with the
                // room_send_me string.
                mChatRoomAdapter.add(ChatRoomMsgBean(getString(R.string.room_send_me), content))
                mViewBind.rvChatList.scrollToPosition(mChatRoomAdapter.itemCount - 1)
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {}
        })
        // The input is cleared at once, before the send result arrives, so a failed send loses the
        // text.
        mViewData.sendContent.value = ""
    }

    private val chatListener = object : OnReceiveMessageWrapperListener() {
        override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
            // Keeps only text messages addressed to this call's chat room.
            val chatRoomId = mViewData.videoChannelInfo?.chatRoomId ?: return
            val content = message.content as? TextMessage ?: return
            if (message.targetId != chatRoomId) return
            // The listener may run off the main thread, so adapter and view changes are posted to
            // it.
            runOnUiThread {
                mChatRoomAdapter.add(ChatRoomMsgBean(mViewData.userName.value ?: "", content.content))
                mViewBind.rvChatList.scrollToPosition(mChatRoomAdapter.itemCount - 1)
            }
        }
    }

    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserJoined(uid: Int, elapsed: Int) {
            // Engine callbacks arrive off the main thread, so the join is handled on the UI
            // thread.
            runOnUiThread { UserJoinedCoroutine(this@HostVideoCallActivity, uid).run() }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // Any remote uid leaving ends the call.
            runOnUiThread { onCallEnd() }
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            // postValue is used because this runs off the main thread. Any state other than
            // STOPPED counts as video on.
            mViewData.remoteUserVideoEnable.postValue(state != Constants.REMOTE_VIDEO_STATE_STOPPED)
        }
    }

    override fun onDestroy() {
        // Teardown order: stop chat delivery, cancel the call unless the other side ended it, quit
        // the chat room, leave the channel, destroy the engine, mark the connection ended, then
        // reopen work.
        RongCoreClient.removeOnReceiveMessageListener(chatListener)
        if (!callEnded) mViewData.cancelVideoCall()
        mViewData.videoChannelInfo?.chatRoomId?.takeIf { it.isNotEmpty() }?.let {
            RongCoreClient.getInstance().quitChatRoom(it, CallEndOperationCallback())
        }
        rtcEngine?.leaveChannel()
        RtcEngine.destroy()
        mViewData.updateConnectState(CallConnectStatus.CONNECTION_END)
        mViewData.openWork()
        super.onDestroy()
    }
}

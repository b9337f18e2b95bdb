/*
 * Runs the user side of a one-to-one video call. The view model holds channel info, connect state
 * and LiveData for the layout; the RTC engine carries media; a chat room carries text; and a
 * shared push flow ends the call from the server side. Every ending path calls callEndApi before
 * finish. That method is a one-shot teardown that cancels the call unless the other side ended it,
 * stops the timer and player, quits the chat room, leaves the channel and reports the duration;
 * onDestroy runs it if nothing else has. A countdown LiveData drives a floating countdown window
 * and ends the call at zero, and the user can toggle the camera and microphone.
 */
package com.elrerel.video.ui.userVideoCall

import android.media.MediaPlayer
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lzf.easyfloat.EasyFloat
import com.elrerel.network.isSuccess
import com.elrerel.bean.UserInfo
import com.elrerel.manager.UserMgr
import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.BR
import com.elrerel.video.R
import com.elrerel.video.bean.GiftBean
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.constants.CallConnectStatus
import com.elrerel.video.constants.VideoCallPushType
import com.elrerel.video.databinding.ActivityVideoCallBinding
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.video.pop.CallEndCloseDialog
import com.elrerel.video.ui.base.VideCallActivity
import com.elrerel.video.ui.gift.GiftListPop
import com.elrerel.video.ui.gift.ReceiveGiftAdapter
import com.elrerel.video.ui.hostVideoCall.adapter.ChatRoomAdapter
import com.elrerel.video.ui.hostVideoCall.adapter.ChatRoomMsgBean
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.VideoCanvas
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用户端视频通话页 (route /video/call)
 *
 * Outgoing call: opened CONNECT_TING; startCall gives the channel, the engine joins it and the call is
 * connected when the anchor joins. Incoming call: opened WAITING_CONNECT with channel_info; answering
 * accepts and joins. While connected the diamond countdown runs for paid calls; gifts go through
 * GiftListPop. The call ends on hang-up, the anchor leaving, VIDEO_CALL_CLOSED or an empty balance.
 */
class UserVideoCallActivity : VideCallActivity<ActivityVideoCallBinding, UserVideoCallVM>() {

    var anchorUserId = 0
    var connectTimestamp = 0L
    /**
     * Reset when the user answers; startConnetTime measures from here.
     */
    private var startConnectTimestamp = System.currentTimeMillis()
    var mMediaPlayer: MediaPlayer? = null
    /**
     * Each surface is created once and then moved between containers; the anchor's video renders
     * into anchorSurface.
     */
    val anchorSurface: View by lazy { SurfaceView(this) }
    val ownSurface: View by lazy { SurfaceView(this) }
    private var rtcEngine: RtcEngine? = null
    private val mChatRoomAdapter = ChatRoomAdapter()
    private val mReceiveGiftAdapter = ReceiveGiftAdapter()
    private var timerJob: Job? = null
    /**
     * callEnded means no cancel needs to be sent any more, while endHandled makes callEndApi run
     * only once.
     */
    private var callEnded = false
    private var endHandled = false

    override fun initViewBing(): ActivityVideoCallBinding = ActivityVideoCallBinding.inflate(layoutInflater)

    override fun getVariable(): Int = BR.vm

    override fun initData() {
        super.initData()
        mViewData.setIntentData(intent)
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        mViewBind.rvChatList.adapter = mChatRoomAdapter
        mViewBind.rvGiftList.adapter = mReceiveGiftAdapter
        // Every user-initiated exit tears the call down before the page closes.
        mViewBind.btnClose.setOnClickListener { CallEndCloseDialog.show(this) { callEndApi(); finish() } }
        mViewBind.layoutDial.btnCancel.setOnClickListener { callEndApi(); finish() }
        mViewBind.layoutDial.btnCancel2.setOnClickListener { callEndApi(); finish() }
        mViewBind.layoutDial.btnAnswer.setOnClickListener { onAccept() }
        mViewBind.btnSwitchVideo.setOnClickListener { switchVideo() }
        mViewBind.btnGift.setOnClickListener { showGiftPop() }
        mViewBind.btnDiamond.setOnClickListener { showRechargePop(false) }
        mViewBind.btnSend.setOnClickListener { sendChatMessage() }
        // Each tap flips the current LiveData value, and null counts as off, so the first tap
        // enables. Four buttons share each listener, so the small and dial-layout buttons stay in
        // step.
        val cameraToggle = View.OnClickListener { setCamera(mViewData.cameraEnable.value != true) }
        val audioToggle = View.OnClickListener { setAudio(mViewData.audioEnable.value != true) }
        listOf(mViewBind.btnCameraOpenSmall, mViewBind.btnCameraCloseSmall, mViewBind.layoutDial.btnCameraOpen,
            mViewBind.layoutDial.btnCameraClose).forEach { it.setOnClickListener(cameraToggle) }
        listOf(mViewBind.btnAudioOpenSmall, mViewBind.btnAudioCloseSmall, mViewBind.layoutDial.btnAudioOpen,
            mViewBind.layoutDial.btnAudioClose).forEach { it.setOnClickListener(audioToggle) }
        initRtcEngine()
        // An incoming call waits for the Answer button instead of dialing.
        if (isPassiveCallMaking()) return
        startCall()
    }

    override fun initObserve() {
        mViewData.connectStatusLD.observe(this) {
            if (it == CallConnectStatus.CONNECTED) onConnected()
        }
        mViewData.countDownLD.observe(this) { time ->
            val tag = mViewData.videoChannelInfo?.videoId.toString()
            // A negative value hides the window, zero hides it and ends the call, and a positive
            // value replaces it with a fresh countdown for that time.
            if (time < 0) {
                EasyFloat.dismiss(tag)
            } else if (time == 0) {
                EasyFloat.dismiss(tag)
                lifecycleScope.launch { EndCallAction(this@UserVideoCallActivity).invoke(this) }
            } else {
                EasyFloat.dismiss(tag)
                EasyFloat.with(this).setLayout(R.layout.float_count_down).setTag(tag)
                    .registerCallback(RegisterCallbackAction(this, time)).show()
            }
        }
        RongCoreClient.addOnReceiveMessageListener(chatListener)
        lifecycleScope.launch {
            VideoChatMgr.getInstance().pushMsgFlow.collect { msg ->
                if (msg.videoCall?.id == mViewData.videoChannelInfo?.videoId) onCallPush(msg)
            }
        }
        lifecycleScope.launch {
            // Each non-null user info emitted goes to ConnectTimeCollector for as long as the page
            // lives.
            UserMgr.instance.userInfoFlow.filterNotNull().collect(ConnectTimeCollector<UserInfo>(this@UserVideoCallActivity))
        }
    }

    private fun onCallPush(msg: VideoCallMsgBean) {
        when (VideoCallPushType.parse(msg.action)) {
            VideoCallPushType.VIDEO_CALL_CLOSED, VideoCallPushType.HANGUP, VideoCallPushType.REJECT -> {
                // Set before callEndApi, so that method skips cancelVideoCall but still runs the
                // rest of the teardown.
                callEnded = true
                ToastTool.show(getString(R.string.vd_end_call_tip))
                callEndApi()
                finish()
            }

            else -> {}
        }
    }

    /** 发起通话: startCall gives the channel of the call. */
    private fun startCall() {
        // The target comes from the user_info extra, falling back to the anchor known to the view
        // model.
        val target = intent.getParcelableExtra<UserInfo>("user_info")?.id ?: mViewData.anchorInfo()?.userId
        VideoChatMgr.getInstance().getChannelInfo(target, mViewData.roomID, { info ->
            mViewData.videoChannelInfo = VideoChannelInfo(
                info.channelId, info.token, info.videoId, info.chatRoomId, false, null, null, info.anchorVideo,
                from = mViewData.from
            )
            mViewData.roomID = info.channelId
            // The anchor returned with the channel replaces anchorLD before joining.
            mViewData.anchorLD.value = info.anchor
            joinChannel()
        }) {
            ToastTool.show(it)
            finish()
        }
    }

    /** 接听 */
    private fun onAccept() {
        VideoChatMgr.getInstance().stopRingAndVibrates()
        startConnectTimestamp = System.currentTimeMillis()
        mViewData.updateConnectState(CallConnectStatus.CONNECT_TING)
        lifecycleScope.launch {
            // Without channel info the coroutine returns, and the state stays CONNECT_TING.
            val info = mViewData.videoChannelInfo ?: return@launch
            val result = VideoChatMgr.getInstance().acceptVD(info.videoId)
            // A failed accept closes the page, and onDestroy then runs callEndApi because
            // callEnded is still false.
            if (!result.isSuccess(true)) {
                finish()
                return@launch
            }
            joinChannel()
        }
    }

    /**
     * Whole seconds since connecting began; integer division turns 4500 ms into 4.
     */
    fun startConnetTime(): Long = (System.currentTimeMillis() - startConnectTimestamp) / 1000

    /**
     * The caller's entries are copied first, so keys named room_id, from or host_id are replaced
     * by the page's values.
     */
    fun logComPrams(per: MutableMap<String, String> = mutableMapOf()): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            putAll(per)
            put("room_id", mViewData.roomID)
            put("from", mViewData.from)
            mViewData.anchorInfo()?.let { put("host_id", it.userId.toString()) }
        }
    }

    private fun initRtcEngine() {
        rtcEngine = runCatching {
            RtcEngine.create(RtcEngineConfig().apply {
                mContext = applicationContext
                mEventHandler = rtcEventHandler
            })
        }.onFailure { it.printStackTrace() }.getOrNull()
        // If engine creation failed, preview is skipped, but the camera and microphone are still
        // marked on below.
        rtcEngine?.let {
            it.enableVideo()
            refreshVideoSurfaces(it)
            it.startPreview()
        }
        mViewData.cameraEnable.value = true
        mViewData.audioEnable.value = true
    }

    /** 主播视频 (anchor_video): a recorded video played in the anchor's surface. */
    fun initPlayMedia() {
        val video = mViewData.videoChannelInfo?.anchorVideo ?: return
        // If setup throws, mMediaPlayer stays null. Otherwise playback starts once async
        // preparation finishes and then loops.
        mMediaPlayer = runCatching {
            MediaPlayer().apply {
                setDataSource(video.videoUrl)
                setDisplay((anchorSurface as SurfaceView).holder)
                isLooping = true
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }.getOrNull()
        // Launched even when the player could not be set up.
        lifecycleScope.launch { stopPlayerAndShowRecharge() }
    }

    private fun joinChannel() {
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
        if (info.chatRoomId.isNotEmpty()) {
            RongCoreClient.getInstance().joinChatRoom(info.chatRoomId, -1, JoinChatRoomCallback())
        }
    }

    fun setupRemoteVideo(uid: Int) {
        remoteUid = uid
        // The anchor's stream renders into anchorSurface wherever that surface is currently
        // attached.
        rtcEngine?.setupRemoteVideo(VideoCanvas(anchorSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    private fun switchVideo() {
        val mode = if (mViewData.videoSwitchLD.value == 0) 1 else 0
        mViewBind.videoFull.removeAllViews()
        mViewBind.videoWindow.removeAllViews()
        mViewBind.videoFull.addView(if (mode == 0) anchorSurface else ownSurface)
        mViewBind.videoWindow.addView(if (mode == 0) ownSurface else anchorSurface)
        mViewData.videoSwitchLD.value = mode
    }

    private fun setCamera(enable: Boolean) {
        // enableLocalVideo switches local capture on or off, while the audio toggle mutes the
        // outgoing stream, so the two use inverse flags.
        rtcEngine?.enableLocalVideo(enable)
        mViewData.cameraEnable.value = enable
    }

    private fun setAudio(enable: Boolean) {
        rtcEngine?.muteLocalAudioStream(!enable)
        mViewData.audioEnable.value = enable
    }

    private fun onConnected() {
        VideoChatMgr.getInstance().stopRingAndVibrates()
        if (timerJob != null) return
        // Only the first CONNECTED records the connect time and starts downTime before the
        // one-second timer.
        connectTimestamp = System.currentTimeMillis()
        mViewData.downTime()
        timerJob = lifecycleScope.launch {
            while (isActive) {
                delay(1000)
                mViewData.connectDuration += 1.seconds
                mViewData.connectTime.value = mViewData.connectDuration.toComponents { m, s, _ ->
                    String.format(" %02d:%02d", m, s)
                }
            }
        }
    }

    private fun showGiftPop() {
        // No pop opens until the anchor is known; the chat panel's height is passed to the
        // translation coroutine.
        val anchor = mViewData.anchorInfo() ?: return
        lifecycleScope.launch { ChatTranslationDelay(this@UserVideoCallActivity, mViewBind.viewChat.height.toFloat()).invoke(this) }
        GiftListPop.show(
            this, "VIDEO", anchor, mViewData.videoChannelInfo?.videoId, ResetChatTranslation(this),
            GiftNoOpHandler, GiftReceiveHandler(this)
        )
    }

    /** 充值弹窗; when the call must end, the page closes after the recharge flow answers. */
    fun showRechargePop(isEndCall: Boolean) {
        // Ending the call picks EndTipLauncher to handle the recharge result; otherwise the result
        // is ignored.
        VideoChatMgr.getInstance().actionInterceptor.showRechargeAction(
            mViewData.from, "", mViewData.anchorInfo(), mViewData.videoChannelInfo?.anchorVideo?.uid, isEndCall,
            if (isEndCall) EndTipLauncher(this) else IgnoreResult
        )
    }

    /** 结束通话: hang up, leave the channel and the chat room. */
    fun callEndApi() {
        // Later calls return at once, so a push, the peer going offline and onDestroy can all
        // reach this method safely.
        if (endHandled) return
        endHandled = true
        // Cancels only if the other side has not already ended the call; marking callEnded
        // afterwards stops onDestroy from running this again.
        if (!callEnded) mViewData.cancelVideoCall()
        callEnded = true
        timerJob?.cancel()
        // Released and cleared, so a second release cannot happen.
        mMediaPlayer?.release()
        mMediaPlayer = null
        mViewData.videoChannelInfo?.chatRoomId?.takeIf { it.isNotEmpty() }?.let {
            RongCoreClient.getInstance().quitChatRoom(it, CallEndOperationCallback())
        }
        rtcEngine?.leaveChannel()
        mViewData.anchorInfo()?.let {
            // Reports whole seconds connected, so 95.7 s becomes 95, plus whether this page was
            // opened to dial rather than to answer.
            VideoChatMgr.getInstance().actionInterceptor.videoCallEnd(
                it, mViewData.connectDuration.inWholeSeconds.toInt(), !isPassiveCallMaking(), true
            )
        }
    }

    /** 收到礼物 (sent by this user): listed and played as an animation. */
    suspend fun receiveGift(gift: GiftBean) {
        // Switches to Main, so it can be called from any coroutine.
        withContext(Dispatchers.Main) {
            mReceiveGiftAdapter.add(0, gift)
            mViewBind.rvGiftList.scrollToPosition(0)
            VideoChatMgr.getInstance().getGiftBitmap(mViewBind.flAni, gift)
        }
    }

    fun addChatRecord(message: Message, name: String) {
        // Anything other than a text message is dropped.
        val content = message.content as? TextMessage ?: return
        mChatRoomAdapter.add(ChatRoomMsgBean(name, content.content))
        mViewBind.rvChatList.scrollToPosition(mChatRoomAdapter.itemCount - 1)
    }

    private fun sendChatMessage() {
        val content = mViewData.sendContent.value ?: return
        val chatRoomId = mViewData.videoChannelInfo?.chatRoomId ?: return
        if (content.isEmpty() || chatRoomId.isEmpty()) return
        val message = Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, TextMessage(content))
        // The result goes to SendMessageCallback; the input is cleared immediately, whatever the
        // result.
        RongIMClient.getInstance().sendMessage(message, null, null, SendMessageCallback(this))
        mViewData.sendContent.value = ""
    }

    private val chatListener = object : OnReceiveMessageWrapperListener() {
        override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
            // Only messages for this call's chat room are kept, shown under the anchor's name or
            // an empty label.
            if (message.targetId != mViewData.videoChannelInfo?.chatRoomId) return
            runOnUiThread { addChatRecord(message, mViewData.anchorInfo()?.name ?: "") }
        }
    }

    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserJoined(uid: Int, elapsed: Int) {
            // Engine callbacks arrive off the main thread, so handling moves to the UI thread.
            runOnUiThread { handleUserJoined(uid) }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            runOnUiThread {
                // Any remote uid leaving ends the call.
                callEndApi()
                finish()
            }
        }
    }

    override fun onDestroy() {
        RongCoreClient.removeOnReceiveMessageListener(chatListener)
        // Covers pages closed without any ending path running first, such as a system finish.
        if (!callEnded) callEndApi()
        // Removes any countdown window still showing for this call.
        EasyFloat.dismiss(mViewData.videoChannelInfo?.videoId.toString())
        destroyRtcEngine()
        super.onDestroy()
    }
}

/*
 * Handles the app's video-call push messages and the effects around them: incoming calls, balance
 * and online-status updates, bans and call endings. A singleton reached through getInstance or
 * instance. receiveEvent parses each JSON push, drops repeats by unique ID, publishes the message
 * to videoCallState and pushMsgFlow, then acts on its action type. For a call it starts the
 * ringtone and vibration and hands off to receiveVideoCallMsg. A close push stops them and records
 * the call ID. The class also loads and caches the gift list and plays gift animations in a
 * FrameLayout using jsonGiftData as the Lottie template.
 */
package com.elrerel.video.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NotificationUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.XXPermissions
import com.elrerel.arch.manager.AppSocketMgr
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.UserOnlineStatus
import com.elrerel.bean.UserType
import com.elrerel.extend.app.mainCtx
import com.elrerel.manager.UserMgr
import com.elrerel.network.TimeManager
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.bean.ListResult
import com.elrerel.network.utils.ApiUtil
import com.elrerel.video.bean.ChannelInfoBean
import com.elrerel.video.bean.GiftBean
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.constants.VideoCallPushType
import com.elrerel.video.pop.SingleCallPop
import com.elrerel.video.ui.hostVideoCall.HostVideoCallActivity
import com.elrerel.video.ui.userVideoCall.UserVideoCallActivity
import io.rong.imkit.IMCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoChatMgr {
    /**
     * isVideoCalling compares activity class names against this list to decide whether a call
     * screen is open.
     */
    val callActivityNames = mutableListOf(UserVideoCallActivity::class.java.name, HostVideoCallActivity::class.java.name)
    private var ringPlayer: MediaPlayer? = null
    private var myVibrator: Vibrator? = null
    /**
     * A Lottie JSON template that must contain the placeholder "image_3"; showGift replaces it
     * with a per-gift asset name, so it must be set before any gift is shown.
     */
    var jsonGiftData = ""
    var videoCallState: ((VideoCallMsgBean) -> Unit)? = null
    /**
     * Unique IDs of pushes already handled; receiveEvent skips any message whose ID is already
     * here.
     */
    val pushVideoCallID = mutableListOf<String>()
    /**
     * Every new push is emitted here from an IO coroutine; with no subscriber the value is
     * dropped.
     */
    var pushMsgFlow = MutableSharedFlow<VideoCallMsgBean>()
    /**
     * Maps a gift ID to the time in milliseconds its animation last started, used by showGift to
     * throttle repeats.
     */
    val giftAnimMap = mutableMapOf<Int, Long>()

    /**
     * IDs of ended calls; receiveEvent clears the list once it holds more than 10, so it never
     * exceeds 11 entries.
     */
    var closeVDID = mutableListOf<Long>()

    var configInterceptor: ConfigInterceptor = ConfigInterceptorImpl()
    var actionInterceptor: ActionInterceptorListener = ActionInterceptorImpl()

    @SuppressLint("CheckResult")
    fun getChannelInfo(
        toUserId: Int?,
        roomId: String,
        callback: (ChannelInfoBean) -> Unit,
        onFail: (String) -> Unit
    ) {
        // A null toUserId does nothing, and neither callback is ever invoked.
        toUserId?.let {
            CoroutineScope(Dispatchers.IO).launch {
                GetChannelInfoAction(it, roomId, callback, onFail).run()
            }
        }
    }

    /**
     * 收到视频通话信息
     */
    private fun receiveVideoCallMsg(videoCallMsgBean: VideoCallMsgBean) {
        if (UserMgr.getInstance().userType == UserType.ANCHOR) {
            // When the current user started the call the other party is the receiver, otherwise
            // the starter; only that other user's ID goes into the stats event.
            val otherUserInfo = if (videoCallMsgBean.videoCall?.startUserId == UserMgr.userID()) {
                videoCallMsgBean.videoCall?.receiveUser
            } else
                videoCallMsgBean.videoCall?.startUser
            EventStatsTools.logEvent(
                "sysuser_call_push",
                mutableMapOf(
                    "user_id" to otherUserInfo?.id.toString(),
                    "call_type" to videoCallMsgBean.videoCall?.type.toString()
                )
            )
        }

        Log.d("test_vdeio", "receiveVideoCallMsg: ${videoCallMsgBean.videoCall?.isFreeAnchor}")

        // answerVideoCall runs for every role, while only anchors also get the VideoCallPopShower
        // pop-up.
        MainScope().launch {
            answerVideoCall(videoCallMsgBean)
        }
        if (UserMgr.getInstance().userType == UserType.ANCHOR) {
            MainScope().launch {
                VideoCallPopShower(videoCallMsgBean).show()
            }
        }
    }

    /**
     * 发送视频通话状态
     */
    internal fun sendStatus(videoCallId: Long, status: VideoCallPushType, failCallBack: ((String) -> Unit)? = null) {
        val args = mutableMapOf<String, Any>()
        args["action"] = status.value
        // A non-positive ID is left out of the payload, so the action is sent without a call ID.
        if (videoCallId > 0) {
            args["video_call_id"] = videoCallId
        }
        // KEEP goes out over the socket as well as through VideoCallStatusSender, and every other
        // status goes only through the sender.
        if (status == VideoCallPushType.KEEP) {
            AppSocketMgr.getInstance().sendParams(args)
        }
        CoroutineScope(Dispatchers.IO).launch {
            VideoCallStatusSender(status, videoCallId, args, failCallBack).send()
        }
    }

    /**
     * 同意接听视频
     */
    internal suspend fun acceptVD(videoCallId: Long): BaseResult<Any> {
        val args = mutableMapOf<String, Any>()
        args["action"] = VideoCallPushType.ACCEPT.value
        args["video_call_id"] = videoCallId
        // Builds the ACCEPT payload and returns whatever AcceptVdLoadApi.load produces, failures
        // included, to the suspending caller.
        return coroutineScope {
            with(AcceptVdLoadApi(false, args)) { load() }
        }
    }

    /**
     * Synchronized so two push sources delivering the same event at once cannot both pass the
     * duplicate check before the ID is recorded.
     */
    @Synchronized
    fun receiveEvent(event: String, pushFrom: String) {
        // Malformed JSON becomes null, and the whole body below is skipped without any error.
        val bean: VideoCallMsgBean? = try {
            ApiUtil.GSON.fromJson(event, VideoCallMsgBean::class.java)
        } catch (e: Exception) {
            null
        }
        val id = bean?.uniqueID.toString()
        bean?.let {
            if (pushVideoCallID.contains(id)) {
                return
            }
            pushVideoCallID.add(id)
            // The state callback and the flow get every new message before any action-specific
            // handling, including calls that are later dropped because a call is active.
            videoCallState?.invoke(it)
            CoroutineScope(Dispatchers.IO).launch {
                pushMsgFlow.emit(it)
            }
            it.videoCall?.let { vd ->
                EventStatsTools.logEvent(
                    "push_vd_msg",
                    mutableMapOf(
                        "action" to it.action,
                        "video_call_id" to vd.id,
                        "ws_from" to pushFrom,
                    ).apply {
                        // room_id is added only when the push carries a channel ID.
                        if (it.channelId != null) {
                            put("room_id", it.channelId)
                        }
                    }
                )
            }
            //接收到视频信息
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.CALL) {
                EventStatsTools.logEvent(
                    "all_call_push",
                    mutableMapOf(
                        "room_id" to it.channelId.toString(),
                        "is_video" to if (it.videoCall?.isFree == true) "1" else "0",
                        "ws_from" to pushFrom,
                    )
                )
                if (UserMgr.getInstance().isPayingUser()) {
                    EventStatsTools.logEvent("ca_1_call_push", mutableMapOf("room_id" to it.channelId.toString()))
                }
                // 检查当前是否正在视频通话
                // 检查当前是否正在充值
                if (isVideoCalling() || actionInterceptor.isRecharging()) {
                    return
                }
                // The ring plays only if one of these two permission checks passes or the app is
                // in the foreground. receiveVideoCallMsg still runs either way.
                if (XXPermissions.isGranted(mainCtx, "android.permission.SYSTEM_ALERT_WINDOW")
                    || XXPermissions.isGranted(mainCtx, "android.permission.NOTIFICATION_SERVICE")
                    || AppUtils.isAppForeground()
                ) {
                    playRingAndVibrates()
                }
                receiveVideoCallMsg(it)
            }
            //金币更新
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.GOLD_UPDATE) {
                it.balanceDetail?.let { bd ->
                    UserMgr.getInstance().updateUserCoin(bd.currentBalance)
                }
            }
            //钻石更新
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.DIAMOND_UPDATE) {
                it.balanceDetail?.let { bd ->
                    UserMgr.getInstance().updateUserDiamond(bd.currentBalance)
                    // A stats event is logged only for a positive diamond count, but the balance
                    // is updated either way.
                    if (bd.count > 0) {
                        EventStatsTools.logEvent(
                            "charge_add_diamond",
                            mutableMapOf("number" to bd.count.toString(), "type" to bd.operation.toString())
                        )
                    }
                }
            }
            //用户被禁
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.USER_BANED) {
                it.message?.let { m ->
                    MainScope().launch {
                        showInfoAndLogout(m)
                    }
                }
            }
            //视频结束
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.VIDEO_CALL_CLOSED) {
                it.videoCall?.let { vd ->
                    actionInterceptor.showInComePop(vd, it.giftData)
                }
                stopRingAndVibrates()
                // Cancels the notification whose ID equals the call ID truncated to Int, or ID 0
                // when the push has no call.
                NotificationUtils.cancel(it.videoCall?.id?.toInt() ?: 0)
                SingleCallPop.callDialog?.dismiss()
                it.videoCall?.let { v ->
                    val videoId = v.id
                    // Example: at 10 entries the add makes 11. At 11 the list is cleared first and
                    // ends with 1.
                    if (closeVDID.size > 10) {
                        closeVDID.clear()
                    }
                    closeVDID.add(videoId)
                }
            }
            //主播离线
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.ANCHOR_OFFLINE) {
                // A missing userId or now becomes 0 in the status update; the ONLINE and BUSY
                // branches below do the same.
                UserMgr.getInstance().updateUserOnlineStatus(UserOnlineStatus("OFFLINE", it.userId ?: 0, it.now ?: 0))
            }
            //主播在线
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.ANCHOR_ONLINE) {
                UserMgr.getInstance().updateUserOnlineStatus(UserOnlineStatus("ONLINE", it.userId ?: 0, it.now ?: 0))
            }
            //主播忙碌
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.ANCHOR_BUSY) {
                UserMgr.getInstance().updateUserOnlineStatus(UserOnlineStatus("BUSY", it.userId ?: 0, it.now ?: 0))
            }
            //虚拟主播匹配
            if (VideoCallPushType.parse(it.action) == VideoCallPushType.NEW_ANCHOR_MAP) {
                //请求匹配对象
                UserMgr.getInstance().virtualAnchorMapper("new_anchor_map")
            }
        }
    }

    /**
     * 来电震动和铃声
     */
    fun playRingAndVibrates() {
        try {
            // Releases any earlier player first, so a second incoming call replaces the ring
            // instead of leaving two players running.
            ringPlayer?.release()
            ringPlayer = MediaPlayer()
            mainCtx.assets.openFd("ring/anc.wav").use { afd ->
                ringPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            ringPlayer?.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
            // The ring loops and stops only when stopRingAndVibrates is called. Any failure while
            // loading or starting it is printed and swallowed.
            ringPlayer?.isLooping = true
            ringPlayer?.prepare()
            ringPlayer?.start()
            phoneVibrates()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止震动和铃声
     */
    fun stopRingAndVibrates() {
        // Both fields are taken and cleared at once, so the IO coroutine stops only these
        // instances. A playRingAndVibrates call made right after starts a new player that this
        // coroutine will not touch.
        val player = ringPlayer
        val vibrator = myVibrator
        ringPlayer = null
        myVibrator = null
        CoroutineScope(Dispatchers.IO).launch {
            try {
                player?.stop()
                player?.release()
                vibrator?.cancel()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 手机震动
     */
    private fun phoneVibrates() {
        try {
            // In the vibrate pattern the first value is a delay. Each 100 ms pause is followed by
            // 200 ms of vibration, and the repeat index 0 loops the whole pattern until cancel.
            val pattern = longArrayOf(100, 200, 100, 200)
            myVibrator = mainCtx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val myVibrationAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            myVibrator?.vibrate(pattern, 0, myVibrationAttributes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scans the system's active notifications posted by this app and returns the first with the
     * given ID, or null if none matches.
     */
    fun getActiveNotification(mid: Int): Notification? {
        val notificationManager = mainCtx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val activeNotifications = notificationManager.activeNotifications
        for (activeNotification in activeNotifications) {
            if (activeNotification.id == mid) {
                return activeNotification.notification
            }
        }
        return null
    }

    fun updatePushCount() {
        // The stored value is the day key followed by a count. Example: with key K and stored "K3"
        // it stores "K4". A stored value from another key, or none, restarts at "K1".
        val key = TimeManager.getInstance().serviceDateKey()
        var count = 1
        val userSp = UserMgr.userSp()
        val vdPushShow = userSp.getString(KEY_VD_PUSH_SHOW, "")
        if (vdPushShow.isNotEmpty()) {
            if (vdPushShow.startsWith(key)) {
                count = vdPushShow.replace(key, "").toInt() + 1
            }
        }
        userSp.put(KEY_VD_PUSH_SHOW, key + count)
    }

    fun isVideoCalling(): Boolean {
        // Only the first matching call activity in the stack is checked. It counts as a call only
        // while it is neither finishing nor destroyed.
        return ActivityUtils.getActivityList()
            .firstOrNull { callActivityNames.contains(it.javaClass.name) }?.let {
                !it.isFinishing && !it.isDestroyed
            } ?: false
    }

    private val giftList = mutableListOf<GiftBean>()

    @SuppressLint("CheckResult")
    suspend fun getGiftList(needUpdate: Boolean = false): List<GiftBean> {
        // The cached list is returned as is unless it is empty or a refresh is forced.
        if (giftList.isEmpty() || needUpdate) {
            withContext(Dispatchers.IO) {
                val giftBeanListBaseResult = coroutineScope {
                    loadApi(false)
                }
                // The cache is replaced only when the response has content; otherwise the old list
                // is kept and returned.
                giftBeanListBaseResult.data?.content?.let {
                    giftList.clear()
                    giftList.addAll(it)
                    // Pictures are preloaded into Glide's cache so later gift animations can show
                    // them without waiting.
                    it.forEach { bean ->
                        Glide.with(mainCtx).load(bean.picture).preload()
                    }
                    val hasFreeGift = giftList.firstOrNull { gift ->
                        gift.isFree()
                    } != null

                    Log.d("xxxxx", "getGiftList:${hasFreeGift} ")

                    // Tells IMCenter whether at least one gift in the new list is free.
                    IMCenter.getInstance().hasGiftFree.postValue(hasFreeGift)
                }
            }
        }
        return giftList
    }

    internal fun showGift(ctx: Activity, flAni: FrameLayout, bit: Bitmap, gift: GiftBean) {
        // Example: the same gift shown at 1000 ms and again at 1400 ms is skipped, since 400 <
        // 600. At 1700 ms it plays. Only shown animations update the timestamp.
        if (giftAnimMap[gift.id] != null) {
            System.currentTimeMillis().let {
                if ((it - giftAnimMap[gift.id]!!) < 600) {
                    Log.d("test_xxx", "showGift:${(it - giftAnimMap[gift.id]!!)} ")
                    return
                }
            }
        }
        giftAnimMap[gift.id] = System.currentTimeMillis()
        // When the container already has more than one child, any animation of this same gift past
        // the second one that is still playing is passed to cancelGiftAnimation.
        if (flAni.children.toList().count() > 1) {
            flAni.children.toList().filter { v ->
                v.tag == gift.id
            }.forEachIndexed { index, view ->
                view?.let {
                    if (it is LottieAnimationView) {
                        if (it.isAnimating && index > 1) {
                            CoroutineScope(Dispatchers.Default).launch {
                                cancelGiftAnimation(it)
                            }
                        }
                    }
                }
            }
        }
        val lottieView = LottieAnimationView(ctx)
        lottieView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        EventStatsTools.logEvent(
            "gift_show",
            mutableMapOf("from" to "IM", "gift_name" to gift.name)
        )
        val assetName = "image_gift_${gift.id}"
        lottieView.tag = gift.id
        // The template's "image_3" placeholder is renamed to this gift's asset name, which also
        // serves as the cache key for the parsed animation.
        lottieView.setAnimationFromJson(jsonGiftData.replace("image_3", assetName), assetName)
        lottieView.setImageAssetDelegate { asset ->
            Bitmap.createScaledBitmap(
                if (asset.id == assetName) {
                    bit
                } else {
                    BitmapFactory.decodeResource(
                        ctx.resources, ctx.resources.getIdentifier(
                            "lottie_${asset.id}",
                            "drawable",
                            ctx.packageName
                        )
                    )
                }, asset.width, asset.height, true
            )
        }
        lottieView.addAnimatorListener(GiftAnimationListener(flAni, lottieView))
        // The view is added and played only while the activity is still alive.
        if (!ctx.isFinishing && !ctx.isDestroyed) {
            flAni.addView(lottieView)
            lottieView.playAnimation()
        }
    }

    fun getGiftBitmap(flAni: FrameLayout, gift: GiftBean) {
        // Loads the gift picture with the top activity; with no top activity nothing happens.
        ActivityUtils.getTopActivity()?.let { ctx ->
            Glide.with(ctx).asBitmap().load(gift.picture).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The loaded bitmap is passed to loadGiftDataAndShow on an IO coroutine.
                    CoroutineScope(Dispatchers.IO).launch {
                        this@VideoChatMgr.loadGiftDataAndShow(ctx, flAni, resource, gift)
                    }
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.instance

        @get:JvmName("instance")
        val instance get() = SingletonHolder.instance

        private const val KEY_VD_PUSH_SHOW = "vd_push_show"
    }

    /**
     * Holder object created on first access to getInstance or instance, giving one shared
     * VideoChatMgr.
     */
    private object SingletonHolder {
        val instance = VideoChatMgr()
    }
}

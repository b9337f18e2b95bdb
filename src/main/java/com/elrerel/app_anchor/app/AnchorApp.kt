/*
 * Sets up the anchor app process: context, networking, account sync and Sentry crash and ANR
 * reporting in attachBaseContext, then the chat SDK in every process and the rest of the managers
 * only in the main process. Pushes from the video chat manager's flow reach showVipOnlineMsg
 * through ListenerPushCollector. That method shows one of two floating notices, chosen by whether
 * the app is in the foreground. App status callbacks log and report foreground and background
 * changes. On background, checkWindowPermission may switch work status off; frontTime is shared
 * between the two status callbacks, and isPermissionAction can block that switch.
 */
package com.elrerel.app_anchor.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.mgr.TimeMingMgr
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.app_anchor.model.bean.PushContent
import com.elrerel.app_anchor.page.pop.BigRAlertPop
import com.elrerel.app_anchor.page.pop.WorkStatusPop
import com.elrerel.arch.manager.AppSocketMgr
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.UserType
import com.elrerel.bean.VerifyStatus
import com.elrerel.chat.manager.ChatMgr
import com.elrerel.chat.manager.fetchAnchorInfo
import com.elrerel.chat.tool.ChatNavTool
import com.elrerel.common.CommonLibInit
import com.elrerel.common.adapter.BindingAdapter
import com.elrerel.extend.app.AppContext
import com.elrerel.extend.app.mainCtx
import com.elrerel.manager.UserMgr
import com.elrerel.network.NetworkManager
import com.elrerel.network.utils.ApiUtil
import com.elrerel.remote.remoteConfig
import com.elrerel.storage.eventFlag
import com.elrerel.storage.localData
import com.elrerel.storage.userToken
import com.elrerel.tools.UserTools
import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.video.ui.hostVideoCall.HostVideoCallActivity
import com.zro.tool.SyncTool
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AnchorApp: Application(){


    /**
     * Runs in every process before onCreate, so the app context, the network client and the Sentry
     * options are in place before any later start-up code uses them.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        AppContext.setAppContext(this)
        NetworkManager.init(this, "")
        SyncTool.syncAccount(this)
        SentryAndroid.init(this) { options ->
            // 启用 ANR 捕获
            options.isReportHistoricalAnrs = true
            options.isAttachAnrThreadDump = true
        }
    }

    override fun onCreate() {
        // Paired with onApplicationPostCreate at the end of onCreate, so Sentry's app start
        // measurement covers the whole of onCreate, including the main-process branch.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        //初始化聊天sdk
        ChatMgr.initSDK(this)
        //只在主进程初始化
        if(ProcessUtils.isMainProcess()){
            //网络框架
            NetworkManager.init(this, "")
            // Applies the stored token right after the client is set up, so requests made during
            // start-up carry a saved login; the login observer below does the same for logins made
            // later.
            NetworkManager.getInstance().updateUserConfig(localData.userToken())
            // No auto-register plugin or dex scan here: the route tables go through LogisticsCenter's
            // register, as the plugin's generated code would call it.
            LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }.let { register ->
                listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$appanchorx", "Providers\$\$appanchorx", "Root\$\$modulevideo", "Root\$\$moduleuser")
                    .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
            }
            CommonLibInit.onAppInit(this)
            //初始化远程控制
            remoteConfig.init()
            ChatMgr.init(this)
            UserMgr.init(UserType.ANCHOR)
            //初始化事件监听
            initListener()
            //初始化推送大R弹窗
            initListenerPush()
            //埋点
            if(!localData.eventFlag("first_open")){
                //第一次激活app
                EventStatsTools.logEvent("first_open")
                // The flag is written only after the event is logged, so first_open is sent once
                // for as long as the stored flag survives.
                localData.eventFlag("first_open", true)
            }//每次激活app触发分析
            // Logged on every main-process start, including the first one, so a first launch sends
            // both first_open and enter_app.
            EventStatsTools.logEvent("enter_app")

            //开启计时
            TimeMingMgr.getInstance().start()
            ToastTool.init(this)
        }
        AppStartMetrics.onApplicationPostCreate(this)

    }
    private fun initListenerPush() {
        // The collector runs on the main thread in GlobalScope, so it is never cancelled and
        // receives pushes for the life of the process.
        GlobalScope.launch(Dispatchers.Main) {
            VideoChatMgr.getInstance().pushMsgFlow.collect(ListenerPushCollector(this, this@AnchorApp))
        }

    }


    /**
     * The receive event is logged before the overlay permission check, so every push is counted
     * even when no notice can be shown; busy is the string "true" while the host video call screen
     * is on top.
     */
    fun showVipOnlineMsg(pushMsg: VideoCallMsgBean) {

        val value = UserMgr.instance.anchorVerifyInfoLD.value
        val status =value?.isWork?:false
        EventStatsTools.logEvent("receive_big_r_notification", mutableMapOf<String, Any>().apply {
            this["work_mode"] = status
            this["busy"] = (ActivityUtils.getTopActivity() is HostVideoCallActivity).toString()
            this["from"] = if(AppUtils.isAppForeground()) "in" else "out"
        })
        if( !XXPermissions.isGranted(mainCtx, Permission.SYSTEM_ALERT_WINDOW)){
            return
        }
        val userInfo = pushMsg.user
        // A malformed or missing jsonMessage gives null content; the notice then shows empty text,
        // and the background notice's alert gets an empty string.
        val content = try {  ApiUtil.GSON.fromJson(pushMsg.jsonMessage, PushContent::class.java)}catch (e:Exception){
            null
        }
        val topActivity = ActivityUtils.getTopActivity()
        Log.d("initListenerPush", "topAct:${topActivity} ")
        // A foreground app with a top activity gets the in-app notice; a background app, or a
        // foreground app with no top activity, gets the out-of-app notice.
        if(AppUtils.isAppForeground() && topActivity!=null
        ) {
            //在前台，显示内消息通知框
            val tag = "tag_int_notify"
            // While a notice with this tag is on screen, a new push is dropped, not queued and not
            // swapped in, so at most one in-app notice shows at a time.
            if(EasyFloat.isShow(tag)){
                Log.d("initListenerPush", "showVipOnlineMsg:isShow ")
                return
            }
            EasyFloat.dismiss(tag)
            // The holder lets the click and dismiss lambdas, built before show(), reach the timer
            // job that is only assigned after show(); cancelling it stops the timer from outliving
            // the window.
            val disJob = Ref.ObjectRef<Job?>()
            EasyFloat.with(mainCtx)
                .setLayout(R.layout.float_inapp_notify, OnInvokeView {
                    // String.format turns a null name into the text "null", followed by the fixed
                    // suffix.
                    it.findViewById<TextView>(R.id.tv_user_name).text = String.format("%s \uD83D\uDC51\uD83D\uDC51\uD83D\uDC51", userInfo?.name)
                    it.findViewById<TextView>(R.id.tv_content).text = content?.push ?: ""
                    BindingAdapter.setImageUserAvatar(it.findViewById<ImageView>(R.id.iv_avatar), userInfo?.avatar)
                    it.setOnClickListener {
                        //跳转到聊天页
                        EasyFloat.dismiss(tag)
                        disJob.element?.cancel()
                        // A null targetUserId is passed as an empty string, not skipped.
                        ChatNavTool.toChat(mainCtx, pushMsg.targetUserId?:"", "notify")
                        val value = UserMgr.instance.anchorVerifyInfoLD.value
                        EventStatsTools.logEvent("click_big_r_notification", mutableMapOf<String, Any>().apply {
                            this["work_mode"] = value?.isWork?:false
                            this["from"] = if(AppUtils.isAppForeground()) "in" else "out"
                        })
                    }
                })
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.RIGHT)
                .setTag(tag)
                .setFilter(HostVideoCallActivity::class.java)
                .setGravity(Gravity.RIGHT or Gravity.BOTTOM, 0, -SizeUtils.dp2px(178f))
                .registerCallback {
                    dismiss { disJob.element?.cancel() }
                }
                .show()
            Log.d("initListenerPush", "showVipOnlineMsg:show${Thread.currentThread().name} ")
            // Each notice starts its own timer in a new MainScope, and the delay function
            // dismisses it by tag.
            disJob.element = MainScope().launch {
                dismissInNotifyAfterDelay(tag)
            }
        }else{
            //应用不在前台
            val tag = "tag_out_notify"
            // Same single-notice rule as the in-app branch, but under its own tag, so one notice
            // of each kind can be open at once.
            if(EasyFloat.isShow(tag)){
                Log.d("initListenerPush", "showVipOnlineMsg:isShow ")
                return
            }
            val disJob = Ref.ObjectRef<Job?>()
            EasyFloat.with(mainCtx)
                .setLayout(R.layout.float_out_msg, OnInvokeView {
                    it.findViewById<TextView>(R.id.tv_user_name).text = String.format("%s \uD83D\uDC51\uD83D\uDC51\uD83D\uDC51", userInfo?.name)
                    it.findViewById<TextView>(R.id.tv_content).text = content?.push ?: ""
                    BindingAdapter.setImageUserAvatar(it.findViewById<ImageView>(R.id.iv_avatar), userInfo?.avatar)

                    it.setOnClickListener {
                        //跳转到聊天页，并展示上次弹窗消息
                        EasyFloat.dismiss(tag)
                        disJob.element?.cancel()
                        // With no user in the push, a click only closes the notice: no chat is
                        // opened, no alert is shown and no click is logged.
                        if(userInfo!=null){
                            ChatNavTool.toChat(mainCtx, pushMsg.targetUserId?:"", "notify")
                            // Opens the chat first, then shows the push's notify text in an alert
                            // over it.
                            BigRAlertPop.show(content?.notify ?: "")
                            val value = UserMgr.instance.anchorVerifyInfoLD.value
                            EventStatsTools.logEvent("click_big_r_notification", mutableMapOf<String, Any>().apply {
                                this["work_mode"] = value?.isWork?:false
                                this["from"] = if(AppUtils.isAppForeground()) "in" else "out"
                            })
                        }

                    }
                })
                .setShowPattern(ShowPattern.BACKGROUND)
                .setSidePattern(SidePattern.AUTO_HORIZONTAL)
                .setTag(tag)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .registerCallback {
                    dismiss { disJob.element?.cancel() }
                }
                .show()
            disJob.element = MainScope().launch {
                dismissOutNotifyAfterDelay(tag)
            }
        }
    }
    /**
     * Set when the app object is created, so a background event before any onForeground measures
     * time from process start.
     */
    private var frontTime: Long = System.currentTimeMillis()
    /**
     * While true, checkWindowPermission leaves the work status unchanged.
     */
    var isPermissionAction = false

    private fun initListener() {
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                frontTime = System.currentTimeMillis()
                EventStatsTools.logEvent("sw_foreground")

                // A null reason sends nothing over the socket.
                AppDataMgr.instance.getStatusReason("sw_foreground")?.let {
                    AppSocketMgr.getInstance().sendParams(it)
                }
            }
            override fun onBackground(activity: Activity) {
                // The time is whole seconds with the fraction dropped: foreground at 1,000,000 ms
                // and background at 1,125,500 ms logs "125".
                EventStatsTools.logEvent("sw_background", mutableMapOf(Pair("time",((System.currentTimeMillis()-frontTime)/1000).toInt().toString())))
                AppDataMgr.instance.getStatusReason("sw_background")?.let {
                    AppSocketMgr.getInstance().sendParams(it)
                }
                checkWindowPermission()
            }
        })
        UserMgr.instance.apply {
            //退出登录
            loginOutListener = { ChatMgr.getInstance().loginOut() }


            // The observer is never removed and acts only on true; false or null values do
            // nothing.
            this.loginSuccessState.observeForever { success ->
                if (success == true) {
                    NetworkManager.getInstance().updateUserConfig(localData.userToken())
                    // IM connects at start only when already logged in: a login in the running app connects it here
                    ChatMgr.getInstance().loginIM()
                }
            }
        }
        ChatMgr.getInstance().chatEventListener = ChatEventProcessors()

        AppSocketMgr.getInstance().onConnect = { Log.d("AppSocketMgr", "onConnect") }
        // Every socket message goes to the video chat manager, tagged with the source "ws".
        AppSocketMgr.getInstance().onMessageListener = { msg -> VideoChatMgr.getInstance().receiveEvent(msg, "ws") }
        // On a cache miss this returns null at once and loads the user in the background, then
        // hands it to the kit's cache under the target id, so the name and avatar show once loaded.
        RongUserInfoManager.getInstance().setUserInfoProvider({
            val userId = UserTools.targetId2UserId(it)
            val userInfo = UserMgr.instance.userInfoInfoMaps[userId]
            if (userInfo == null) {
                // Each miss starts a fresh IO coroutine, and this call still returns null for now.
                CoroutineScope(Dispatchers.IO).launch {
                    loadUserInfo(userId, it)
                }
            }
            userInfo?.let { userInfo->
                io.rong.imlib.model.UserInfo(
                    it,
                    userInfo.userName,
                    Uri.parse(userInfo.avatar)
                )
            }
        }, false)

        VideoChatMgr.getInstance().actionInterceptor = VideoEventProcessors()
        // Returning false from each callback marks the event as not consumed, so the IM kit keeps
        // its default handling for portrait and conversation clicks.
        RongIM.setConversationListBehaviorListener(object : ConversationListBehaviorListener {
            override fun onConversationPortraitClick(
                context: Context?,
                conversationType: Conversation.ConversationType?,
                targetId: String?
            ): Boolean = false

            override fun onConversationPortraitLongClick(
                context: Context?,
                conversationType: Conversation.ConversationType?,
                targetId: String?
            ): Boolean = false

            override fun onConversationLongClick(
                context: Context?,
                view: View?,
                conversation: BaseUiConversation?
            ): Boolean = false

            override fun onConversationClick(
                context: Context?,
                view: View?,
                conversation: BaseUiConversation?
            ): Boolean = false
        })


    }

    // Fills the user cache that the provider above reads, and the kit's cache under the target id.
    private suspend fun loadUserInfo(userId: Int, targetId: String) {
        // If the fetch returns no data or no user, neither cache is filled, so the next lookup
        // misses again and starts another load.
        fetchAnchorInfo(false, userId).data?.user?.let {
            UserMgr.instance.updateAnchorInfo(it)
            // Keyed by the original target id, not the number parsed from it, so it matches the id
            // the provider was asked about.
            RongUserInfoManager.getInstance()
                .refreshUserInfoCache(io.rong.imlib.model.UserInfo(targetId, it.userName, Uri.parse(it.avatar)))
        }
    }
/**
 * Switches work status off only when all of these hold: verification PASSED, the app in the
 * background, no permission action under way, and no overlay permission. Without that permission,
 * showVipOnlineMsg shows no notice at all.
 */
fun checkWindowPermission(){
    val value = UserMgr.instance.anchorVerifyInfoLD.value
    val status = VerifyStatus.prase(value?.status)
    if(status == VerifyStatus.PASSED && !AppUtils.isAppForeground() && !isPermissionAction && !XXPermissions.isGranted(
                    this,
                    Permission.SYSTEM_ALERT_WINDOW
            )){
        WorkStatusPop.switchWorkStatus(false)
    }
}
}

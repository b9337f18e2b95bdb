/*
 * UserMgr keeps one process-wide login session: the token and user id in local storage, the
 * current user mirrored into a StateFlow, a LiveData and stored JSON, anchor verification data,
 * and a per-user map of online-status flows. Login entry points save the token, configure
 * NetworkManager, fetch user info and then start the socket connection. Online statuses arrive
 * from socket events, batch requests and single requests, are ordered by updateTime, and are
 * copied from a bound real anchor to its virtual anchor. clearUserInfo and loginOut wipe storage
 * and memory, and a token-expired callback from NetworkManager triggers loginOut.
 */
package com.elrerel.manager

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.elrerel.arch.manager.AppConfigMgr
import com.elrerel.arch.manager.AppSocketMgr
import com.elrerel.bean.AnchorBind
import com.elrerel.bean.AnchorConfig
import com.elrerel.bean.AnchorInfo
import com.elrerel.bean.AnchorPriceLevel
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.bean.LoginInfo
import com.elrerel.bean.UserInfo
import com.elrerel.bean.UserOnlineStatus
import com.elrerel.bean.UserType
import com.elrerel.network.NetworkManager
import com.elrerel.network.TimeManager
import com.elrerel.network.isSuccess
import com.elrerel.network.loadApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.remote.RemoteCfgCallback
import com.elrerel.remote.remoteConfig
import com.elrerel.storage.anchorClear
import com.elrerel.storage.anchorSave
import com.elrerel.storage.getLocalData
import com.elrerel.storage.tryLevel
import com.elrerel.storage.userID
import com.elrerel.storage.userInfoClear
import com.elrerel.storage.userInfoSave
import com.elrerel.storage.userToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.JvmStatic
import java.util.concurrent.ConcurrentHashMap
import com.elrerel.manager.loginByGp as loginByGpRequest

/**
 * Built once through SingletonHolder, so the side effects in the init block run on first access to
 * the instance.
 */
class UserMgr {
    /**
     * Set by the private init(userType). ANCHOR makes updateLoginInfo and updateRemote also fetch
     * anchor data.
     */
    var userType = UserType.USER
    /**
     * Called by loginOut after the stored state is cleared and before navigation to the login
     * screen.
     */
    var loginOutListener: (() -> Unit)? = null
    /**
     * Holds the last virtualAnchorMapper job so that a newer call cancels one still in flight.
     */
    private var updateBindJob: Job? = null
    /**
     * null means no login event has happened; updateLoginInfo posts true and clearUserInfo posts
     * null again.
     */
    var loginSuccessState: MutableLiveData<Boolean?> = MutableLiveData(null)
    /**
     * Keyed by user id. getAnchorInfo prefers the avatar cached here over the one in the response.
     */
    var anchorInfoMaps = mutableMapOf<Int, AnchorInfo>()
    var userInfoInfoMaps = mutableMapOf<Int, UserInfo>()
    /**
     * Cache for getIncomeLevels. An empty list means nothing has been loaded yet.
     */
    private var anchorIncomeLevel: List<AnchorPriceLevel> = listOf()
    /**
     * Starts from the stored "user_info" JSON. An empty string or a parse error gives null instead
     * of throwing.
     */
    val userInfoLD = with(getLocalData().getString("user_info", "")!!) {
        MutableLiveData(
            if (this.isNotEmpty()) {
                try {
                    GsonUtils.fromJson(this, UserInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
        )
    }
    /**
     * Parsed separately from the same JSON, so it holds a different object than userInfoLD.
     * updateUserInfo and clearUserInfo keep the two in step, and userInfo() reads this one.
     */
    val userInfoFlow = with(getLocalData().getString("user_info", "")!!) {
        MutableStateFlow(
            if (this.isNotEmpty()) {
                try {
                    GsonUtils.fromJson(this, UserInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
        )
    }
    /**
     * Starts from the stored "verify_state" JSON, with the same null fallback on an empty or
     * unparsable value.
     */
    val anchorVerifyInfoLD = with(getLocalData().getString("verify_state", "")!!) {
        MutableLiveData(
            if (this.isNotEmpty()) {
                try {
                    GsonUtils.fromJson(this, AnchorVerifyInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
        )
    }

    /**
     * Used until updateRemote parses a remote value, which also sets isRemote and stops further
     * fetches.
     */
    var mRemoteAnchorConfig = AnchorConfig(7)

    /**
     * One flow per user id, read and written from IO and Default coroutines. Entries are created
     * on demand by userStatusFlow.
     */
    val userStatusMap = ConcurrentHashMap<Int, MutableStateFlow<UserOnlineStatus>>()
    /**
     * Replaced as a whole by virtualAnchorMapper. While it is empty, batchUserOnlineStatus and
     * subscribeStatus do nothing.
     */
    internal var virtualAnchorBindList: List<AnchorBind> = listOf()

    /**
     * Has no replay or buffer, so an emit with no collector is dropped, and with collectors it
     * suspends until each has received the value.
     */
    val userReportFlow: MutableSharedFlow<Int> by lazy { MutableSharedFlow<Int>() }

    init {
        // loginOut checks isLogin, so an expiry reported after logout changes nothing.
        NetworkManager.getInstance().setTokenExpiredListener {
            loginOut()
        }
        addSocketListener()
    }

    /**
     * A null loginInfo is ignored. The token is stored first because getUserInfo and getAnchorInfo
     * return early unless isLogin sees a non-empty token. true is posted before the user info
     * arrives, since getUserInfo only launches a coroutine.
     */
    fun updateLoginInfo(loginInfo: LoginInfo?) {
        loginInfo?.apply {
            getLocalData().userToken(loginInfo.token)
            NetworkManager.getInstance().updateUserConfig(loginInfo.token)
            getUserInfo()
            loginSuccessState.postValue(true)
            if (userType == UserType.ANCHOR) {
                getAnchorInfo()
            }
        }
    }

    private fun addSocketListener() {
        // Runs in GlobalScope, so the collector lives as long as the process, independent of any
        // screen.
        GlobalScope.launch(Dispatchers.IO) {
            AppSocketMgr.getInstance().socketStatusFlow.collect(SocketStateCollector(this@UserMgr))
        }
    }

    /**
     * Does nothing when logged out. success runs on an IO thread, and only for a successful
     * response with non-null data.
     */
    fun getUserInfo(success: ((UserInfo) -> Unit)? = null) {
        if (isLogin()) {
            AppConfigMgr.instance.syncConfig()

            CoroutineScope(Dispatchers.IO).launch {
                val result = getUserInfoWithLoading(false)
                if (result.isSuccess()) {
                    result.data?.apply {
                        updateUserInfo(this)
                        getLocalData().userID(this.id)
                        success?.invoke(this)
                    }
                }
                // Reached whether or not the request succeeded, so the socket connects even when
                // the user info fetch fails.
                AppSocketMgr.getInstance().startConnect()
            }
        }
    }

    /**
     * 当前时间撮小于单前撮（乱序的话不更新）
     */
    fun updateUserOnlineStatus(userOnlineStatus: UserOnlineStatus) {
        CoroutineScope(Dispatchers.Default).launch {
            userStatusFlow(userOnlineStatus.userID, false).apply {
                // The real user's flow accepts an equal timestamp, but the virtual mirror below
                // needs a strictly newer one. With a stored time of 100 and an incoming 100, this
                // flow emits and the virtual flow does not.
                if (userOnlineStatus.updateTime >= value.updateTime)this.emit(userOnlineStatus)
            }
            // Only the first binding for this real anchor is mirrored. The emitted object still
            // carries the real anchor's userID.
            virtualAnchorBindList.firstOrNull {
                it.anchorUserId == userOnlineStatus.userID
            }?.apply {
                userStatusFlow(virtualAnchor.userId, true).apply {
                    if (userOnlineStatus.updateTime > value.updateTime) {
                        this.emit(userOnlineStatus)
                    }
                }
            }
        }
    }

    /**
     * 批量获取最新状态
     */
    internal fun batchUserOnlineStatus(form: String) {
        if (virtualAnchorBindList.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                // Every result is stamped with the current server time, so it passes the timestamp
                // check against older entries.
                val currentTime = TimeManager.getInstance().getServiceTime()
                loadBatchUserOnlineStatus(false).data?.forEach {
                    it.updateTime = currentTime
                    updateUserOnlineStatus(it)
                }
            }
        }
    }

    /**
     * 单个状态刷队列
     */
    fun userOnlineStatus(
        userId: Int
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentTime = TimeManager.getInstance().getServiceTime()
            // Only users that already have a flow are refreshed; any other id ends the coroutine.
            val statusFlow = userStatusMap[userId] ?: return@launch
            requestOnlineStatus(this, false, statusFlow).data?.forEach {
                it.updateTime = currentTime
                updateUserOnlineStatus(it)
            }
        }
    }

    fun updateRemote() {
        // Only anchors fetch, and only until a parse succeeds. A parse failure leaves the old
        // config with isRemote false, so a later call retries.
        if (userType == UserType.ANCHOR && !mRemoteAnchorConfig.isRemote) {
            val remote = remoteConfig
            remote.getRemoteCfgByKey(object : RemoteCfgCallback {
                override fun getKey(): String {
                    return "anchor_config"
                }

                override fun onValueChanged(value: String) {
                    try {
                        Log.d("test_video", "onValueChanged: $value")
                        mRemoteAnchorConfig = ApiUtil.GSON.fromJson(value, AnchorConfig::class.java)
                        mRemoteAnchorConfig.isRemote = true
                        Log.d("test_video", "配置获取成功: $mRemoteAnchorConfig")
                    } catch (e: Exception) {
                        Log.d("test_video", "配置获取失败:" + e.message)
                        e.printStackTrace()
                    }
                }

                override fun onValueError() {
                    Log.d("test_video", "配置获取失败:")
                }

            })
        }
    }

    private fun subscribeStatus() {
        // Skipped while there are no bindings, like batchUserOnlineStatus.
        if (virtualAnchorBindList.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                loadSubscribeStatus(false, this@UserMgr)
            }
        }
    }

    fun userStatusFlow(anchorUserId: Int, isVirtual: Boolean): MutableStateFlow<UserOnlineStatus> {
        // An unknown user gets a flow that starts as "ONLINE", so it reads as online until a real
        // status arrives.
        return userStatusMap.getOrPut(anchorUserId) {
            MutableStateFlow(UserOnlineStatus("ONLINE", anchorUserId))
        }
    }

    fun getAnchorStatus(anchor: AnchorInfo): UserOnlineStatus {
        // Returns a snapshot and, as a side effect, creates a map entry for a user not seen
        // before.
        return userStatusFlow(anchor.userId, anchor.virtualAnchor).value
    }

    fun virtualAnchorMapper(from: String) {
        updateBindJob?.cancel()
        updateBindJob = CoroutineScope(Dispatchers.IO).launch {
            val result = loadVirtualAnchorApi(false)
            // A failed request keeps the previous bindings.
            if (!result.isSuccess()) return@launch
            result.data?.let { new ->
                Log.d("test_anchor_status", "virtualAnchorMapper: $virtualAnchorBindList new->$new")
                virtualAnchorBindList = new
                val boundUserIds =
                    new.map { usr -> usr.anchorUserId } + new.map { usr -> usr.virtualAnchor.userId }
                // Tracked users that appear on neither side of any binding are reset to ONLINE.
                // With entries 1, 2 and 3 and one binding from 1 to virtual 5, the kept ids are
                // {1, 5}, so 2 and 3 are reset.
                userStatusMap.filterKeys { it !in boundUserIds }.forEach { (_, status) ->
                    status.emit(status.value.copy(status = "ONLINE"))
                }
                // The batch refresh and the subscription run only after the new list is stored, so
                // both use the new bindings.
                batchUserOnlineStatus("重新获取绑定")
                subscribeStatus()
            }
        }
    }

    fun userInfo() = userInfoFlow.value

    /**
     * 是否为充值用户
     */
    fun isPayingUser() = userInfo()?.orderCount?.let { it > 0 } ?: false

    fun clearUserInfo() {
        // Id -1 and an empty token make isLogin false and point userSp at the "-1" file.
        // anchorInfoMaps, userInfoInfoMaps, userType and mRemoteAnchorConfig are not reset here.
        getLocalData().userID(-1)
        getLocalData().userToken("")
        getLocalData().userInfoClear()
        getLocalData().anchorClear()
        getLocalData().remove("user_report_history")
        NetworkManager.getInstance().userToken = ""
        loginSuccessState.postValue(null)
        userInfoLD.postValue(null)
        userInfoFlow.value = null
        anchorVerifyInfoLD.postValue(null)
        virtualAnchorBindList = listOf()
        userStatusMap.clear()
    }

    fun loginByCode(phone: String, code: String, success: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            loginByCodeRoutine(phone, code, this@UserMgr, success)
        }
    }

    /**
     * The import alias makes this call reach the top-level loginByGp and not this member of the
     * same name.
     */
    fun loginByGp(tokenId: String?, success: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            loginByGpRequest(tokenId, success)
        }
    }

    fun getAnchorInfo(success: ((AnchorVerifyInfo,String) -> Unit)? = null) {
        var avatarUrl: String? = null
        if (isLogin()) {
            CoroutineScope(Dispatchers.IO).launch {
                loadAnchorInfo(false).data?.let {
                    val info = it.status
                    // Avatar choice: first the cached AnchorInfo for this user id, then the avatar
                    // in the response, else "" in the callback.
                    avatarUrl = anchorInfoMaps[it.user?.id]?.avatar ?: it.user?.avatar

                    // Saved before success runs, so the callback (on an IO thread) already sees
                    // the stored data.
                    saveAnchorInfo(it)
                    success?.invoke(it,avatarUrl ?: "")

                    if (info != "PASSED") { // 校验未通过，刷新失败状态
                        // Keeps the earlier verification data and replaces only its status. With
                        // no earlier data, it builds a placeholder in which only the status is
                        // meaningful.
                        val verifyStatus = with(anchorVerifyInfoLD.value) {
                            if (this != null) {
                                copy(status = info)
                            } else {
                                AnchorVerifyInfo(0, 0, 0, null, null, "", 0, "", null, null, info, "", null, 0, 0, null, null, false, false, "")
                            }
                        }
                        anchorVerifyInfoLD.postValue(verifyStatus)
                    } else {
                        anchorVerifyInfoLD.postValue(it)
                    }
                }
            }
        }
    }

    private fun init(userType: UserType) {
        this.userType = userType
        if (userType == UserType.ANCHOR) {
            this.getAnchorInfo()
        }
    }

    fun loginOut() {
        // Clearing first makes isLogin false, so repeated or concurrent triggers stop at this
        // check. NEW_TASK with CLEAR_TASK drops the back stack under the login screen.
        if (isLogin()) {
            clearUserInfo()
            loginOutListener?.invoke()
            ARouter.getInstance()
                .build("/user/login")
                .addFlags(FLAG_ACTIVITY_NEW_TASK)
                .addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
            AppSocketMgr.getInstance().disConnectWs("login_out")
        }
    }

    fun updateAnchorInfo(anchor: AnchorInfo) {
        anchorInfoMaps[anchor.userId] = anchor
    }

    /**
     * An overload chosen by the argument type; it stores the user in userInfoInfoMaps keyed by id.
     */
    fun updateAnchorInfo(userInfo: UserInfo) {
        userInfoInfoMaps[userInfo.id] = userInfo
    }

    fun saveAnchorInfo(anchor: AnchorVerifyInfo) {
        Log.d("test_user" ,"saveAnchorInfo: ${anchor.goldPerMinute}")
        getLocalData().anchorSave(anchor)
        // The try level is written only the first time, while the stored value is empty.
        if (getLocalData().tryLevel().isEmpty()) {
            getLocalData().tryLevel(
                anchor.level
            )
        }
    }

    fun updateUserDiamond(num: Int) {
        //实时更新本地订单数量
        userInfo()?.apply {
            // Sets diamonds to num and adds one order whenever num is positive. With orderCount 2,
            // num 50 gives 3, and num 0 keeps 2.
            updateUserInfo(copy(diamonds = num, orderCount = orderCount.run {
                if (num > 0) this + 1 else this
            }))
        }

        //用户数据更新 刷新status
        CoroutineScope(Dispatchers.IO).launch {
            // Only status flows with at least one subscriber are touched.
            userStatusMap.forEach { (_, value) ->
                if (value.subscriptionCount.value > 0) {
                    value.emit(value.value.copy())
                }
            }
        }
    }

    fun updateUserInfo(userInfo: UserInfo) {
        // The flow updates at once, so userInfo() right after the call returns the new value.
        // The LiveData and storage update asynchronously.
        userInfoFlow.value = userInfo
        CoroutineScope(Dispatchers.IO).launch {
            userInfoLD.postValue(userInfo)
            // Written to storage on IO, so a crash right after the call can lose a value the flow
            // already shows.
            getLocalData().userInfoSave(userInfo)
        }
    }

    fun updateUserCoin(currentBalance: Int) {
        // Does nothing until verification info exists. If its user is null, the user stays null.
        // It reads .value, which may lag behind a pending postValue.
        anchorVerifyInfoLD.value?.let {
            anchorVerifyInfoLD.postValue(it.copy(user = it.user?.copy(golds = currentBalance)))
        }
    }


    suspend fun getIncomeLevels() =
        if (anchorIncomeLevel.isEmpty()) {
            withContext(Dispatchers.IO) {
                val data = incomeLevelsApi(false).data
                // A null or empty response is returned as an empty list and is not cached, so the
                // next call asks again.
                if (data.isNullOrEmpty()) listOf<AnchorPriceLevel>()
                else {
                    anchorIncomeLevel = data
                    anchorIncomeLevel
                }
            }
        } else {
            anchorIncomeLevel
        }


    suspend fun checkShowIntimac(oldAnchorInfo: AnchorInfo): AnchorInfo? {
        // checkIntimacyStar receives the continuation and decides when and how it resumes. The
        // launched job is outside the caller's scope, so cancelling the caller does not cancel it.
        return suspendCancellableCoroutine<AnchorInfo?> { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                checkIntimacyStar(oldAnchorInfo, continuation)
            }
        }
    }


    companion object {
        @JvmStatic
        fun getInstance(): UserMgr {
            // getInstance and instance return the same object; the JvmName annotation gives Java
            // callers a matching accessor.
            return SingletonHolder.INSTANCE
        }

        @get:JvmName("instance")
        val instance get() = SingletonHolder.INSTANCE

        /**
         * Preferences file named after the current user id.
         */
        fun userSp() = SPUtils.getInstance(userID().toString())

        fun init(userType: UserType) {
            getInstance().init(userType)
        }

        /**
         * @return boolean 是否登录
         */
        fun isLogin(): Boolean = getLocalData().userToken().isNotEmpty()

        /**
         * @return int 用户ID
         */
        fun userID(): Int {
            // Reads the stored id, which clearUserInfo sets to -1.
            return getLocalData().userID()
        }
    }

    // 静态内部类
    private object SingletonHolder {
        // 单例对象
        val INSTANCE = UserMgr()
    }
}

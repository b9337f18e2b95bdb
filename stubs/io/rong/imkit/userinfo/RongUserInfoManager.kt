// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.userinfo

import io.rong.imlib.ImEngine
import io.rong.imlib.model.UserInfo
import java.util.concurrent.ConcurrentHashMap

/** Users' names, portraits and extra by IM user id: a cache filled by the app's provider. */
class RongUserInfoManager private constructor() {
    private val cache = ConcurrentHashMap<String, UserInfo>()
    private var provider: UserDataProvider.UserInfoProvider? = null
    private var persistent = false

    /** isCacheUserInfo is kept for the app's call; the cache lives as long as the process. */
    fun setUserInfoProvider(provider: UserDataProvider.UserInfoProvider?, isCacheUserInfo: Boolean) {
        this.provider = provider
        persistent = isCacheUserInfo
    }

    /** From the cache, else from the provider (which may answer null now and refresh the cache later). */
    fun getUserInfo(userId: String): UserInfo? {
        cache[userId]?.let { return it }
        return provider?.getUserInfo(userId)?.also { cache[userId] = it }
    }

    /** The cached user whose IM id holds this app user id (IM ids are a prefix and the app's user id). */
    fun getUserInfoByAnchorID(anchorId: String): UserInfo? =
        cache.values.firstOrNull { it.id.replace(Regex("\\D"), "") == anchorId }

    fun refreshUserInfoCache(info: UserInfo?) {
        info ?: return
        cache[info.id] = info
        ImEngine.post { ImEngine.changed() }
    }

    companion object {
        private val instance = RongUserInfoManager()

        @JvmStatic
        fun getInstance(): RongUserInfoManager = instance
    }
}

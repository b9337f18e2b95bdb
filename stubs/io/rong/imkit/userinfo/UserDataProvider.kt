// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.userinfo

import io.rong.imlib.model.UserInfo

class UserDataProvider {
    fun interface UserInfoProvider {
        fun getUserInfo(userId: String): UserInfo?
    }
}

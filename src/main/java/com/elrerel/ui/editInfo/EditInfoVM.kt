/*
 * Exposes the shared user info and builds the update parameters for username and avatar.
 */
package com.elrerel.ui.editInfo

import androidx.lifecycle.MutableLiveData
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.bean.UserInfo
import com.elrerel.manager.UserMgr

class EditInfoVM : BaseVM() {

    /**用户信息 */
    val userinfo: MutableLiveData<UserInfo?> = UserMgr.getInstance().userInfoLD

    /**
     * An empty argument falls back to the current value, so passing only a username keeps the
     * avatar. With no user info, the string "null" is sent.
     */
    fun getUserInfoParams(username:String = "",avatarUrl:String = ""): MutableMap<String, Any> = mutableMapOf(
        "username" to username.ifEmpty { userinfo.value?.userName.toString() },
        "avatar_url" to avatarUrl.ifEmpty { userinfo.value?.avatar.toString() })

}

/*
 * Holds login-screen state as LiveData: privacy consent, expanded layout, and whether the user was
 * an anchor at creation.
 */
package com.elrerel.ui.login

import androidx.lifecycle.MutableLiveData
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.bean.UserType
import com.elrerel.manager.UserMgr
import com.elrerel.router.navPage

class LoginVM : BaseVM() {
    val checkPrivacyData = MutableLiveData(false)
    val isLoginExpand = MutableLiveData(false)
    val isAnchor = MutableLiveData(UserMgr.getInstance().userType == UserType.ANCHOR)

    fun checkPrivacy() {
        // The !! throws if the value is null, and the flip is posted, so it lands asynchronously.
        checkPrivacyData.postValue(!checkPrivacyData.value!!)
    }

    fun loginByPhone() {
        navPage("/user/login/Phone")
    }

}

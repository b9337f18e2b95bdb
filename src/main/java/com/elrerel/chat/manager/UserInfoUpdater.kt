/*
 * Pushes the given user's profile to IMCenter through updateUserInfo; a null UserInfo is ignored.
 */
package com.elrerel.chat.manager

import com.elrerel.bean.UserInfo
import com.elrerel.bean.UserType
import com.elrerel.manager.UserMgr
import io.rong.imkit.IMCenter
import io.rong.imkit.model.IMUserInfo

internal object UserInfoUpdater : (UserInfo?) -> Unit {

    override fun invoke(info: UserInfo?) {
        info?.let {
            IMCenter.getInstance().apply {
                updateUserInfo(IMUserInfo().apply {
                    // Paying status comes from order history: any orderCount above zero, e.g. 1,
                    // marks the user as paid.
                    this.isPay = it.orderCount > 0
                    this.diamond = it.diamonds
                    // The anchor flag reflects the signed-in account's type, not a field of the
                    // passed info.
                    this.isAnchor = UserMgr.instance.userType == UserType.ANCHOR
                    this.userId = it.id
                })
            }
        }
    }
}

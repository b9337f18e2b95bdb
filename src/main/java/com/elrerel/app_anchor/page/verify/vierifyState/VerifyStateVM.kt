/*
 * Exposes the anchor's verification info as observable data, null until set.
 */
package com.elrerel.app_anchor.page.verify.vierifyState

import androidx.lifecycle.MutableLiveData
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.bean.AnchorVerifyInfo

class VerifyStateVM : BaseVM() {

    val verifyInfo = MutableLiveData<AnchorVerifyInfo?>(null)

}

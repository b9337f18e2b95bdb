/*
 * Holds the modify page's state: the anchor record plus observable introduction, name and birthday
 * text and a submit-button flag, all starting empty or false.
 */
package com.elrerel.app_anchor.page.modify

import androidx.lifecycle.MutableLiveData

import com.elrerel.base.videmodel.BaseVM
import com.elrerel.bean.AnchorVerifyInfo

class ModifyVM :BaseVM() {

    var anchor: AnchorVerifyInfo? = null

    // 用户描述
    val introductionData = MutableLiveData("")
    val userNameData = MutableLiveData("")
    val birthdayData = MutableLiveData("")
    val btnSubmit = MutableLiveData(false)

}

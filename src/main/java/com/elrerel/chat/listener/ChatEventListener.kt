/*
 * Declares callbacks a chat screen reports user actions, sends and system pushes to; implementers
 * must supply the first five, while the last three default to empty bodies.
 */
package com.elrerel.chat.listener

import com.elrerel.chat.bean.SysPush

interface ChatEventListener {
    fun onClickBtnMore(targetId:String)
    fun onVideoCall(targetId :String)
    //返回是否弹充值弹窗
    fun onSendMsg(targetId : String,  from : String, useFrom : String,  pgcId : String?) : Boolean
    fun onShowRechargePop(targetId : String, from : String,useFrom : String, pgcId : String?)//强制弹充值弹窗

    fun onSysMsg(sysPush: SysPush, content: String)

    fun chatEnd(targetId :String) {

    }

    /**
     * Takes the user as an Int, unlike the String target ids the other callbacks receive.
     */
    fun onMsgSendSuccess(userID : Int){

    }

    fun onClickGift(targetId :String) {

    }
}

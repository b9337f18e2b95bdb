// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit

/** The conversation screen's actions that the app handles. */
interface IMUserActionListener {
    fun onShowRecharge(targetId: String, from: String, useFrom: String, pgcId: String?)
    fun onVideoCall(targetId: String)
    fun onClickGift(targetId: String)
    /** Before a message is sent; true: the app shows its recharge pop and the message is not sent. */
    fun onSendMsg(targetId: String, from: String, useFrom: String, pgcId: String?): Boolean
    fun onClickBtnMore(targetId: String)
    fun chatEnd(targetId: String)
    fun chatStart(targetId: String?)
    fun onMarkReadListener(senderId: String?, msgNum: Int)
}

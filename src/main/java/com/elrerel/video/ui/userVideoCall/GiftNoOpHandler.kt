/*
 * A gift callback taking a position and a gift; its body is empty.
 */
package com.elrerel.video.ui.userVideoCall

import com.elrerel.video.bean.GiftBean

object GiftNoOpHandler : (Int, GiftBean) -> Unit {
    override fun invoke(position: Int, gift: GiftBean) {}
}

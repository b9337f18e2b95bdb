/*
 * Applies an income update to the host screen: highlights the matching income tier, shows the
 * received count, plays the gold animation and adds the count to the running income.
 */
package com.elrerel.video.ui.hostVideoCall

import com.elrerel.video.bean.BalanceDetail
import com.elrerel.video.bean.VideoCallMsgBean

/**
 * 收入更新
 */
internal class IncomeUpdate(private val activity: HostVideoCallActivity,private val videoCall: VideoCallMsgBean,private val gold: BalanceDetail) {

    fun run() {
        // Compares each tier's gold, converted to Int, with the count; for example, a tier of 50
        // matches a count of 50, while no match gives -1 and leaves the selection unchanged.
        val index = activity.mIncomeListAdapter.items.indexOfFirst { it.gold.toInt() == gold.count }
        if (index > -1) {
            activity.mIncomeListAdapter.index = index
            activity.mIncomeListAdapter.notifyDataSetChanged()
            activity.updateCurrentLevel(index)
        }
        activity.mViewBind.tvIncomeNum.text = gold.count.toString()
        activity.showGoldAnim()


        // The total shown is the stored coinInCome plus this count; for example, 200 + 50 gives
        // 250.
        activity.showIncome(activity.mViewData.coinInCome+gold.count)

    }

}

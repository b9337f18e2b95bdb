/*
 * Each gift passed in is handed to the activity's receiveGift inside lifecycleScope on the IO
 * dispatcher, so the work stops when the activity's lifecycle is destroyed.
 */
package com.elrerel.video.ui.userVideoCall

import androidx.lifecycle.lifecycleScope
import com.elrerel.video.bean.GiftBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftReceiveHandler(private val activity: UserVideoCallActivity) : (GiftBean) -> Unit {
    override fun invoke(gift: GiftBean) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.receiveGift(gift)
        }
    }
}

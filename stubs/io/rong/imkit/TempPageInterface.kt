// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit

import androidx.lifecycle.MutableLiveData

/** The conversation screen asks the app for the target's online status ("ONLINE", "BUSY", "OFFLINE"). */
interface TempPageInterface {
    fun addUserStatusListener(targetId: String?): MutableLiveData<String>
    fun onRemoveListener()
}

/*
 * Forwards each status change for one user into the chat manager's status LiveData.
 */
package com.elrerel.chat.manager

import com.elrerel.manager.UserMgr

internal suspend fun collectUserStatus(userId: Int, chatMgr: ChatMgr) {
    UserMgr.instance.userStatusFlow(userId, true)
        .collect {
            chatMgr.statusLiveData.postValue(it.newStatus)
        }
}

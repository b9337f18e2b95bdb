/*
 * Filters private conversations for the conversation list according to the tab key held by
 * ChatMgr. The "ONLINE" tab keeps users whose known status is ONLINE. "HOT" keeps users whose
 * cached intimacy star is above zero, and any other key leaves the list unchanged.
 */
package com.elrerel.chat.manager

import com.elrerel.manager.UserMgr
import com.elrerel.network.utils.ApiUtil
import com.elrerel.tools.UserTools
import io.rong.imkit.config.BaseDataProcessor
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.UserStarBean
import io.rong.imlib.model.Conversation

class MyDataProcessor : BaseDataProcessor<Conversation>() {
    override fun supportedTypes(): Array<Conversation.ConversationType> {
        return arrayOf(Conversation.ConversationType.PRIVATE)
    }
    override fun filtered(data: MutableList<Conversation>): MutableList<Conversation> {

        return when (ChatMgr.instance.chatConversationTabKey) {
            "ONLINE" -> {
                data.filter {
                    val uid = UserTools.targetId2UserId(it.targetId)
                    // Users with no entry in the status map are kept, so an unknown status never
                    // hides a conversation.
                    return@filter if (UserMgr.instance.userStatusMap.containsKey(uid)) {
                        UserMgr.instance.userStatusMap[uid]?.value?.newStatus == "ONLINE"
                    } else {
                        true
                    }
                }.toMutableList()
            }

            "HOT" -> {
                data.filter {
                    val userInfoExtra =
                        RongUserInfoManager.getInstance().getUserInfo(it.targetId)?.extra
                    // Missing user info, extra, user or intimacy_star each count as 0, which drops
                    // the conversation from the HOT tab.
                    val intimacyStarFlag = userInfoExtra?.run {
                        ApiUtil.gson.fromJson(this, UserStarBean::class.java).user?.intimacy_star
                            ?: 0
                    } ?: 0
                    intimacyStarFlag > 0
                }.toMutableList()
            }

            else -> {
                data
            }
        }
    }
}

/*
 * Route path strings for page navigation, grouped by app area in nested objects; most values are
 * string templates on a private prefix, so paths in one object share a leading segment. All are
 * const val, so they are compile-time constants usable in annotation arguments and as the path
 * given to navPage.
 */
package com.elrerel.router

class RouterPath {

    object User {

        private const val User = "/user"
        private const val LOGIN = "/login"
        const val PAGER_LOGIN = "$User/login"
        const val PAGER_USER_EDIT = "$User/user_edit"
        const val PAGER_USER_EDIT_NAME = "$User/user_edit_name"
        const val PAGER_USER_SETTING = "$User/setting"
        const val PAGER_USER_ABOUT = "$User/about"
        const val PAGER_CANCEL_ACCOUNT = "$User/cancel_account"
        /**
         * Nested under PAGER_LOGIN, so it resolves to "/user/login/Phone".
         */
        const val PAGER_LOGIN_PHONE = "$PAGER_LOGIN/Phone"

    }

    object Chat {

        private const val Chat = "/chat"

        const val PAGER_CHAT_DETAIL = "$Chat/detail"
    }

    object Video {

        private const val VIDEO = "/video"

        const val PAGER_VIDEO_CALL = "$VIDEO/call"

        /**
         * Built on PAGER_VIDEO_CALL, giving "/video/call/single".
         */
        const val PAGER_USER_SINGLE_CALL = "$PAGER_VIDEO_CALL/single"

        /**
         * A literal whose leading segment is /host, not /video like the rest of this object.
         */
        const val HOST_VIDEO_CALL_PAGER = "/host/video/call"
    }


    object Anchor {
        private const val ANCHOR = "/anchor"

        /**
         * "/anchor/Main"; Client.PAGER_MAIN has the same name but is "/client/Main", so qualify by
         * object.
         */
        const val PAGER_MAIN = "$ANCHOR/Main"

        const val PAGER_VERIFY = "$ANCHOR/verify"
        const val PAGER_VERIFY_STATE = "$ANCHOR/verify/state"
        const val PAGER_VERIFY_MODIFY = "$ANCHOR/verify/modify"

        const val PAGER_LIKE_ME = "$ANCHOR/like_me"
        const val PAGER_PERMISSION = "$ANCHOR/permission"
        const val PAGER_CALL_HISTORY = "$ANCHOR/call_history"

        const val PAGER_INCOME = "$ANCHOR/income"
        const val PAGER_INCOME_LEVEL = "$PAGER_INCOME/level"

        const val PAGER_TASK_CENTER = "$ANCHOR/task/center"

    }

    object Client {

        private const val CLIENT = "/client"
        private const val ANCHOR = "/anchor"
        private const val MATCH = "/match"
        private const val RECORD = "/record"
        private const val SETTING = "/setting"

        /**
         * A literal, not under the /client prefix.
         */
        const val WEB_TOOL = "/web/tool"
        const val PAGER_MAIN = "$CLIENT/Main"


        const val PAGER_ANCHOR_DETAIL = "$CLIENT/anchor/detail"
        const val PAGER_ANCHOR_CALL_HISTORY = "$CLIENT/anchor/call_history"
        const val PAGER_ANCHOR_MY_LIKE = "$CLIENT/anchor/my_like"

        const val SETTING_PRIVACY = "$CLIENT/setting/privacy"
        const val FEEDBACK_RECORD = "$CLIENT/record/feedback"
        const val RECHARGE_RECORD = "$CLIENT/record/recharge_record"
        const val EXPENSES_RECORD = "$CLIENT/record/expenses_record"

        /**
         * Built from MATCH, so it is "/match/anchor_match", outside /client despite living in
         * Client.
         */
        const val ANCHOR_MATCH = "$MATCH/anchor_match"

    }

}

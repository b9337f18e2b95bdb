/*
 * Holds event names as compile-time string constants, grouped into a User set and an Anchor set
 * that callers reach as EventName.User.X or EventName.Anchor.X. Each value is a snake_case string.
 * Because const val values are inlined into calling code at compile time, a changed value reaches
 * a caller only after that caller is recompiled.
 */
package com.elrerel.arch.stats

/**
 * The class has no members of its own and only namespaces the two nested objects.
 */
class EventName {
    /**
     * User names, arranged under headings by feature; the values this set shares with Anchor are
     * listed at the Anchor object.
     */
    object User {

        const val FIRST_OPEN = "first_open"     // 首次打开
        const val ENTER_APP = "enter_app"   // 进入app
        const val AUTHORIZE_START = "authorize_start"
        const val AUTHORIZE_RESULT = "authorize_result"
        const val LOGIN_SUC = "login_suc"
        const val LOGIN_FAIL = "login_fail"
        /**
         * HOME_PAGE_LOAD, HOME_PAGE_SUC and HOME_PAGE_FAIL share a prefix, as do the MY_PAGE_,
         * HOST_PAGE_ and MSG_ groups below. The prefix is part of each string value, so grouping
         * by prefix also works on the recorded names.
         */
        const val HOME_PAGE_LOAD = "home_page_load"
        const val HOME_PAGE_SUC = "home_page_suc"
        const val HOME_PAGE_FAIL = "home_page_fail"
        const val HOME_HOST_CLICK = "home_host_click"
        const val HOME_HOST_SHOW = "home_host_show"
        const val HOME_HOST_CALL = "home_host_call"
        const val MY_PAGE_SHOW = "my_page_show"
        const val MY_PAGE_USER = "my_page_user"
        const val MY_PAGE_CHARGE = "my_page_charge"
        const val MY_PAGE_EXPENSES = "my_page_expenses"
        const val MY_PAGE_FEEDBACK = "my_page_feedback"
        const val MY_PAGE_SETTING = "my_page_setting"
        const val HOST_PAGE_SHOW = "host_page_show"
        const val HOST_PAGE_MSG = "host_page_msg"
        const val HOST_PAGE_CALL = "host_page_call"
        const val HOST_PAGE_FOLLOW = "host_page_follow"
        const val HOST_PAGE_PHOTO = "host_page_photo"
        const val HOST_PAGE_BACK = "host_page_back"
        const val MSG_PAGE_SHOW = "msg_page_show"
        const val MSG_AI_IM = "msg_ai_im"
        const val MSG_HOST_IM = "msg_host_im"
        const val MSG_PAGE_HISTORY = "msg_page_history"
        const val MSG_HISTORY_CALL = "msg_history_call"
        const val MSG_PAGE_LIKE = "msg_page_like"
        const val MSG_LIKE_CALL = "msg_like_call"
        const val MSG_DETAIL_CALL = "msg_detail_call"
        const val MSG_PAGE_LIST = "msg_page_list"
        const val MSG_READ_PAGE = "msg_read_page"
        const val MSG_SEND_SUC = "msg_send_suc"
        const val USER_HISTORY_ADD = "user_history_add"
        const val USER_BACK_KO = "user_back_ko"
        const val USER_BACK_GA = "user_back_ga"

        //     充值
        const val CHARGE_PAGE_SHOW = "charge_page_show"
        const val CHARGE_MEALS = "charge_meals"
        const val CHARGE_TYPE_SHOW = "charge_type_show"
        const val CHARGE_TYPE_CHANGE = "charge_type_change"
        const val CHARGE_CONTINUE_A = "charge_continue_a"
        const val CHARGE_CONTINUE_B = "charge_continue_b"
        const val CHARGE_SUCCESS = "charge_success"
        const val CHARGE_FAIL = "charge_fail"
        /**
         * Under the charge heading, CREATE_ORDER_SUCCESS, SHOW_PAY_METHOD and the PAY_METHOD_
         * names do not start with charge_, so a filter on that prefix misses them.
         */
        const val CREATE_ORDER_SUCCESS = "create_order_success"
        const val SHOW_PAY_METHOD = "show_pay_method"
        const val PAY_METHOD_RETAIN = "pay_method_retain"
        const val PAY_METHOD_START_FAIL = "pay_method_start_fail"
        // 1v1
        const val CU_1_CALL_SHOW = "cu_1_call_show"
        const val CU_1_CALL_SUCCESS = "cu_1_call_success"
        /**
         * Each string is used exactly as written, so changing the text of any value, including
         * spellings such as cancle and recieve here and below, produces a different event name.
         */
        const val CU_1_CALL_CANCLE = "cu_1_call_cancle"
        const val CU_1_CALL_TIMEOUT = "cu_1_call_timeout"
        const val CU_1_CALL_FAIL = "cu_1_call_fail"
        const val CU_2_LINK_START = "cu_2_link_start"
        const val CU_2_LINK_SUCCESS = "cu_2_link_success"
        const val CU_2_LINK_CANCLE = "cu_2_link_cancle"
        const val CU_2_LINK_CLOSE_HOST = "cu_2_link_close_host"
        const val CU_2_LINK_TIMEOUT = "cu_2_link_timeout"
        const val CU_2_LINK_FAIL = "cu_2_link_fail"
        const val CU_3_CALL_START = "cu_3_call_start"
        const val CU_3_CALL_CLOSE_USER = "cu_3_call_close_user"
        const val CU_3_CALL_CLOSE_HOST = "cu_3_call_close_host"
        const val CU_3_CALL_CLOSE_SYS = "cu_3_call_close_sys"
        /**
         * QUICK_VIDEO_START and QUICK_VIDEO_END sit after the CU_ steps but carry no step number.
         */
        const val QUICK_VIDEO_START = "quick_video_start"
        const val QUICK_VIDEO_END = "quick_video_end"

        //快速匹配
        const val SHOW_QUICK_MATCH_PAGE = "show_quick_match_page"
        const val CLICK_LOGIN = "click_login"
        const val CLICK_START_QUICK_MATCH = "click_start_quick_match"
        const val QUICK_MATCH_CALL_SHOW = "quick_match_call_show"
        const val CLICK_ACCEPT_MATCH_ANCHOR = "click_accept_match_anchor"
        const val CLICK_NEXT_MATCH_ANCHOR = "click_next_match_anchor"
        const val QUICK_MATCH_SUCCESS = "quick_match_success"
        const val QUICK_MATCH_FAIL = "quick_match_fail"
        const val CLICK_CANCEL_QUICK_MATCH = "click_cancel_quick_match"
        const val CLICK_CALL_ME = "click_call_me"

        // 1v1 allset
        const val ALLUSER_CALL_SHOW = "alluser_call_show"
        const val ALLUSER_CALL_RECIEVE = "alluser_call_recieve"
        const val ALLUSER_CALL_REFUSE = "alluser_call_refuse"
        const val ALLUSER_CALL_CAN = "alluser_call_can"
        const val ALLUSER_CALL_CON = "alluser_call_con"
        const val ALLUSER_CON_SUC = "alluser_con_suc"
        const val ALLUSER_CON_FAIL = "alluser_con_fail"
        const val ALLUSER_CLOSE_USER = "alluser_close_user"
        const val ALLUSER_CLOSE_SYS = "alluser_close_sys"
        const val ALLUSER_VIDEO_SUC = "alluser_video_suc"
        const val ALLUSER_VIDEO_FAIL = "alluser_video_fail"
        const val ALLUSER_VIDEO_STOP = "alluser_video_stop"
        const val ALL_CALL_PUSH = "all_call_push"


        // 1v1 ANCHORCALL
        const val CA_1_CALL_PUSH = "ca_1_call_push"
        const val CA_1_CALL_RECIEVE = "ca_1_call_recieve"
        const val CA_1_CALL_SHOW = "ca_1_call_show"
        const val CA_1_CALL_START = "ca_1_call_start"
        const val CA_1_CALL_CANCLE = "ca_1_call_cancle"
        const val CA_1_CALL_CLOSE_HOST = "ca_1_call_close_host"
        const val CA_1_CALL_TIMEOUT = "ca_1_call_timeout"
        const val CA_2_LINK_START = "ca_2_link_start"
        const val CA_2_LINK_SUCCESS = "ca_2_link_success"
        const val CA_2_LINK_CANCLE = "ca_2_link_cancle"
        const val CA_2_LINK_CLOSE_HOST = "ca_2_link_close_host"
        const val CA_2_LINK_FAIL = "ca_2_link_fail"
        const val CA_2_LINK_TIMEOUT = "ca_2_link_timeout"
        const val CA_3_CALL_START = "ca_3_call_start"
        const val CA_3_CALL_CLOSE_USER = "ca_3_call_close_user"
        const val CA_3_CALL_CLOSE_HOST = "ca_3_call_close_host"
        const val CA_3_CALL_CLOSE_SYS = "ca_3_call_close_sys"

        /**
         * The two _FROM_ names combine RS_RISK_USER and RS_OPEN_USER in opposite orders, giving
         * one name for each direction between the pair.
         */
        const val RS_RISK_USER = "rs_risk_user"
        const val RS_CONTENT_CHANGE = "rs_content_change"
        const val RS_OPEN_USER = "rs_open_user"
        const val RS_RISK_USER_FROM_OPEN = "rs_risk_user_from_open"
        const val RS_OPEN_USER_FROM_RISK = "rs_open_user_from_risk"


    }

    /**
     * FIRST_OPEN, ENTER_APP, AUTHORIZE_START, AUTHORIZE_RESULT, LOGIN_SUC, LOGIN_FAIL and
     * CLICK_LOGIN carry the same strings as their User counterparts. Editing one side alone splits
     * a name that both sets now record identically.
     */
    object Anchor {
        const val FIRST_OPEN = "first_open"
        const val ENTER_APP = "enter_app"
        const val AUTHORIZE_START = "authorize_start"
        const val AUTHORIZE_RESULT = "authorize_result"

        const val ENTER_HOME_PAGE = "enter_home_page"
        const val NOTICE_PUSH = "notice_push"
        const val NOTICE_SHOW = "notice_show"
        const val NOTICE_CLICK = "notice_click"
        /**
         * POP_UP_ and POP_FLOAT_ each pair a SHOW with a CLICK, like the NOTICE_ names, which add
         * a PUSH before SHOW.
         */
        const val POP_UP_SHOW = "pop_up_show"
        const val POP_UP_CLICK = "pop_up_click"
        const val POP_FLOAT_SHOW = "pop_float_show"
        const val POP_FLOAT_CLICK = "pop_float_click"
        const val HOST_KEEP_5MIN = "host_keep_5min"
        /**
         * HOST_CALL_, HOST_CON_ and HOST_CLOSE_ follow the same START, SHOW, CAN, CON,
         * CON_SUC/CON_FAIL and CLOSE_ layout as the SYSUSER_ names below, but they have no PUSH,
         * RECIEVE or REFUSE.
         */
        const val HOST_CALL_START = "host_call_start"
        const val HOST_CALL_SHOW = "host_call_show"
        const val HOST_CALL_CAN = "host_call_can"
        const val HOST_CALL_CON = "host_call_con"
        const val HOST_CON_SUC = "host_con_suc"
        const val HOST_CON_FAIL = "host_con_fail"
        const val HOST_CLOSE_HOST = "host_close_host"
        const val HOST_CLOSE_USER = "host_close_user"
        const val HOST_CLOSE_SYS = "host_close_sys"
        const val SYSUSER_CALL_PUSH = "sysuser_call_push"
        const val SYSUSER_CALL_RECIEVE = "sysuser_call_recieve"
        const val SYSUSER_CALL_SHOW = "sysuser_call_show"
        const val SYSUSER_CALL_REFUSE = "sysuser_call_refuse"
        const val SYSUSER_CALL_CAN = "sysuser_call_can"
        const val SYSUSER_CALL_CON = "sysuser_call_con"
        const val SYSUSER_CALL_START = "sysuser_call_start"
        const val SYSUSER_CON_SUC = "sysuser_con_suc"
        const val SYSUSER_CON_FAIL = "sysuser_con_fail"
        const val SYSUSER_CLOSE_SYS = "sysuser_close_sys"
        const val SYSUSER_CLOSE_USER = "sysuser_close_user"
        const val SYSUSER_CLOSE_HOST = "sysuser_close_host"
        const val HOST_SUB_FIRST = "host_sub_first"
        const val HOST_SUB_INTRO = "host_sub_intro"
        const val HOST_SUB_AVANTER = "host_sub_avanter"
        const val HOST_SUB_ALBUM = "host_sub_album"
        const val HOST_SUB_VIDEO = "host_sub_video"
        const val OPEN_WORK_MODEL = "open_work_model"
        const val CLOSE_WORK_MODEL = "close_work_model"
        /**
         * CHARGE_ADD_COIN records the string charge_add_diamond, so code reading stored events
         * sees that value, not the constant's name.
         */
        const val CHARGE_ADD_COIN = "charge_add_diamond"
        const val LOGIN_SUC = "login_suc"
        const val LOGIN_FAIL = "login_fail"
        const val CLICK_LOGIN = "click_login"
        const val CLICK_KEEP_OFF = "click_keep_off"
        const val CLICK_RE_SUB = "click_re_sub"
        const val CLICK_REOPEN = "click_reopen"
        const val SHOW_KICK_OFFLINE_DIALOG = "show_kick_offline_dialog"

        const val SW_FOREGROUND = "sw_foreground"
        const val SW_BACKGROUND = "sw_background"
        const val ENTER_REVIEW_PAGE = "enter_review_page"

        /**
         * The IM_ names, like ENTER_REVIEW_PAGE and the SW_ pair, have no counterpart in User.
         */
        const val IM_RECIEVE_SYS = "im_recieve_sys"
        const val IM_CLICK_MSG = "im_click_msg"
        const val IM_MSG_USC = "im_msg_usc"
    }
}

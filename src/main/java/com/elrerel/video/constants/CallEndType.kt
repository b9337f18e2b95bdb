package com.elrerel.video.constants

// 定义挂断类型
enum class CallEndType(var reason: Int? = null) {
    /**
     * A reason set here is shared by every use of this entry.
     */
    USER_CANCEL,// 用户主动取消
    START_CALL_API,// 调用发起通话api失败
    SYS_ERROR,// 系统错误
}

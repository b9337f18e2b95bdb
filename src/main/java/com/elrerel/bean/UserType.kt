package com.elrerel.bean

/**
 * 账户类型 用户还是主播
 */
enum class UserType{
    USER,ANCHOR
}

package com.elrerel.network.bean

/**
 * The envelope of every answer: code 20000 is success (see isSuccess), data the payload.
 */
data class BaseResult<T>(
    val data: T?,
    val code: Int,
    val msg: String?,
    val errorCode: String?,
)

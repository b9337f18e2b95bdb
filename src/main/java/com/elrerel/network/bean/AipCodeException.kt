package com.elrerel.network.bean

/**
 * A failed request: the answer's code, message and error code.
 */
class AipCodeException(val code: Int, val msg: String, val errorCode: String?) : Exception(msg)

/*
 * Internal error codes carried in BaseResult.code; parse maps an int back to its constant and
 * returns UNKNOWN_ERROR when nothing matches.
 */
package com.elrerel.network

/**
 * api 内错误
 */
enum class ApiErrorType(val type: Int) {
    API_ERROR(-1),
    TIME_OUT(-1801),
    NET_ERROR(-1802),
    SERVER_ERROR(-1803),
    UNKNOWN_ERROR(-1800);

    companion object {
        fun parse(type: Int): ApiErrorType {
            ApiErrorType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return UNKNOWN_ERROR
        }
    }

}

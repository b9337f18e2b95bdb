package com.elrerel.network.bean

/**
 * One page of a list answer.
 */
data class ListResult<T>(
    val content: MutableList<T>,
    val total: Int,
)

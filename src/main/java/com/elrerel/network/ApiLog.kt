/*
 * Timing record for one call; ApiEventListener sets callStart and callEnd in epoch milliseconds.
 */
package com.elrerel.network

data class ApiLog(
    var uniqueID: Int,
    var callStart: Long = 0,
    var callEnd: Long = 0,
)

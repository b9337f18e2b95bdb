/*
 * Single-method hook through which a host supplies a recharge delay.
 */
package com.elrerel.video.manager

interface ConfigInterceptor {
    fun rechargeDelay(): Long
}

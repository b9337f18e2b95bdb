/*
 * Supplies a fixed rechargeDelay of 15000L.
 */
package com.elrerel.video.manager

internal class ConfigInterceptorImpl : ConfigInterceptor {

    override fun rechargeDelay(): Long = 15000L

}

/*
 * Holds the single AppVersionMgr shared through AppVersionMgr.instance.
 */
package com.elrerel.app_anchor.mgr

internal object SingleTon {
    val INSTANCE = AppVersionMgr()
}

package com.elrerel.app_anchor.page.pop

import com.elrerel.arch.manager.AppConfigMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the APK of the channel suffix on the CDN named by the package config
 * ("<cdn_hostname>/apk/<suffix>/<version>.apk") and starts its download in the pop. Without a
 * package config nothing is downloaded.
 */
suspend fun ChannelSuffixLoader(suffix: String, pop: AppVersionUpdatePop) {
    val cdn = AppConfigMgr.instance.appConfig()?.cdnHostname ?: return
    val url = "${cdn.trimEnd('/')}/apk/$suffix/${pop.version}.apk"
    withContext(Dispatchers.Main) {
        pop.downApkUrl(url, pop.version)
    }
}

// Stand-in for versionchecklib (app update download), which no registry serves: where downloaded
// APKs go (an "apk" folder in the external cache dir, or the internal one), ending in a separator.
package com.allenliu.versionchecklib.utils

import android.content.Context
import java.io.File

object FileHelper {

    @JvmStatic
    fun getDownloadApkCachePath(context: Context): String {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "apk")
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}

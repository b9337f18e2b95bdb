// Stand-in for versionchecklib (app update download), which no registry serves: whether a complete
// APK lies at a path (the file is there and the package manager can read it as a package).
package com.allenliu.versionchecklib.utils

import android.content.Context
import java.io.File

object AppUtils {

    @JvmStatic
    fun checkAPKIsExists(context: Context, downloadPath: String): Boolean {
        if (!File(downloadPath).isFile) return false
        return context.packageManager.getPackageArchiveInfo(downloadPath, 0) != null
    }
}

// Stand-in for versionchecklib (app update download), which no registry serves: hears how a
// download goes, on the main thread.
package com.allenliu.versionchecklib.callback

import java.io.File

interface APKDownloadListener {
    fun onDownloading(progress: Int)

    fun onDownloadSuccess(file: File)

    fun onDownloadFail()
}

// Stand-in for versionchecklib (app update download), which no registry serves: what an update
// offers; here only the URL of the file to download.
package com.allenliu.versionchecklib.v2.builder

class UIData private constructor() {
    internal var url: String? = null

    fun setDownloadUrl(downloadUrl: String): UIData = apply { url = downloadUrl }

    companion object {
        @JvmStatic
        fun create(): UIData = UIData()
    }
}

// Stand-in for versionchecklib (app update download), which no registry serves: the entry point
// that makes a download-only mission from UIData.
package com.allenliu.versionchecklib.v2

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData

class AllenVersionChecker private constructor() {

    fun downloadOnly(uiData: UIData): DownloadBuilder = DownloadBuilder(uiData)

    companion object {
        private val instance = AllenVersionChecker()

        @JvmStatic
        fun getInstance(): AllenVersionChecker = instance
    }
}

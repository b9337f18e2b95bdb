// Stand-in for VasDolly (channel packaging), which no registry serves. No channel block is written
// into this app's APK, so the channel is read the plain way: the comment of the installed APK's zip
// file, or null when there is none or the APK cannot be read.
package com.tencent.vasdolly.helper

import android.content.Context
import java.util.zip.ZipFile

object ChannelReaderUtil {

    @JvmStatic
    fun getChannel(context: Context): String? {
        val apk = context.applicationInfo?.sourceDir ?: return null
        return try {
            ZipFile(apk).use { it.comment?.trim()?.takeIf { c -> c.isNotEmpty() } }
        } catch (e: Exception) {
            null
        }
    }
}

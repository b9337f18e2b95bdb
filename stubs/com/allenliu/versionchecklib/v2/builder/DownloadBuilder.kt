// Stand-in for versionchecklib (app update download), which no registry serves. executeMission
// downloads the UIData's URL with OkHttp on a background thread to
// FileHelper.getDownloadApkCachePath + apkName + ".apk" (through a ".tmp" file) and tells the
// listener the percentage, then the file or the failure, on the main thread. This stand-in has no
// notification, dialog or installer of its own: it downloads directly, which is what the flags
// callers set here ask for; the flags are kept as set.
package com.allenliu.versionchecklib.v2.builder

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.allenliu.versionchecklib.callback.APKDownloadListener
import com.allenliu.versionchecklib.utils.FileHelper
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadBuilder internal constructor(private val uiData: UIData) {
    private var showNotification = true
    private var showDownloadingDialog = true
    private var directDownload = false
    private var apkName: String? = null
    private var listener: APKDownloadListener? = null

    fun setShowNotification(showNotification: Boolean): DownloadBuilder =
        apply { this.showNotification = showNotification }

    fun setShowDownloadingDialog(showDownloadingDialog: Boolean): DownloadBuilder =
        apply { this.showDownloadingDialog = showDownloadingDialog }

    fun setDirectDownload(directDownload: Boolean): DownloadBuilder =
        apply { this.directDownload = directDownload }

    /** The file name without ".apk". */
    fun setApkName(apkName: String): DownloadBuilder = apply { this.apkName = apkName }

    fun setApkDownloadListener(listener: APKDownloadListener): DownloadBuilder =
        apply { this.listener = listener }

    fun executeMission(context: Context) {
        val url = uiData.url
        val name = apkName ?: url?.substringAfterLast('/')?.substringBefore('?')?.removeSuffix(".apk")
        val target = File(FileHelper.getDownloadApkCachePath(context) + name + ".apk")
        val listener = listener
        val main = Handler(Looper.getMainLooper())
        Thread({
            try {
                if (url == null) throw IOException("no download url")
                val tmp = File(target.path + ".tmp")
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("empty body")
                    val total = body.contentLength()
                    var done = 0L
                    var shown = -1
                    body.byteStream().use { input ->
                        tmp.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                if (total > 0) {
                                    val percent = (done * 100 / total).toInt()
                                    if (percent != shown) {
                                        shown = percent
                                        main.post { listener?.onDownloading(percent) }
                                    }
                                }
                            }
                        }
                    }
                }
                target.delete()
                if (!tmp.renameTo(target)) throw IOException("cannot move $tmp to $target")
                main.post { listener?.onDownloadSuccess(target) }
            } catch (e: Exception) {
                main.post { listener?.onDownloadFail() }
            }
        }, "apk-download").start()
    }

    private companion object {
        val client = OkHttpClient()
    }
}

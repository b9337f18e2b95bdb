// Stand-in for Luban (image compression), which no registry serves: the per-image result listener.
package top.zibin.luban

import java.io.File

interface OnNewCompressListener {
    fun onStart()

    fun onSuccess(source: String, compressFile: File)

    fun onError(source: String?, e: Throwable?)
}

package com.elrerel.app_anchor.page.verify

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.TestBackend
import com.hjq.window.EasyWindow
import com.elrerel.app_anchor.R
import com.elrerel.waitFor
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

// Helpers shared by the verify and modify tests.

val app get() = RuntimeEnvironment.getApplication()

/** Resources the app's R classes don't name (these layouts are newer than the first commit's R). */
fun res(name: String, type: String) = app.resources.getIdentifier(name, type, app.packageName)
fun id(name: String) = res(name, "id")

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A photo the run makes: a JPEG in the app's cache dir. */
fun photo(name: String, color: Int): File = File(app.cacheDir, "$name.jpg").apply {
    outputStream().use { out ->
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
    }
}

/** A "recording" the run provides for the camera step (the app has no way here to shoot one). */
fun clip(name: String): File = File(app.cacheDir, "$name.mp4").apply { writeBytes(ByteArray(4096) { (it * 7 + name.length).toByte() }) }

/** Taps the add slot of an upload list (the last item while there is room). */
fun RecyclerView.tapAdd() {
    // PictureSelector ignores a second open within 600 ms of the last
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    layoutAndIdle()
    val holder = findViewHolderForAdapterPosition(adapter!!.itemCount - 1)!!
    holder.itemView.findViewById<View>(R.id.btn_add).performClick()
    idle()
}

fun RecyclerView.layoutAndIdle() { measure(1080, 1920); layout(0, 0, 1080, 1920); idle() }

/** PictureSelector's answer after its own screens: the files through the caller's compress engine (when it set
 *  one), then the caller's result listener, as the library hands them on. */
fun pick(vararg files: File) {
    val config = SelectorProviders.getInstance().selectorConfig
    val compressed = mutableMapOf<String, String?>()
    config.compressFileEngine?.let { engine ->
        engine.onStartCompress(app, ArrayList(files.map { Uri.fromFile(it) })) { src, out -> compressed[src] = out }
        waitFor { compressed.size == files.size }
    }
    val media = files.map { f ->
        LocalMedia().apply {
            path = f.path; realPath = f.path
            compressed[f.path]?.let { compressPath = it; isCompressed = true }
        }
    }
    config.onResultCallListener.onResult(ArrayList(media))
    idle()
}

/** The S3 object behind a url the app made (cdn host + key), as the backend stand-in received it. */
fun uploaded(url: String): ByteArray? {
    val backend = TestBackend.get()
    return synchronized(backend) { backend.objects[url.removePrefix(backend.url + "/cdn/")] }
}

/** Texts of the info windows (ToastTool.showInfo) on screen: the EasyWindow stand-in's showing windows. */
fun infoTexts(): List<String> =
    (EasyWindow::class.java.getDeclaredField("SHOWING").apply { isAccessible = true }.get(null) as List<*>)
        .mapNotNull { (it as EasyWindow<*>).contentView?.findViewById<TextView>(id("tv_info"))?.text?.toString() }

/** The next activity the app asked for (not brought up). */
fun nextStarted(): Intent {
    var next: Intent? = null
    waitFor {
        // PictureSelector's own screens: the run answers in their place (pick)
        while (shadowOf(app).peekNextStartedActivity()?.component?.className?.startsWith("com.luck.picture") == true) shadowOf(app).nextStartedActivity
        next = shadowOf(app).nextStartedActivity
        next != null
    }
    return next!!
}

/** The activity the app started next, asserted by class, brought up with its controller. */
fun <T : Activity> launched(type: Class<T>): ActivityController<T> {
    val intent = nextStarted()
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup()
}

/** A child TextView of a step's layout by its text (step 1's "next" has no id). */
fun View.childWithText(text: String): View = (this as ViewGroup).let { g ->
    (0 until g.childCount).map { g.getChildAt(it) }.last { it is TextView && it.text.toString() == text }
}

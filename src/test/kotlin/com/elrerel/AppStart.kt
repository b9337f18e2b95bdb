package com.elrerel

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrerel.app_anchor.page.start.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The program's start in its host (README): the backend stand-in on localhost, AnchorApp from the manifest,
 * StartActivity launched and each activity that the app starts brought up in turn, for start.seconds; a PNG
 * of each screen reached goes to target/start/, and its class and visible texts are printed. start.status
 * (e.g. PASSED) starts logged in as a new anchor with that verify status. Not a test: surefire runs it only
 * when named (-Dtest=AppStart).
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun run() {
        val backend = TestBackend.get()
        System.getProperty("start.status")?.let { loggedInAnchor(it) }
        println("backend stand-in at ${backend.url}")
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(StartActivity::class.java).setup()
        // counted from the first screen: making the application takes its own while
        val end = System.currentTimeMillis() + System.getProperty("start.seconds", "20").toLong() * 1000
        var screen = controller.get() as Activity
        var shots = 0
        var shotAt = System.currentTimeMillis() + 1000
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            // the host's clock follows the real one: delayed work on the main thread comes due
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            Thread.sleep(20)
            if (shotAt in 1..System.currentTimeMillis()) { show(screen, ++shots); shotAt = 0 }
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: continue
            if (shotAt != 0L) show(screen, ++shots)
            // as the host does, the screen left behind stops, and goes when it finished
            controller.pause().stop().apply { if (screen.isFinishing) destroy() }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            controller = Robolectric.buildActivity(type, next).setup()
            screen = controller.get()
            shotAt = System.currentTimeMillis() + 1000
        }
        if (shotAt != 0L) show(screen, ++shots)
    }

    private fun show(activity: Activity, n: Int) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/%02d-%s.png".format(n, activity.javaClass.simpleName)).apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $n: ${activity.javaClass.name} -> $file")
        println("  texts: " + texts(root).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

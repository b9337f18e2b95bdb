package com.elrerel

import android.app.Activity
import android.os.Looper
import android.view.WindowManagerGlobal
import android.widget.TextView
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.network.NetworkManager
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userID
import com.elrerel.storage.userToken
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import kotlin.random.Random

/**
 * Robolectric with the backend stand-in (stubs/backend) up before the application is made: one server per
 * test JVM, the app pointed at it through the service.api setting. Test classes ask for
 * @LazyApplication(ON), so that the application is made after the host is set up and the server started.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // as Android does, the manifest's content providers start before the application's onCreate
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        sandbox.robolectricClassLoader.loadClass(TestBackend::class.java.name).getMethod("beforeApp").invoke(null)
    }
}

object TestBackend {
    private val backend by lazy { Backend().also { System.setProperty("service.api", it.url + "/") } }

    @JvmStatic
    fun get() = backend

    /** The server up; and ARouter, which keeps its first context in statics, made to take the test's new app. */
    @JvmStatic
    fun beforeApp() {
        backend
        for (router in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")))
            router.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    }
}

/** Runs the main looper until done() holds (answers arrive on other threads); fails after timeoutMs. */
fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Texts of the info windows (ToastTool.showInfo) on screen. */
fun infoTexts(): List<String> = WindowManagerGlobal.getInstance().windowViews
    .mapNotNull { it.findViewById<TextView>(com.elrerel.utils.R.id.tv_info)?.text?.toString() }

/** A user of the backend stand-in with an anchor in the given verify status, logged in as the app keeps it. */
fun loggedInAnchor(status: String, name: String = "Anchor"): Backend.User {
    val backend = TestBackend.get()
    val user = backend.addUser(name, phone = "+1555" + (1000000 + Random.nextInt(8999999)))
    backend.setVerifyStatus(user.id, status)
    val token = backend.issueToken(user.id)
    RuntimeEnvironment.getApplication()
    getLocalData().userToken(token)
    getLocalData().userID(user.id)
    NetworkManager.getInstance().updateUserConfig(token)
    return user
}

/** Brings up, as the host would, the activity that the app started last; fails when it started none. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> startedActivity(): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertNotNull("no activity started", intent)
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as T
}

package com.elrerel

import android.os.Looper
import backend.Backend
import org.junit.Assert.assertTrue
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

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
        sandbox.robolectricClassLoader.loadClass(TestBackend::class.java.name).getMethod("get").invoke(null)
    }
}

object TestBackend {
    private val backend by lazy { Backend().also { System.setProperty("service.api", it.url + "/") } }

    @JvmStatic
    fun get() = backend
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

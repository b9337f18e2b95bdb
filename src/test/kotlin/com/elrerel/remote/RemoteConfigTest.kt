/*
 * Checks that app startup fetches the JSON configs the backend lists and stores each under its key
 * in local data, even when an earlier entry has an empty value.
 */
package com.elrerel.remote

import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.storage.getLocalData
import com.elrerel.storage.getRemoteConfig
import com.elrerel.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemoteConfigTest {

    @Test
    fun theStartFetchesTheJsonConfigsAndKeepsThem() {
        val rate = """{"k_rate":0.5,"f_rate":2.0}"""
        // a config the server lists without a value comes first; the ones after it are still kept
        synchronized(TestBackend.get()) { TestBackend.get().jsonConfigs["unset"] = ""; TestBackend.get().jsonConfigs["log_rate"] = rate }
        // Under LazyApplication the app is created only on first access, so this call starts it
        // and with it the fetch.
        RuntimeEnvironment.getApplication()
        // The fetch is asynchronous, so the test waits up to 10000 ms.
        waitFor(10000) { getLocalData().getRemoteConfig("log_rate") == rate }
    }
}

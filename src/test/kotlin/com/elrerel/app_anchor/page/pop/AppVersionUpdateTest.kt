/*
 * Checks that a backend app version one above the installed one brings up the update pop and that
 * its download stores the served APK. The backend gets the newer version number and an APK under
 * apk/0/<version>.apk before a passed anchor reaches home. The test waits for the pop, presses
 * update once the app config has loaded, and waits until progress reads 100% and install is
 * enabled. It then compares the downloaded cache file byte for byte with what was served.
 */
package com.elrerel.app_anchor.page.pop

import android.view.View
import android.widget.TextView
import com.allenliu.versionchecklib.utils.FileHelper
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.app.passedAnchorAtHome
import com.elrerel.arch.manager.AppConfigMgr
import com.elrerel.arch.tool.AppInfoTools
import com.elrerel.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.io.File

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppVersionUpdateTest {

    private val backend = TestBackend.get()

    @Test
    fun aNewerVersionShowsTheUpdatePopAndTheApkDownloads() {
        // Settings.canDrawOverlays returns true, so overlay checks pass.
        ShadowSettings.setCanDrawOverlays(true)
        val newer = AppInfoTools.appVersionCode() + 1
        // Bytes cycle through 0 to 255 (wrapping in toByte), so a truncated or reordered download
        // fails the comparison.
        val apk = ByteArray(200_000) { it.toByte() }
        synchronized(backend) { backend.appVersion = newer; backend.objects["apk/0/$newer.apk"] = apk }
        passedAnchorAtHome()
        waitFor { ShadowDialog.getLatestDialog() is AppVersionUpdatePop }
        val pop = ShadowDialog.getLatestDialog()
        assertTrue(pop.isShowing)
        // Update is pressed only after the app config has loaded.
        waitFor { AppConfigMgr.appConfig() != null }
        pop.findViewById<View>(R.id.btn_update).performClick()
        waitFor(10000) { pop.findViewById<TextView>(R.id.tv_progress).text.toString() == "100%" && pop.findViewById<View>(R.id.btn_install).isEnabled }
        // The APK is stored in the library's download cache directory as <version>.apk.
        val file = File(FileHelper.getDownloadApkCachePath(RuntimeEnvironment.getApplication()) + "$newer.apk")
        assertArrayEquals(apk, file.readBytes())
        // The progress view stays visible after the download completes.
        assertEquals(View.VISIBLE, pop.findViewById<View>(R.id.view_progress).visibility)
    }
}

/*
 * Opens Settings from the home page's Me tab and checks it end to end. The camera and mic switches
 * mirror what the host grants or denies, and the cancel-account row is hidden for this user. A
 * denied mic request leads to the app details settings page, and the About row opens
 * AboutActivity. Logout goes to the login page, clears the token, and ends both the IM connection
 * and the socket. The nextStartedActivity reads are consumed in order, so each check sees the page
 * its own tap started.
 */
package com.elrerel.ui.setting

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.loggedInAnchor
import com.elrerel.startedActivity
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userToken
import com.elrerel.ui.login.LoginActivity
import com.elrerel.ui.user.AboutActivity
import com.elrerel.waitFor
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingActivityTest {

    private val backend = TestBackend.get()

    @Test
    fun settingsFromTheMeTabSwitchPermissionsOpenAboutAndLogOut() {
        val user = loggedInAnchor("PASSED")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.CAMERA)
        app.denyPermissions(Manifest.permission.RECORD_AUDIO)
        ARouter.getInstance().build("/anchor/Main").navigation()
        val home = startedActivity<HomeActivity>()
        (home.mViewBind.viewTabs as ViewGroup).getChildAt(2).performClick()
        // Index 2 of viewTabs is the Me tab; its view_setting row appears only once the tab has
        // loaded.
        waitFor { home.findViewById<View>(com.elrerel.app_anchor.R.id.view_setting) != null }
        // the Me tab loads the user and then opens the socket
        waitFor { backend.socketMessages.any { it.first == user.id } }
        home.findViewById<View>(com.elrerel.app_anchor.R.id.view_setting).performClick()
        val setting = startedActivity<SettingActivity>()

        // switches show what the host grants; the cancel-account row is for the USER type only
        assertTrue(setting.mViewBind.swCamera.isChecked)
        assertFalse(setting.mViewBind.swMic.isChecked)
        assertEquals(View.GONE, setting.mViewBind.viewCancelAccount.visibility)

        // switching the microphone on asks for it; denied with "never ask again" opens the app's settings page
        setting.mViewBind.swMic.performClick()
        val asked = shadowOf(setting).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        // The denial is delivered by hand with the request's own code and arrays; the page then
        // opens the system settings for this package instead of asking again.
        setting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val settingsPage = app.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settingsPage.action)
        assertEquals("package:" + setting.packageName, settingsPage.dataString)

        setting.mViewBind.viewAbout.performClick()
        assertEquals(AboutActivity::class.java.name, app.nextStartedActivity.component!!.className)

        setting.mViewBind.viewLogout.performClick()
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // Logout clears the token at once, while IM and the socket close asynchronously and are
        // polled below.
        assertEquals("", getLocalData().userToken())
        waitFor { RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.SIGN_OUT }
        // Zero means no open socket is left for the user after logout.
        waitFor { backend.push("PING", userId = user.id) == 0 }
    }
}

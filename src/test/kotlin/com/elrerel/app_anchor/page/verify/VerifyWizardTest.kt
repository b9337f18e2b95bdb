/*
 * Drives an unverified anchor through the five-step verify wizard and checks what reaches the
 * backend. StartActivity opens VerifyActivity. Each step is filled through its views. The media
 * steps open the picker with tapAdd and answer it with pick. The test then waits on the activity's
 * view-model LiveData before pressing that step's button. After submit it reads the last verify
 * request, compares each uploaded object byte for byte with the file it came from, and checks the
 * anchor's status and the state page that follows.
 */
package com.elrerel.app_anchor.page.verify

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.app_anchor.page.verify.fragments.VerifyStep2Fragment
import com.elrerel.app_anchor.page.verify.fragments.VerifyStep3Fragment
import com.elrerel.app_anchor.page.verify.fragments.VerifyStep4Fragment
import com.elrerel.app_anchor.page.verify.fragments.VerifyStep5Fragment
import com.elrerel.app_anchor.page.verify.fragments.VerifyStepFragment
import com.elrerel.app_anchor.page.verify.vierifyState.VerifyStateActivity
import com.elrerel.loggedInAnchor
import com.elrerel.waitFor
import com.luck.picture.lib.config.SelectorProviders
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.io.File

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VerifyWizardTest {
    /**
     * The backend for this run; its recorded requests, stored objects and anchor records are what
     * the final assertions read.
     */
    private val backend = TestBackend.get()

    @Before
    fun grantPermissions() {
        // Camera, audio and overlay permissions are granted before each test, and overlay drawing
        // is allowed as well, so the steps and info windows that use them find them already given.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW)
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun unverifiedAnchorFillsTheWizardUploadsAndSubmits() {
        // With this status the start is expected to open VerifyActivity; launched asserts that
        // class before bringing it up.
        val user = loggedInAnchor("UN_VERIFY")
        Robolectric.buildActivity(StartActivity::class.java).setup()
        val verify = launched(VerifyActivity::class.java).get()
        val vm = verify.mViewData

        // 1: name + birthday from the date dialog
        val step1 = verify.step<VerifyStepFragment>().requireView()
        step1.findViewById<EditText>(id("et_name")).setText("Asha")
        step1.findViewById<View>(id("btn_pick_date")).performClick()
        idle()
        // OK is pressed without turning the wheels, so the birthday is the dialog's default,
        // 1990-01-01, as the next assertion checks.
        ShadowDialog.getLatestDialog().findViewById<View>(id("btn_ok")).performClick()
        idle()
        assertEquals("1990-01-01", vm.birthdayData.value)
        // next() finds step 1's button by its text because it has no id; click asserts the button
        // is enabled first, so input the step rejects fails here instead of silently not moving
        // the pager.
        step1.next().click()
        assertEquals(1, verify.pager().currentItem)

        // 2: avatar, picked, compressed and uploaded
        val avatar = photo("avatar", Color.RED)
        verify.step<VerifyStep2Fragment>().list().tapAdd()
        pick(avatar)
        // Waits up to 30 s for the picked avatar to reach avatarData; the step's next button is
        // pressed only after that.
        waitFor(30_000) { vm.avatarData.value!!.isNotEmpty() }
        verify.step<VerifyStep2Fragment>().requireView().findViewById<View>(id("btn_step_next")).click()
        assertEquals(2, verify.pager().currentItem)

        // 3: album of three
        val album = listOf(photo("a1", Color.GREEN), photo("a2", Color.BLUE), photo("a3", Color.YELLOW))
        verify.step<VerifyStep3Fragment>().list().tapAdd()
        // All three photos come back in one answer, as a single pick from the album screen.
        pick(*album.toTypedArray())
        waitFor(30_000) { vm.albumData.value!!.size == 3 }
        verify.step<VerifyStep3Fragment>().requireView().findViewById<View>(id("btn_step_next")).click()
        assertEquals(3, verify.pager().currentItem)

        // 4: a recording, through the camera's result path
        val video = clip("intro")
        verify.step<VerifyStep4Fragment>().list().tapAdd()
        // The generated clip goes back through the same pick path as the photos; its bytes are not
        // a real video.
        pick(video)
        waitFor(30_000) { vm.videoData.value!!.isNotEmpty() }
        verify.step<VerifyStep4Fragment>().requireView().findViewById<View>(id("btn_next")).click()
        assertEquals(4, verify.pager().currentItem)

        // 5: introduction, submit
        val step5 = verify.step<VerifyStep5Fragment>().requireView()
        step5.findViewById<EditText>(id("et_introduction")).setText("Hello, I like music")
        step5.findViewById<View>(id("btn_submit")).click()
        // Submitting starts VerifyStateActivity; launched asserts that class and brings it up.
        val state = launched(VerifyStateActivity::class.java).get()
        idle()

        // The last request to the verify path is the submitted form; its JSON body holds the text
        // fields, the user id and the uploaded urls.
        val sent = backend.requests.last { it.path == "api/anchors/verify" }.json as Map<*, *>
        assertEquals("Asha", sent["name"])
        assertEquals("1990-01-01", sent["birthday"])
        assertEquals("Hello, I like music", sent["introduction"])
        assertEquals(user.id, (sent["user_id"] as Number).toInt())
        // uploaded maps the sent url back to the stored object, so equal bytes show that the file
        // itself arrived, not just that a url was sent.
        assertArrayEquals(avatar.readBytes(), uploaded(sent["avatar"] as String))
        // Compared as sets, so the album order is not checked; the next assertion adds that the
        // three urls are distinct.
        assertEquals(album.map { it.readBytes().toList() }.toSet(), (sent["album_urls"] as List<*>).map { uploaded(it as String)!!.toList() }.toSet())
        assertEquals(3, (sent["album_urls"] as List<*>).toSet().size)
        // single() also requires exactly one video url.
        assertArrayEquals(video.readBytes(), uploaded((sent["video_urls"] as List<*>).single() as String))
        // The backend's record for the anchor must now read PENDING; it is read under the
        // backend's lock.
        assertEquals("PENDING", synchronized(backend) { backend.anchor(user.id).status })
        // VerifyActivity must be finishing once the state page has been started.
        assertTrue(verify.isFinishing)

        // The state page shows the pending view: tv_contentp is visible and no rejection reason is
        // shown.
        assertTrue(state.findViewById<View>(id("tv_contentp")).isShown)
        assertFalse(state.findViewById<View>(id("tv_reason")).isShown)
    }

    /**
     * Asserts the view is enabled, clicks it, then idles the main looper so that work the click
     * posts, such as a page change, has run before the next assertion.
     */
    private fun View.click() { assertTrue("enabled", isEnabled); performClick(); idle() }

    /**
     * Picks a step fragment by type from the activity's fragments; first() throws if that step's
     * fragment is not attached.
     */
    private inline fun <reified F : Fragment> VerifyActivity.step(): F = supportFragmentManager.fragments.first { it is F } as F
    private fun Fragment.list() = requireView().findViewById<RecyclerView>(id("rv_data"))
    private fun VerifyActivity.pager() = findViewById<ViewPager2>(id("view_pager"))
    /**
     * Resolves the verify_next string by name and looks up step 1's next button by that text.
     */
    private fun View.next() = childWithText(context.getString(res("verify_next", "string")))
}

/*
 * Checks the rules of the multi-step anchor verify form: how many album photos step 3 accepts and
 * which fields each step needs before going on or submitting. Steps are reached by setting the
 * view model's zero-based currentStep and found as fragments by type in the activity's fragment
 * manager. Camera, audio and overlay permissions are granted before each test. The album test adds
 * photos through the picker and watches the picker's limit and the next button. The field test
 * checks that next and submit stay disabled until their fields are set, and that submit reports
 * the first missing field while nothing is sent.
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
class VerifyStepRulesTest {
    private val backend = TestBackend.get()

    /**
     * Runs before each test, so picker and camera flows do not stop at permission checks.
     */
    @Before
    fun grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW)
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun albumStepTakesThreeToEightImages() {
        // An anchor that is not yet verified, which the verify form is for.
        loggedInAnchor("UN_VERIFY", "Album")
        val verify = Robolectric.buildActivity(VerifyActivity::class.java).setup().get()
        // currentStep is zero-based, so 2 selects the third step, VerifyStep3Fragment.
        verify.mViewData.currentStep.value = 2
        idle()
        val step3 = verify.step<VerifyStep3Fragment>()
        // The next button is looked up by its resource name.
        val next = step3.requireView().findViewById<View>(id("btn_step_next"))

        step3.list().tapAdd()
        // The picker's limit is eight minus the photos already held: 8 with none, then 8 − 2 = 6,
        // then 8 − 3 = 5.
        assertEquals(8, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        pick(photo("b1", Color.RED), photo("b2", Color.GREEN))
        // Photos are added asynchronously, so the test waits for the count with a long timeout.
        waitFor(30_000) { verify.mViewData.albumData.value!!.size == 2 }
        idle()
        // Two photos are below the minimum of three, so next stays disabled.
        assertFalse(next.isEnabled)

        step3.list().tapAdd()
        assertEquals(6, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        pick(photo("b3", Color.BLUE))
        waitFor(30_000) { verify.mViewData.albumData.value!!.size == 3 }
        idle()
        assertTrue(next.isEnabled)

        step3.list().tapAdd()
        assertEquals(5, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        // Five more photos, b4 to b8, each a different shade of red (red 120 to 240), making eight
        // in all.
        pick(*(4..8).map { photo("b$it", Color.rgb(it * 30, 0, 0)) }.toTypedArray())
        waitFor(30_000) { verify.mViewData.albumData.value!!.size == 8 }
        // full: eight photos and no add slot left
        assertEquals(8, step3.list().adapter!!.itemCount)
        // Lays out the list so a view holder exists for every position before they are checked.
        step3.list().layoutAndIdle()
        // Every one of the eight cells holds a photo view, so none of them is an add cell.
        assertTrue((0 until 8).all { step3.list().findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(id("iv_photo")) != null })
    }

    @Test
    fun stepsWaitForTheirFieldsAndSubmitNamesTheFirstMissing() {
        loggedInAnchor("UN_VERIFY", "Missing")
        val verify = Robolectric.buildActivity(VerifyActivity::class.java).setup().get()
        // The first step is a VerifyStepFragment; its root view is used for lookups.
        val step1 = verify.step<VerifyStepFragment>().requireView()
        val next1 = step1.next()
        assertFalse(next1.isEnabled)
        step1.findViewById<EditText>(id("et_name")).setText("Mira")
        idle()
        assertFalse(next1.isEnabled)                        // birthday still missing
        // Later steps also start with next disabled.
        assertFalse(verify.step<VerifyStep2Fragment>().requireView().findViewById<View>(id("btn_step_next")).isEnabled)
        assertFalse(verify.step<VerifyStep4Fragment>().requireView().findViewById<View>(id("btn_next")).isEnabled)

        // the last step's submit checks the fields in form order and stops at the first missing one
        verify.mViewData.currentStep.value = 4
        idle()
        val step5 = verify.step<VerifyStep5Fragment>().requireView()
        val submit = step5.findViewById<View>(id("btn_submit"))
        step5.findViewById<EditText>(id("et_introduction")).setText("Hi")
        // Submit is enabled by the introduction alone; missing fields are reported on click
        // instead.
        assertTrue(submit.isEnabled)
        submit.click()
        // The name is set, so birthday is the first missing field.
        waitFor { "Birthday should be filled" in infoTexts() }
        // Setting the birthday moves the first missing field on to the avatar.
        verify.mViewData.birthdayData.value = "1995-05-05"
        submit.click()
        waitFor { "Avatar not uploaded" in infoTexts() }
        // A submit that stops at a missing field sends no verify request with the entered name.
        assertTrue(backend.requests.none { it.path == "api/anchors/verify" && it.body.contains("Mira") })
    }

    /**
     * Asserts the button is enabled first, so clicking a disabled button fails the test instead of
     * silently doing nothing.
     */
    private fun View.click() { assertTrue("enabled", isEnabled); performClick(); idle() }

    /**
     * Returns the first fragment of type F; first throws NoSuchElementException if the step is not
     * attached.
     */
    private inline fun <reified F : Fragment> VerifyActivity.step(): F = supportFragmentManager.fragments.first { it is F } as F
    /**
     * The step's rv_data RecyclerView.
     */
    private fun Fragment.list() = requireView().findViewById<RecyclerView>(id("rv_data"))
    private fun VerifyActivity.pager() = findViewById<ViewPager2>(id("view_pager"))
    /**
     * The step's next button, found by its label text instead of by view id.
     */
    private fun View.next() = childWithText(context.getString(res("verify_next", "string")))
}

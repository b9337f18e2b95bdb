/*
 * Checks the date dialog as the modify page uses it. The page shows the stored birthday, and the
 * dialog opens on its own default and year range. OK writes the picked date back to the page, and
 * Cancel leaves it. The birthday is set in TestBackend and loaded through UserMgr before
 * navPageByInfo opens ModifyInfoActivity with that info.
 */
package com.elrerel.common.dialog

import android.widget.NumberPicker
import android.widget.TextView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.modify.ModifyInfoActivity
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.router.navPageByInfo
import com.elrerel.startedActivity
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PickDateDialogTest {

    private val backend = TestBackend.get()

    @Test
    fun theModifyPageTakesThePickedBirthdayAndCancelKeepsIt() {
        val user = loggedInAnchor("PASSED")
        // Set under the backend's lock, then fetched by getAnchorInfo and awaited, so the page
        // opens with it.
        synchronized(backend) { backend.anchor(user.id).birthday = "1995-06-15" }
        UserMgr.getInstance().getAnchorInfo()
        waitFor { UserMgr.getInstance().anchorVerifyInfoLD.value?.birthday == "1995-06-15" }
        navPageByInfo("/anchor/verify/modify", UserMgr.getInstance().anchorVerifyInfoLD.value)
        val page = startedActivity<ModifyInfoActivity>()
        // The first child of the date button is the text that shows the date.
        val birthday = page.mViewBind.btnPickDate.getChildAt(0) as TextView
        waitFor { birthday.text.toString() == "1995-06-15" }

        page.mViewBind.btnPickDate.performClick()
        var dialog = ShadowDialog.getLatestDialog() as PickDateDialog
        val wheels = dialog.mViewBind.pickDate
        // opens on 1990-01-01; years run from 100 years back to this one
        assertEquals(listOf(1990, 1, 1), listOf(wheels.selectedYear, wheels.selectedMonth, wheels.selectedDay))
        // The year wheel is the picker's first child; its bounds are read from the NumberPicker.
        val year = wheels.getChildAt(0) as NumberPicker
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals(listOf(thisYear - 100, thisYear), listOf(year.minValue, year.maxValue))
        // Sets the wheels directly to 2001-02-03 instead of scrolling them.
        wheels.setDefaultValue(com.github.gzuliyujiang.wheelpicker.entity.DateEntity.target(2001, 2, 3))
        dialog.mViewBind.btnOk.performClick()
        assertFalse(dialog.isShowing)
        // The page writes month and day with two digits, as 2001-02-03.
        waitFor { birthday.text.toString() == "2001-02-03" }

        page.mViewBind.btnPickDate.performClick()
        dialog = ShadowDialog.getLatestDialog() as PickDateDialog
        dialog.mViewBind.btnCancel.performClick()
        assertFalse(dialog.isShowing)
        waitFor { true }
        // Cancel must leave the text from the last OK unchanged.
        assertEquals("2001-02-03", birthday.text.toString())
    }
}

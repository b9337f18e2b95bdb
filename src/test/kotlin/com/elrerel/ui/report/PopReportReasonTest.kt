/*
 * Tests the report dialog shown over the home page. It lists five reasons, and submit enables once
 * one is picked. A failed report keeps the dialog up with the server's message and emits nothing.
 * A successful one closes the dialog and stores the report with reporter, type, reason text and
 * target. It also emits the target's ID once on UserMgr.userReportFlow, which the test collects
 * into a thread-safe list.
 */
package com.elrerel.ui.report

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.infoTexts
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.startedActivity
import com.elrerel.user.R
import com.elrerel.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PopReportReasonTest {

    private val backend = TestBackend.get()

    @Test
    fun aPickedReasonIsReportedAndTheReportedUserEmitted() {
        val me = loggedInAnchor("PASSED")
        val caller = backend.addUser("Caller")
        ARouter.getInstance().build("/anchor/Main").navigation()
        val home = startedActivity<HomeActivity>()
        val reported = CopyOnWriteArrayList<Int>()
        // Dispatchers.Unconfined starts the collector at once in the current thread, so it is
        // already subscribed when the dialog is shown.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { UserMgr.instance.userReportFlow.collect { reported.add(it) } }

        PopReportReason.show(home, "video_call", caller.id)
        val pop = ShadowDialog.getLatestDialog() as PopReportReason
        waitFor { pop.isShowing }
        val list = pop.findViewById<RecyclerView>(R.id.rv_list)!!
        val submit = pop.findViewById<TextView>(R.id.btn_submit)!!
        waitFor { list.childCount == 5 }
        assertEquals(listOf("Pornography", "Insult and abuse", "Faceless", "attitude message", "False information"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_content).text.toString() })
        assertFalse(submit.isEnabled)
        // Child 2 is "Faceless", the content expected in the stored report.
        list.getChildAt(2).performClick()
        assertTrue(submit.isEnabled)

        // refused: the server's message shows and the dialog stays for a retry
        backend.failNext("api/reports", 500, "Report failed")
        submit.performClick()
        waitFor { "Report failed" in infoTexts() }
        assertTrue(pop.isShowing)
        assertTrue(reported.isEmpty())

        submit.performClick()
        waitFor { !pop.isShowing }
        val report = synchronized(backend) { backend.reports.last() }
        assertEquals(me.id, report.reporterId)
        assertEquals("video_call", report.type)
        assertEquals("Faceless", report.content)
        // targetUserId is read through Number because the backend's parsed value need not be an
        // Int.
        assertEquals(caller.id, (report.targetUserId as Number).toInt())
        assertEquals(listOf(caller.id), reported.toList())
        assertTrue("Submitted" in infoTexts())
        // Cancelling the scope stops the collector so it does not outlive the test.
        scope.cancel()
    }
}

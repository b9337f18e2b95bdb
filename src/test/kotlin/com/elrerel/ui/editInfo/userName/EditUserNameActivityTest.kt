/*
 * Drives the name editor for a logged-in user. The field starts with the name loaded into UserMgr.
 * An empty name is refused on the page with no request sent. A server refusal shows its message
 * and leaves both the page and the stored name unchanged. An accepted name finishes the page,
 * reaches the backend as "username" and updates userInfoLD.
 */
package com.elrerel.ui.editInfo.userName

import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.infoTexts
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.startedActivity
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditUserNameActivityTest {

    private val backend = TestBackend.get()

    /**
     * Only POSTs to api/users/me by this user count, so requests from other tests or users on the
     * shared backend cannot interfere.
     */
    private fun nameRequests(userId: Int) = backend.requests.filter { it.method == "POST" && it.path == "api/users/me" && it.userId == userId }

    @Test
    fun nameEditSendsTheTypedNameRefusesAnEmptyOneAndShowsARefusal() {
        val user = loggedInAnchor("PASSED", name = "Olga")
        UserMgr.getInstance().getUserInfo()
        // Waiting for the load makes the field open filled with "Olga".
        waitFor { UserMgr.getInstance().userInfoLD.value?.userName == "Olga" }
        ARouter.getInstance().build("/user/user_edit_name").navigation()
        val page = startedActivity<EditUserNameActivity>()
        assertEquals("Olga", page.mViewBind.etUserName.text.toString())

        page.mViewBind.etUserName.setText("")
        page.mViewBind.btnSure.performClick()
        waitFor { "please input user name" in infoTexts() }
        assertTrue(nameRequests(user.id).isEmpty())

        // Only the next save gets 40010 and this message; the save after it goes through.
        backend.failNext("api/users/me", 40010, "Name not allowed")
        page.mViewBind.etUserName.setText("Bad name")
        page.mViewBind.btnSure.performClick()
        waitFor { "Name not allowed" in infoTexts() }
        assertFalse(page.isFinishing)
        assertEquals("Olga", synchronized(backend) { backend.users.getValue(user.id).name })

        page.mViewBind.etUserName.setText("Olga Two")
        page.mViewBind.btnSure.performClick()
        waitFor { page.isFinishing }
        assertEquals("Olga Two", nameRequests(user.id).last().json.let { it as Map<*, *> }["username"])
        assertEquals("Olga Two", synchronized(backend) { backend.users.getValue(user.id).name })
        // The LiveData update can arrive after the page finishes, so it is polled.
        waitFor { UserMgr.getInstance().userInfoLD.value?.userName == "Olga Two" }
    }
}

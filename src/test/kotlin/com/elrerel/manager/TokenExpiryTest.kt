/*
 * Checks that a 401 on the start page's request ends a logged-in session. The test logs an anchor
 * in through the shared test backend and brings up user info, the socket and the IM connection. It
 * then drops the user's tokens from the backend so the next request is refused. After that it
 * builds StartActivity and asserts four things: the login page opens over a cleared task, the
 * stored token, user ID and user info are reset, UserMgr holds no user, and both IM and the socket
 * end.
 */
package com.elrerel.manager

import android.content.Intent
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.arch.manager.AppSocketMgr
import com.elrerel.chat.manager.ChatMgr
import com.elrerel.loggedInAnchor
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userID
import com.elrerel.storage.userToken
import com.elrerel.ui.login.LoginActivity
import com.elrerel.waitFor
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TokenExpiryTest {
    /** Logged in (user info, socket and IM up), the server no longer knows the token: the start's request gets 401. */
    @Test
    fun expiredTokenClearsTheSessionAndOpensLogin() {
        val backend = TestBackend.get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val user = loggedInAnchor("PASSED")
        UserMgr.getInstance().getUserInfo()
        ChatMgr.getInstance().loginIM()
        // All three must hold before the token is dropped, or a later SIGN_OUT or a zero push
        // count could just mean the session never came up; the test reads a positive push count as
        // the user's socket being live.
        waitFor {
            getLocalData().getString("user_info").isNotEmpty() && backend.push("PONG", userId = user.id) > 0 &&
                RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED
        }
        // Removing every token entry that maps to this user makes the backend reject the session;
        // the lock matches how the tests touch the backend's shared maps.
        synchronized(backend) { backend.tokens.values.removeAll { it == user.id } }

        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor { app.peekNextStartedActivity() != null }
        val login = app.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // With FLAG_ACTIVITY_CLEAR_TASK the login page replaces the whole back stack, so Back
        // cannot return into the expired session.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("", getLocalData().userToken())
        // The test expects -1 as the cleared user ID and an empty string for the cleared token and
        // user info.
        assertEquals(-1, getLocalData().userID())
        assertEquals("", getLocalData().getString("user_info"))
        assertNull(UserMgr.getInstance().userInfo())
        // Sign-out happens asynchronously, so it is polled: IM must reach SIGN_OUT and a push to
        // the user must reach no socket.
        waitFor { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.SIGN_OUT && backend.push("PONG", userId = user.id) == 0 }
    }
}

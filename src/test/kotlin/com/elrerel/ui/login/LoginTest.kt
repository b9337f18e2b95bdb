package com.elrerel.ui.login

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.app_anchor.page.verify.VerifyActivity
import com.elrerel.common.dialog.UserAgreeDialog
import com.elrerel.manager.UserMgr
import com.elrerel.startedActivity
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userID
import com.elrerel.storage.userToken
import com.elrerel.ui.login.phone.LoginPhoneActivity
import com.elrerel.ui.login.phone.fragments.AuthCodeFragment
import com.elrerel.ui.login.phone.fragments.PhoneNumFragment
import com.elrerel.user.databinding.FragmentAuthCodeBinding
import com.elrerel.waitFor
import com.elrerel.widgets.pickCNT.PickCNTView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginTest {
    /** Runs the main looper with its clock until done() holds. */
    private fun until(done: () -> Boolean) = waitFor(10000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /** The text of the info window (ToastTool.showInfo) on screen, if one shows. */
    private fun toastText(): String? {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.mapNotNull { it.findViewById<TextView>(com.elrerel.utils.R.id.tv_info)?.text?.toString() }.lastOrNull()
    }

    /** Logged out, from the start: the login page that opens after 1.5 s. */
    private fun loginPage(): LoginActivity {
        RuntimeEnvironment.getApplication()
        UserMgr.getInstance().clearUserInfo()
        Robolectric.buildActivity(StartActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return startedActivity()
    }

    @Test
    fun uncheckedPrivacyAsksForAgreementThenGoesOn() {
        val login = loginPage()
        login.mViewBind.btnPhoneLogin.performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        val dialog = ShadowDialog.getLatestDialog() as UserAgreeDialog
        assertTrue(dialog.isShowing)
        dialog.mViewBind.tvAgree.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(login.mViewData.checkPrivacyData.value!!)
        startedActivity<LoginPhoneActivity>()
    }

    /** From the login page, the phone page with +86 picked and the number typed, on to the code page. */
    private fun codePage(number: String): Pair<LoginPhoneActivity, FragmentAuthCodeBinding> {
        val login = loginPage()
        login.mViewBind.btnCheckPrivacy.performClick()
        until { login.mViewData.checkPrivacyData.value == true }
        login.mViewBind.btnPhoneLogin.performClick()
        val phonePage = startedActivity<LoginPhoneActivity>()
        val phone = phonePage.supportFragmentManager.fragments.filterIsInstance<PhoneNumFragment>().single().mViewBind
        (phone.linePhoneNum.getChildAt(0) as PickCNTView).countryCode = 86
        (phone.linePhoneNum.getChildAt(1) as EditText).setText(number)
        phone.btnNext.performClick()
        until { phonePage.mViewBind.viewPager.currentItem == 1 }
        until { phonePage.supportFragmentManager.fragments.any { it is AuthCodeFragment && it.isResumed } }
        val auth = phonePage.supportFragmentManager.fragments.filterIsInstance<AuthCodeFragment>().single().mViewBind
        until { auth.viewAuthCode.width > 0 }
        return phonePage to auth
    }

    @Test
    fun phoneLoginWithSmsCode() {
        val backend = TestBackend.get()
        val (phonePage, auth) = codePage("13800001234")
        val code = backend.smsCode("+8613800001234")!!
        // SingleWordView wires its boxes on the first global layout after it is made; under Robolectric none reached
        // it once the pager brought the page in (seen: boxes filled, no watcher on them), so it is dispatched here
        auth.viewAuthCode.viewTreeObserver.dispatchOnGlobalLayout()
        fun type(digits: String) {
            auth.viewAuthCode.children.forEachIndexed { i, box -> (box as EditText).setText(digits[i].toString()) }
            until { phonePage.mViewData.authCodeData.value == digits }
        }

        // wrong code: refused with the server's message, nothing stored, no page opened
        type(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        auth.btnLogin.performClick()
        until { toastText() == "Verification code is wrong" }
        assertEquals("", getLocalData().userToken())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        // one press of delete, held past the 100 ms guard, clears the last box only
        val boxes = auth.viewAuthCode.children.map { it as EditText }.toList()
        boxes.last().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        Thread.sleep(150)
        boxes.last().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        assertEquals(listOf(1, 0), boxes.takeLast(2).map { it.text.length })

        // the code sent logs in: token and user info stored, a new anchor goes to verification
        type(backend.smsCode("+8613800001234")!!)
        auth.btnLogin.performClick()
        until { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(VerifyActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        val user = synchronized(backend) { backend.users.values.single { it.phone == "+8613800001234" } }
        assertEquals(user.id, synchronized(backend) { backend.tokens[getLocalData().userToken()] })
        until { getLocalData().userID() == user.id && UserMgr.getInstance().userInfo()?.id == user.id }
        assertTrue(getLocalData().getString("user_info").contains(user.name))
    }

    @Test
    fun getCodeWaitsForTheCountdown() {
        val (_, auth) = codePage("13800005678")
        fun sent() = TestBackend.get().requests.count { it.path == "api/auth/sms" && "13800005678" in it.body }
        fun tap() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { auth.btnAuth.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        assertEquals(1, sent())

        // a tap at 3 s, while it counts down, asks for no second code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        tap()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        assertEquals(1, sent())

        // at 0 the button takes taps again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58))
        until { auth.btnAuth.isEnabled }
        tap()
        until { sent() == 2 }
    }
}

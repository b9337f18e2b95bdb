/*
 * Drives a logged-in anchor with status PASSED from the start screen into the home screen and
 * checks that each of its three tabs shows data seeded into the shared test backend. The test
 * first fills the backend with followers, finished calls, income, two gifts with PNG icons and
 * their gift records, then launches StartActivity and takes the HomeActivity it starts. Tab
 * fragments are read by index from the home screen's view data (profile 0, chat 1, Me 2), and tabs
 * are switched by clicking children of the tab bar. The icon checks rest on redPng and pixel:
 * every served icon is solid red, so a grey centre pixel shows the app recoloured it.
 */
package com.elrerel.app_anchor.page.main

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.app_anchor.page.tabs.chat.ChatConversationFragment
import com.elrerel.app_anchor.page.tabs.chat.callHistory.adapter.CallHistoryStackAdapter
import com.elrerel.app_anchor.page.tabs.me.MeFragment
import com.elrerel.app_anchor.page.tabs.modify.ModifyFragment
import com.elrerel.infoTexts
import com.elrerel.loggedInAnchor
import com.elrerel.startedActivity
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * NATIVE graphics mode is needed so decoded bitmaps carry real pixel colours for pixel() to read;
 * the application is only created on first access.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTabsTest {
    /**
     * One backend object shared by the test and the app under test, so direct field writes below
     * are made while holding its lock.
     */
    private val backend = TestBackend.get()

    /**
     * Builds an 8 by 8 PNG filled with RGB 0xFF0000 through AWT ImageIO, giving the app an icon
     * whose colour is known exactly after decoding.
     */
    private fun redPng(): ByteArray = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, 0xFF0000)
        ImageIO.write(image, "png", out)
    }.toByteArray()

    /**
     * Returns the centre pixel of the view's bitmap (for an 8 by 8 image, pixel 4,4), or null
     * while the drawable is not a BitmapDrawable, which the waits below treat as "icon not loaded
     * yet".
     */
    private fun pixel(view: ImageView): Int? =
        ((view.drawable as? BitmapDrawable)?.bitmap as Bitmap?)?.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun fromTheStartEachTabShowsTheAnchorsData() {
        val me = loggedInAnchor("PASSED", "Nova")
        // Two followers, so the chat tab's total reads "2".
        val fans = (1..2).map { backend.addUser("Fan$it") }
        // Five callers, one more than the chat tab's call stack holds, so the test can see which
        // one is left out.
        val callers = (1..5).map { backend.addUser("Caller$it") }
        synchronized(backend) { backend.anchor(me.id).apply { name = "Nova"; introduction = "Hi from Nova" } }
        fans.forEach { backend.addFollower(me.id, it.id) }
        callers.forEach { backend.addVideoCall(it.id, me.id, "FINISHED", 65_000) }
        // The income of 120 is what the Me tab later shows as the balance.
        backend.addIncome(me.id, 120, targetUserId = callers[0].id)
        val rose = backend.addGift("Rose", 10, 5)
        val kiss = backend.addGift("Kiss", 20, 10)
        synchronized(backend) {
            // The icons are stored under gifts/<gift name>.png, one per gift, so both wall rows
            // can load a picture.
            backend.objects["gifts/Rose.png"] = redPng(); backend.objects["gifts/Kiss.png"] = redPng()
            // Rose is recorded with a count of 3 and Kiss with 0, which the wall shows as "x3" and
            // "x0" and uses to pick the grey icon.
            backend.giftRecords += Backend.GiftRecord(me.id, fans[0].id, rose.id, 3, null, false)
            backend.giftRecords += Backend.GiftRecord(me.id, fans[0].id, kiss.id, 0, null, false)
        }

        Robolectric.buildActivity(StartActivity::class.java).setup()
        // StartActivity routes asynchronously, so the test polls until it has started another
        // activity.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val home = startedActivity<HomeActivity>()
        // The fragment list is indexed in tab order: 0 profile, 1 chat, 2 Me.
        val fragments = home.mViewData.fragments

        // Profile (first tab): name, introduction, gift wall with the zero count grey
        val profile = fragments[0] as ModifyFragment
        waitFor { profile.giftAdapter.items.size == 2 }
        val wall = profile.mViewBind.rvMyGift
        // The wall is checked only after both rows are laid out and both icons are decoded,
        // otherwise pixel would return null.
        waitFor { wall.childCount == 2 && (0..1).all { pixel(wall.getChildAt(it).findViewById(R.id.iv_gift)) != null } }
        assertEquals("Nova", profile.mViewBind.tvName.text.toString())
        assertEquals("Hi from Nova", profile.mViewBind.tvContent.text.toString())
        // Rows are keyed by gift name because the test does not fix the order of the wall.
        val rows = (0..1).map { wall.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals("x3", rows.getValue("Rose").findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals("x0", rows.getValue("Kiss").findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals(Color.RED, pixel(rows.getValue("Rose").findViewById(R.id.iv_gift)))
        // A grey produced from pure red has equal red, green and blue parts, so the next two
        // asserts check that the zero-count icon lost its colour.
        val grey = pixel(rows.getValue("Kiss").findViewById(R.id.iv_gift))!!
        assertEquals(Color.red(grey), Color.green(grey))
        assertEquals(Color.green(grey), Color.blue(grey))

        // Chat: likes-me count and the last four call partners
        home.mViewBind.viewTabs.getChildAt(1).performClick()
        val chat = fragments[1] as ChatConversationFragment
        // The fragment must be resumed before its views hold loaded data.
        waitFor { chat.isResumed && chat.mViewBind.tvTotalNum.text.toString() == "2" }
        val stack = chat.mViewBind.rvList.adapter as CallHistoryStackAdapter
        waitFor { stack.items.size == 4 }
        // Of the five calls the stack keeps the last four, so the expected ids are callers 2 to 5
        // in the order the calls were added.
        assertEquals(callers.drop(1).map { it.id }, stack.items.map { stack.getVideoUserInfo(it)!!.id })

        // Me: name, ID, balance; the copy button puts the ID on the clipboard
        home.mViewBind.viewTabs.getChildAt(2).performClick()
        val meTab = fragments[2] as MeFragment
        // The Me tab is read only once it is resumed and the balance from the seeded income has
        // arrived.
        waitFor { meTab.isResumed && meTab.mViewBind.tvGolds.text.toString() == "120" }
        assertEquals("Nova", meTab.mViewBind.tvName.text.toString())
        assertEquals("ID:${me.uid}", meTab.mViewBind.tvInfo.text.toString())
        meTab.mViewBind.btnCop.performClick()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reading the primary clip's first item checks that the copy button placed the bare uid,
        // without the "ID:" prefix.
        assertEquals(me.uid, clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitFor { "Copied" in infoTexts() }
    }
}

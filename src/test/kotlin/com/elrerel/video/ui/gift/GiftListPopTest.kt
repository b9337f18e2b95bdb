/*
 * These Robolectric tests cover the gift lists on both sides of a call, against the in-process
 * TestBackend. One test taps the anchor's gift button on HostVideoCallActivity and reads a row of
 * GiftPriceListPop. The other uses a call from userCallingAnchor: it sends a gift from
 * GiftListPop, then checks the backend's gift record, the call screen's gift list and animation,
 * and the recharge hook for a gift the balance cannot pay. Both tests read the shared gifts pair,
 * which is created on its first read.
 */
package com.elrerel.video.ui.gift

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.bean.AnchorInfo
import com.elrerel.video.R
import com.elrerel.video.manager.ActionInterceptorListener
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.video.ui.userVideoCall.userCallingAnchor
import com.elrerel.waitFor
import com.elrerel.loggedInAnchor
import com.elrerel.bean.UserType
import com.elrerel.manager.UserMgr
import com.elrerel.video.pop.giftPriceList.GiftPriceListPop
import com.elrerel.video.ui.hostVideoCall.HostVideoCallActivity
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.airbnb.lottie.LottieAnimationView
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GiftListPopTest {
    private val backend = TestBackend.get()

    companion object {
        /** The backend's two gifts (the app keeps the first list it loads): Rose 10, Car 500, with pictures. */
        val gifts by lazy {
            val backend = TestBackend.get()
            // Encodes one 16x16 PNG and stores it under both keys. addGift's default picture URL
            // is url/cdn/gifts/Name.png, and the backend serves cdn paths from objects by the rest
            // of the path, such as gifts/Rose.png.
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Backend state is edited under the backend's own lock, since its server threads read
            // it.
            synchronized(backend) { backend.objects["gifts/Rose.png"] = png.toByteArray(); backend.objects["gifts/Car.png"] = png.toByteArray() }
            // Returns Pair(Rose, Car). Rose costs 10 and earns 5; Car costs 500 and earns 250.
            backend.addGift("Rose", userPrice = 10, anchorIncome = 5) to backend.addGift("Car", userPrice = 500, anchorIncome = 250)
        }
    }

    @Test
    fun theAnchorsGiftButtonListsWhatEachGiftEarns() {
        // Read only so the gifts are seeded before the screen loads its list.
        gifts
        loggedInAnchor("PASSED")
        UserMgr.getInstance().userType = UserType.ANCHOR
        val screen = Robolectric.buildActivity(HostVideoCallActivity::class.java).setup()
        screen.get().mViewBind.btnGift.performClick()
        // A direct cast: if the button opened some other dialog, the test fails with
        // ClassCastException.
        val pop = ShadowDialog.getLatestDialog() as GiftPriceListPop
        // The list is filled asynchronously, so the test waits for both gifts before reading rows.
        waitFor { pop.findViewById<RecyclerView>(R.id.rv_gift)?.adapter?.itemCount == 2 }
        val list = pop.findViewById<RecyclerView>(R.id.rv_gift)!!
        // Measure and layout give the RecyclerView a 1080x1200 area so it binds view holders.
        // Without them, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1200)
        val car = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Car", car.findViewById<TextView>(R.id.tv_name).text.toString())
        // Row 1 is Car, in backend order. It shows the anchor's income of 250, not the user price
        // of 500.
        assertEquals("250", car.findViewById<TextView>(R.id.tv_coin_num).text.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun giftsAreListedSentAndPlayedAndAGiftBeyondTheBalanceAsksForARecharge() {
        val rose = gifts.first
        // 100 diamonds pay for Rose at 10 but not for Car at 500.
        val (screen, call) = userCallingAnchor(diamonds = 100, anchorDiamondPerMinute = 10)
        val activity = screen.get()
        val recharges = mutableListOf<String>()
        // the app's recharge hook (the anchor app leaves it empty)
        VideoChatMgr.getInstance().actionInterceptor = object : ActionInterceptorListener by VideoChatMgr.getInstance().actionInterceptor {
            override fun showRechargeAction(from: String, scenes: String, anchorInfo: AnchorInfo?, pgcId: String?, showNow: Boolean, callback: (Boolean) -> Unit) {
                recharges.add(from)
            }
        }

        // the gift button opens the list from the API
        activity.mViewBind.btnGift.performClick()
        // dialog is read through get(), since it may be empty until the pop shows.
        waitFor { GiftListPop.dialog.get()?.findViewById<RecyclerView>(R.id.rv_gift)?.adapter?.itemCount == 2 }
        val pop = GiftListPop.dialog.get()!!
        val list = pop.findViewById<RecyclerView>(R.id.rv_gift)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1200)
        // Taps the row at adapter position i. It only works after the layout above has bound that
        // row.
        fun tap(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()

        // first tap selects, second sends: given at the backend, listed and played on the call screen
        tap(0); tap(0)
        // Matches Rose's record by gift id and by the call's id, which the backend stores from
        // video_call_id.
        waitFor { synchronized(backend) { backend.giftRecords.any { it.giftId == rose.id && it.videoCallId == call.id } } }
        waitFor { activity.mViewBind.rvGiftList.adapter!!.itemCount == 1 }
        // A longer limit than the other waits, for the animation view to be added to flAni.
        waitFor(10000) { activity.mViewBind.flAni.childCount > 0 }
        assertTrue(activity.mViewBind.flAni.getChildAt(0) is LottieAnimationView)
        // The animation view's tag holds the id of the gift it plays.
        assertEquals(rose.id, activity.mViewBind.flAni.getChildAt(0).tag)

        // the car costs more than the 100 diamonds: the recharge action, nothing given
        tap(1); tap(1)
        // Exactly one recharge request, made with from "gift".
        assertEquals(listOf("gift"), recharges)
        // The backend still holds only Rose's record; no Car record was added.
        assertEquals(1, synchronized(backend) { backend.giftRecords.size })
        screen.pause().stop().destroy()
    }
}

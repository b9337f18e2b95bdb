/*
 * Opens the modify-info screen for a passed anchor whose record the backend already holds, edits
 * it and checks what the app resubmits. The backend record is seeded with name, birthday,
 * introduction, avatar, three album photos and one video, all under the backend's cdn path. The
 * app's UserMgr then fetches the anchor info, and that value is passed to the modify route the way
 * the profile tab passes it. After the screen's fields are checked against the seed, one photo is
 * added and the introduction changed. The last request to api/anchors/verify is read back to check
 * that untouched fields go out unchanged and the new photo is included.
 */
package com.elrerel.app_anchor.page.modify

import android.graphics.Color
import android.view.View
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.verify.launched
import com.elrerel.app_anchor.page.verify.photo
import com.elrerel.app_anchor.page.verify.pick
import com.elrerel.app_anchor.page.verify.idle
import com.elrerel.app_anchor.page.verify.infoTexts
import com.elrerel.app_anchor.page.verify.tapAdd
import com.elrerel.app_anchor.page.verify.uploaded
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.router.navPageByInfo
import com.elrerel.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ModifyInfoTest {
    private val backend = TestBackend.get()

    @Test
    fun passedAnchorEditsThePrefilledInfoAndResubmits() {
        // Logs in an anchor whose verify status is PASSED.
        val user = loggedInAnchor("PASSED")
        // Media URLs point at the backend's cdn path so the app can load and re-send them.
        val cdn = backend.url + "/cdn/"
        synchronized(backend) {
            backend.anchor(user.id).apply {
                name = "Lena"; birthday = "1992-03-04"; introduction = "Old intro"; avatar = cdn + "old/avatar.jpg"
                albumUrls = listOf(cdn + "old/1.jpg", cdn + "old/2.jpg", cdn + "old/3.jpg"); videoUrls = listOf(cdn + "old/v.mp4")
            }
        }
        // what the Profile tab's edit passes: the anchor info the app fetched
        UserMgr.getInstance().getAnchorInfo()
        // The navigation below needs the fetched info, so the test waits until it belongs to this
        // user.
        waitFor { UserMgr.getInstance().anchorVerifyInfoLD.value?.userID == user.id }
        navPageByInfo("/anchor/verify/modify", UserMgr.getInstance().anchorVerifyInfoLD.value)
        val modify = launched(ModifyInfoActivity::class.java).get()
        // Lets the main looper run the screen's setup before its views are read.
        idle()

        val bind = modify.mViewBind
        assertEquals("Lena", modify.mViewData.userNameData.value)
        assertEquals("1992-03-04", modify.mViewData.birthdayData.value)
        assertEquals("Old intro", bind.etIntroduction.text.toString())
        assertEquals(4, bind.rvAbulm.adapter!!.itemCount)       // three photos + add
        assertEquals(2, bind.rvData.adapter!!.itemCount)        // one video + add
        assertTrue(bind.btnSubmit.isEnabled)

        // A magenta picture named "new" whose bytes are compared with what the backend received.
        val added = photo("new", Color.MAGENTA)
        bind.rvAbulm.tapAdd()
        pick(added)
        // Upload finishes asynchronously; four entries with a URL means the three old photos plus
        // the new one, so the upload is done. The timeout is longer than the default.
        waitFor(10_000) { (bind.rvAbulm.adapter as ImageUploadAdapter).dataSource.count { it.url != null } == 4 }
        bind.etIntroduction.setText("New intro")
        idle()
        // Submit must stay enabled after the edit, since all other fields are still filled.
        assertTrue(bind.btnSubmit.isEnabled)
        bind.btnSubmit.performClick()
        waitFor { "Submitted successfully" in infoTexts() }

        // Only the last verify request counts; its JSON body is read as a map of field names.
        val sent = backend.requests.last { it.path == "api/anchors/verify" }.json as Map<*, *>
        assertEquals("Lena", sent["name"])
        assertEquals("1992-03-04", sent["birthday"])
        assertEquals("New intro", sent["introduction"])
        // The avatar was not touched, so the old URL goes back unchanged.
        assertEquals(cdn + "old/avatar.jpg", sent["avatar"])
        val album = sent["album_urls"] as List<*>
        assertEquals(4, album.size)
        // The first album URL holds the picked file's bytes, so the new photo is placed before the
        // three old ones.
        assertArrayEquals(added.readBytes(), uploaded(album.first() as String))
        assertEquals(listOf(cdn + "old/v.mp4"), sent["video_urls"])
        // The backend record itself is updated, not only the request body.
        assertEquals("New intro", synchronized(backend) { backend.anchor(user.id).introduction })
    }
}

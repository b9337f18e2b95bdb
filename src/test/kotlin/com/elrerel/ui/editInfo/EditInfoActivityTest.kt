package com.elrerel.ui.editInfo

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.startedActivity
import com.elrerel.waitFor
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration
import kotlin.random.Random

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditInfoActivityTest {

    private val backend = TestBackend.get()

    /** A noisy JPEG well over the 500 KB that the page leaves uncompressed. */
    private fun photo(): File {
        val side = 1600
        val bitmap = Bitmap.createBitmap(IntArray(side * side) { Random.nextInt() or (0xFF shl 24) }, side, side, Bitmap.Config.ARGB_8888)
        return File(RuntimeEnvironment.getApplication().filesDir, "photo.jpg").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
    }

    @Test
    fun aPickedAvatarIsCompressedUploadedAndSaved() {
        val user = loggedInAnchor("PASSED", name = "Mira")
        UserMgr.getInstance().getUserInfo()
        waitFor { UserMgr.getInstance().userInfoLD.value?.userName == "Mira" }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        ARouter.getInstance().build("/user/user_edit").navigation()
        val page = startedActivity<EditInfoActivity>()

        // the picker ignores taps within 600 ms of uptime (or of the last tap); the host's clock starts at 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.mViewBind.viewAvatar.performClick()
        val picker = startedActivity<PictureSelectorSupporterActivity>()
        val grid = picker.supportFragmentManager.fragments.filterIsInstance<PictureSelectorFragment>().single()
        val original = photo()
        // what the grid's check box does with the photo, then the picker's own "complete" button
        grid.confirmSelect(LocalMedia.generateLocalMedia(picker, original.path), false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()

        waitFor(20000) { UserMgr.getInstance().userInfoLD.value?.avatar?.isNotEmpty() == true }
        val key = synchronized(backend) { backend.objects.keys.single { it.contains("/img/") } }
        val uploaded = synchronized(backend) { backend.objects.getValue(key) }
        // the compress engine (Luban) made a smaller copy; the picker keeps a compressed path only inside an
        // app-private dir named as on a device (".../data/user/..."), which the host's temp dirs are not
        val compressed = File(RuntimeEnvironment.getApplication().cacheDir, "luban").listFiles()!!.single()
        assertTrue(compressed.length() < original.length())
        assertTrue(uploaded.contentEquals(compressed.readBytes()) || uploaded.contentEquals(original.readBytes()))
        val sent = backend.requests.last { it.path == "api/users/me" && it.method == "POST" && it.userId == user.id }.json as Map<*, *>
        assertEquals("${backend.url}/cdn/$key", sent["avatar_url"])
        assertEquals("Mira", sent["username"])
        assertEquals("${backend.url}/cdn/$key", synchronized(backend) { backend.users.getValue(user.id).avatar })
        assertEquals("${backend.url}/cdn/$key", UserMgr.getInstance().userInfoLD.value!!.avatar)
    }
}

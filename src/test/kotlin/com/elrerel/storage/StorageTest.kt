/*
 * Tests the storage extension functions on SPUtils against one preference file: write-once values,
 * day counters, keys that follow the stored user ID, and JSON lists. setUp must run before each
 * test. Utils.init makes SPUtils usable, and clear() drops what earlier tests left, since every
 * test reads its first values as unset.
 */
package com.elrerel.storage

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import com.elrerel.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorageTest {
    private lateinit var sp: SPUtils

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        sp = SPUtils.getInstance("storage_test")
        sp.clear()
    }

    @Test
    fun writeOnceValuesKeepTheFirstValue() {
        assertEquals(0, sp.appRawVersion())
        // Writing 0 does not fix the value: a later 7 is kept, and the 9 after it is ignored.
        assertEquals(0, sp.appRawVersion(0))
        assertEquals(7, sp.appRawVersion(7))
        assertEquals(7, sp.appRawVersion(9))
        assertEquals("2026-01-02", sp.installDate("2026-01-02"))
        assertEquals("2026-01-02", sp.installDate("2026-03-04"))
        // Read without an argument it is true; once false is written, a later true does not
        // replace it.
        assertTrue(sp.firstTimeInstall())
        assertFalse(sp.firstTimeInstall(false))
        assertFalse(sp.firstTimeInstall(true))
    }

    @Test
    fun keepDaysCountsDistinctDatesAndRetentionCountsDaysSinceTheFirst() {
        // The same date twice counts once and a second date makes 2; retention counts days since
        // the first date, so 0 on that date and 2 two days later.
        assertEquals(1, sp.keepDays("2026-01-01"))
        assertEquals(1, sp.keepDays("2026-01-01"))
        assertEquals(2, sp.keepDays("2026-01-03"))
        assertEquals(0, sp.retention("2026-01-01"))
        assertEquals(2, sp.retention("2026-01-03"))
    }

    @Test
    fun perUserKeysFollowTheStoredUserId() {
        sp.lastCallUserId(5)
        sp.userID(42)
        // After userID(42), lastCallUserId reads a key for the new user, so the 5 stored before
        // reads as unset (-1).
        assertEquals(-1, sp.lastCallUserId())
        sp.lastCallUserId(9)
        assertEquals(9, sp.lastCallUserId())
        // Each call raises the per-key counter by one, starting from 1.
        assertEquals(1, sp.floatPermissionCount("vip"))
        assertEquals(2, sp.floatPermissionCount("vip"))
    }

    @Test
    fun listsRoundTripThroughJsonAndBadJsonReadsAsNull() {
        // This writing call returns null, and the next read gives the list back equal.
        assertNull(sp.list<String>("tags", listOf("a", "b")))
        assertEquals(listOf("a", "b"), sp.list<String>("tags"))
        // Corrupting the raw key the list is stored under makes the read return null instead of
        // throwing.
        sp.put("parcelable_anytags", "{not json")
        assertNull(sp.list<String>("tags"))
        // userToken reads "" when unset and returns the value just written.
        assertEquals("", sp.userToken())
        assertEquals("t1", sp.userToken("t1"))
    }
}

/*
 * Checks event reporting against TestBackend. Logged events reach api/events with common fields. A
 * failed upload keeps its row in the local event table until a later api/events/batch request
 * sends it. A paid order log is reported once as charge_success. The helpers read both ends, the
 * events the backend recorded and the rows still in the Room backlog. started waits until the
 * start events are sent and the backlog is empty, so a failure set afterwards hits the probe
 * event. The last test checks the order DAO's type query on an in-memory database.
 */
package com.elrerel.arch.stats

import androidx.room.Room
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.arch.stats.databases.EventDBTools
import com.elrerel.arch.stats.databases.EventDatabase
import com.elrerel.arch.stats.databases.entity.PayOrderLog
import com.elrerel.loggedInAnchor
import com.elrerel.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventStatsTest {

    private val backend = TestBackend.get()

    /**
     * Events the backend received with this event_name, each a map of the uploaded fields.
     */
    private fun sent(name: String) = backend.events.filter { it["event_name"] == name }
    /**
     * Rows still in the local event table with this name, read on Dispatchers.IO while the test
     * thread blocks.
     */
    private fun backlog(name: String) = runBlocking(Dispatchers.IO) { EventDBTools.eventDao().getAllAdRecords().filter { it.eventName == name } }
    /**
     * True if any request to the path had the quoted name in its body, whether or not it
     * succeeded; this is how a failed attempt is seen.
     */
    private fun tried(path: String, name: String) = backend.requests.any { it.path == path && it.body.contains("\"$name\"") }

    /** The app started and the events of its start uploaded (none in flight to take a failure meant for a probe). */
    private fun started() {
        // With LazyApplication on, the application is created only on this first access, which
        // starts the app and its start events.
        RuntimeEnvironment.getApplication()
        waitFor(10000) { sent("enter_app").isNotEmpty() }
        Thread.sleep(300)
        // The backlog must be fully drained before a probe is logged.
        waitFor { runBlocking(Dispatchers.IO) { EventDBTools.eventDao().getAllAdRecords().isEmpty() } }
    }

    @Test
    fun startEventsReachTheStandInWithTheCommonFields() {
        started()
        val enter = sent("enter_app").last()
        assertEquals(RuntimeEnvironment.getApplication().packageName, enter["package_name"])
        assertTrue(enter["event_id"].toString().isNotEmpty())
        // ab_test is checked only as an integer from 1 to 100.
        assertTrue(enter["ab_test"].toString().toInt() in 1..100)
        waitFor { backlog("enter_app").isEmpty() }
    }

    @Test
    fun aFailedUploadStaysInTheBacklogAndIsUploadedLater() {
        started()
        // The next api/events request fails with 500, so the probe's direct upload is the one that
        // fails.
        backend.failNext("api/events", 500)
        EventStatsTools.logEvent("backlog_probe", mapOf("n" to "1"))
        waitFor { tried("api/events", "backlog_probe") }
        assertTrue(sent("backlog_probe").isEmpty())
        // The failed event is kept as exactly one backlog row.
        assertEquals(1, backlog("backlog_probe").size)
        // EventBatchJob uploads the backlog 6 s after the attempt
        waitFor(20000) { sent("backlog_probe").isNotEmpty() }
        // The later delivery went through the batch path, not a retry of api/events.
        assertTrue(tried("api/events/batch", "backlog_probe"))
        waitFor { backlog("backlog_probe").isEmpty() }
        // params arrive as a JSON string of the map that was passed to logEvent.
        assertEquals("{\"n\":\"1\"}", sent("backlog_probe").single()["params"])
    }

    @Test
    fun aFailedBatchKeepsItsRowsForTheNextBatch() {
        started()
        // Two failures in a row, the direct upload with 400 and the first batch with 500; the row
        // must survive both and go out in a later batch.
        backend.failNext("api/events", 400)
        backend.failNext("api/events/batch", 500)
        EventStatsTools.logEvent("batch_probe")
        waitFor(20000) { tried("api/events/batch", "batch_probe") }
        assertTrue(sent("batch_probe").isEmpty())
        assertEquals(1, backlog("batch_probe").size)
        waitFor(20000) { sent("batch_probe").isNotEmpty() }
        waitFor { backlog("batch_probe").isEmpty() }
    }

    @Test
    fun aPaidOrderIsReportedOnceByTheBatchJob() {
        loggedInAnchor("PASSED")
        started()
        // Order 9001 is paid and 9002 is not; only 9001's params may be reported, and only its log
        // may be removed.
        backend.setOrderStatus(9001, true)
        backend.setOrderStatus(9002, false)
        EventDBTools.instance.saveOrderLog(9001, """{"currency":"USD","pay_amount":"4.99"}""")
        EventDBTools.instance.saveOrderLog(9002, """{"currency":"USD","pay_amount":"1.99"}""")
        EventStatsTools.logEvent("order_probe")
        waitFor(20000) { sent("charge_success").isNotEmpty() }
        assertEquals("""{"currency":"USD","pay_amount":"4.99"}""", sent("charge_success").single()["params"])
        // Only the unpaid order 9002 is left in the order table.
        waitFor { runBlocking(Dispatchers.IO) { EventDBTools.payOrderDao().list().map { it.orderId } } == listOf(9002) }
    }

    @Test
    fun ordersOfATypeAreListedFromBeforeTheStartTime() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java).build()
        val dao = db.payOrderDao()
        runBlocking(Dispatchers.IO) {
            dao.insert(PayOrderLog(1, 1000, "a=1&order_type=2"))
            dao.insert(PayOrderLog(2, 3000, "a=1&order_type=2"))
            dao.insert(PayOrderLog(3, 1000, "order_type=2&a=1"))
            // Only order 1 matches. Order 2's time of 3000 is not before 2000. Order 3 is left out
            // even though its time is 1000, because its params start with order_type=2 instead of
            // having it after another pair.
            assertEquals(listOf(1), dao.listByType(2000, "2").map { it.orderId })
        }
        db.close()
    }
}

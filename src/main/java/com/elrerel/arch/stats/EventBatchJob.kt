/*
 * Runs a repeating upload cycle: wait 6000 ms, call EventStatsTools' uploadLocalEvent, then
 * EventDBTools' uploadOrderEvent, and repeat. The single shared instance keeps the running Job so
 * start() can cancel the previous loop before launching a new one.
 */
package com.elrerel.arch.stats

import com.elrerel.arch.stats.databases.EventDBTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventBatchJob {
    companion object {
        val instance: EventBatchJob
            get() {
                return SingletonHolder.instance
            }
    }

    var job: Job? = null

    @Synchronized
    fun start() {
        cancel()
        // GlobalScope ties the loop to no lifecycle, so only cancel() or an exception thrown by
        // either upload ends it.
        job = GlobalScope.launch(Dispatchers.IO) {
            delay(6000)
            while (true) {
                EventStatsTools.getInstance().uploadLocalEvent()
                EventDBTools.instance.uploadOrderEvent()
                delay(6000)
            }
        }
    }

    private fun cancel() {
        this.job?.cancel()
    }


    private object SingletonHolder {
        val instance = EventBatchJob()
    }
}

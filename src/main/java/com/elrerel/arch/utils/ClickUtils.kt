/*
 * Extension functions that drop repeated clicks: each listener keeps its own last-accepted time in
 * a captured local, and a click passes only if none was accepted yet or the interval has elapsed.
 */
package com.elrerel.arch.utils

import android.util.Log
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

fun View.setDebounceClickListener(
    time: Long = 500L, listener: View.OnClickListener
) {
    var clickTime = 0L
    this.setOnClickListener {
        val tapTime = System.currentTimeMillis() - clickTime
        Log.d("log_event", "setDebounceClickListener: $clickTime tapTime$tapTime")
        // Strictly greater, so with time 500 a tap exactly 500 ms after the last accepted one is
        // dropped.
        if (clickTime == 0L || tapTime > time) {
            clickTime = System.currentTimeMillis()
            listener.onClick(it)
        }
    }
}

fun <T : Any> BaseQuickAdapter<T, *>.setDebounceItemClickListener(
    time: Long = 500L, listener: BaseQuickAdapter.OnItemClickListener<T>?
) {
    var clickTime = 0L
    setOnItemClickListener { adapter, view, position ->
        if (clickTime != 0L && System.currentTimeMillis() - clickTime < time) return@setOnItemClickListener
        clickTime = System.currentTimeMillis()
        listener?.onClick(adapter, view, position)
    }
}

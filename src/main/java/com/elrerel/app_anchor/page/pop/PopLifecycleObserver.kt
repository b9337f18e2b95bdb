package com.elrerel.app_anchor.page.pop

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Added by AppVersionUpdatePop to its activity: when the activity is destroyed the pop goes with
 * it, so the static reference is cleared and a later show() can open a new one.
 */
class PopLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            AppVersionUpdatePop.dialog = null
            source.lifecycle.removeObserver(this)
        }
    }
}

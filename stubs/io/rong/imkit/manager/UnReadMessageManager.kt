// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.manager

import io.rong.imlib.ImEngine
import io.rong.imlib.model.Conversation

/** Unread totals over conversation types; observers hear the total at once and on every change (main thread). */
class UnReadMessageManager private constructor() {
    fun interface IUnReadMessageObserver {
        fun onCountChanged(count: Int)
    }

    private class Entry(val types: Set<Conversation.ConversationType>, val observer: IUnReadMessageObserver, var last: Int = -1)

    private val entries = mutableListOf<Entry>()

    init {
        ImEngine.changeListeners.add { notifyAll(false) }
    }

    fun addObserver(types: Array<Conversation.ConversationType>, observer: IUnReadMessageObserver) {
        val e = Entry(types.toSet(), observer)
        synchronized(entries) { entries.add(e) }
        ImEngine.post { notify(e, true) }
    }

    fun removeObserver(observer: IUnReadMessageObserver) {
        synchronized(entries) { entries.removeAll { it.observer == observer } }
    }

    private fun notifyAll(force: Boolean) {
        synchronized(entries) { entries.toList() }.forEach { notify(it, force) }
    }

    private fun notify(e: Entry, force: Boolean) {
        val count = ImEngine.unreadCount(e.types)
        if (force || count != e.last) {
            e.last = count
            e.observer.onCountChanged(count)
        }
    }

    companion object {
        private val single by lazy { UnReadMessageManager() }

        @JvmStatic
        fun getInstance(): UnReadMessageManager = single
    }
}

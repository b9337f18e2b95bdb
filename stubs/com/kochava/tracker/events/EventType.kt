// Stand-in for the Kochava tracker SDK (an outside attribution service), which no registry serves:
// the event types the app sends.
package com.kochava.tracker.events

enum class EventType(val eventName: String) {
    PURCHASE("Purchase")
}

// Stand-in for the Kochava tracker SDK (an outside attribution service), which no registry serves:
// an event is built with its fields and, on send(), written to the log instead of the service.
package com.kochava.tracker.events

import android.util.Log
import org.json.JSONObject

class Event private constructor(private val eventType: EventType) {

    private val data = JSONObject()

    fun setPrice(price: Double): Event = apply { data.put("price", price) }

    fun setName(name: String): Event = apply { data.put("name", name) }

    fun setCurrency(currency: String): Event = apply { data.put("currency", currency) }

    fun setOrderId(orderId: String): Event = apply { data.put("order_id", orderId) }

    fun send() {
        Log.i("Kochava", "event ${eventType.eventName}: $data")
    }

    companion object {
        @JvmStatic
        fun buildWithEventType(eventType: EventType): Event = Event(eventType)
    }
}

// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.notification

import io.rong.imlib.model.Message

/** Asked for each message that arrives while connected; true: no notification for it. */
open class DefaultInterceptor {
    open fun isNotificationIntercepted(message: Message?): Boolean = false
}

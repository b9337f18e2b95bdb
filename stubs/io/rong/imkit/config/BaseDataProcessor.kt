// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.config

import io.rong.imlib.model.Conversation

/** Which conversation types the list shows, and which of them (filtered). */
open class BaseDataProcessor<T> {
    open fun supportedTypes(): Array<Conversation.ConversationType> =
        arrayOf(Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM)

    open fun filtered(data: MutableList<T>): MutableList<T> = data
}

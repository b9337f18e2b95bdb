// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.model

import io.rong.imlib.model.Message

/** A message as the conversation screen shows it. */
class UiMessage(val message: Message)

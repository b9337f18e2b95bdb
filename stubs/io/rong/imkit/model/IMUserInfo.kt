// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.model

/** The app user's own state that the conversation screen needs (paying, diamonds, anchor). */
class IMUserInfo {
    var isPay: Boolean = false
    var diamond: Int = 0
    var isAnchor: Boolean = false
    var userId: Int = 0
}

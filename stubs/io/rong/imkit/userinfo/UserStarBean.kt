// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.userinfo

/** The intimacy stars in a user's extra JSON ({"user": {"intimacy_star": n}}). */
class UserStarBean(val user: User?) {
    class User(val intimacy_star: Int?)
}

package com.elrerel.app_anchor.app

import android.widget.TextView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.chat.R
import com.elrerel.chat.manager.chatTabList
import com.elrerel.loggedInAnchor
import com.elrerel.waitFor
import io.rong.imlib.RongCoreClient
import io.rong.message.TextMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Its own JVM: the start routes to the home page once per process (the app keeps state in singletons). */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ImUserNameTest {
    @Test
    fun aNewUsersRowInTheChatListShowsTheNameOnceLoaded() {
        loggedInAnchor("PASSED", "Nova")
        val fan = TestBackend.get().addUser("Leo")
        val (_, rows) = chatTabList()
        RongCoreClient.receive("u${fan.id}", TextMessage("Hi"))
        fun title() = rows.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<TextView>(R.id.rc_conversation_title)?.text?.toString()
        // the user-info provider loads the user, and the list names him with nothing else changed in it
        waitFor { title() == "Leo" }
    }
}

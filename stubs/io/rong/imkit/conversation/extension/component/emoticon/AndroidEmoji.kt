// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.conversation.extension.component.emoticon

/** The platform draws emoji itself here: the text is returned as it is. */
object AndroidEmoji {
    @JvmStatic
    fun ensure(input: String): CharSequence = input
}

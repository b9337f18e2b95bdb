/*
 * Puts the chat view back where it rests by setting translationY to zero, undoing
 * ChatTranslationDelay.
 */
package com.elrerel.video.ui.userVideoCall

class ResetChatTranslation(private val activity: UserVideoCallActivity) : () -> Unit {

    override fun invoke() {
        activity.mViewBind.viewChat.translationY = 0f
    }
}

// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: only the members the app calls;
// the work is done in-process by ImEngine (see there).
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);
}

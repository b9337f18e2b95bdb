// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: only the members the app calls;
// the work is done in-process by ImEngine (see there).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}

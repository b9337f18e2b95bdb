// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: only the members the app calls;
// the work is done in-process by ImEngine (see there).
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import java.util.List;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Custom message classes the client accepts besides the built-in ones. */
    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        ImEngine.INSTANCE.register(types);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ImEngine.INSTANCE.getStatus();
    }

    /** The latest count messages of the local store, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> list = ImEngine.INSTANCE.latest(type, targetId, count);
        ImEngine.INSTANCE.post(() -> {
            if (list == null) callback.onError(ErrorCode.NOT_CONNECTED); else callback.onSuccess(list);
        });
    }

    /** Messages of the conversation kept on the server, sent before dateTime (0: now), newest first; they join the local store. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         ResultCallback<List<Message>> callback) {
        ImEngine.INSTANCE.post(() -> {
            List<Message> list = ImEngine.INSTANCE.remoteHistory(type, targetId, dateTime, count);
            if (list == null) callback.onError(ErrorCode.NOT_CONNECTED); else callback.onSuccess(list);
        });
    }

    /** Sends without the kit's interceptors (chat rooms, plain sends). */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        ImEngine.INSTANCE.post(() -> ImEngine.INSTANCE.send(message, callback, false));
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public enum ErrorCode { NOT_CONNECTED, PARAMETER_ERROR, NOT_IN_CHATROOM }

    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT, RC_CONNECT_TIMEOUT, RC_CLIENT_NOT_INIT }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus { UNCONNECTED, CONNECTING, CONNECTED, TOKEN_INCORRECT, SIGN_OUT }
    }
}

// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: only the members the app calls.
package io.rong.imlib.model;

public class JoinChatRoomResponse {
    private final String chatRoomId;

    public JoinChatRoomResponse(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatRoomId() { return chatRoomId; }

    @Override
    public String toString() {
        return "JoinChatRoomResponse{" + chatRoomId + "}";
    }
}

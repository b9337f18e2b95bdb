// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: only the members the app calls.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE, GROUP, CHATROOM, SYSTEM }

    private final ConversationType conversationType;
    private final String targetId;
    private int unreadMessageCount;
    private Message latestMessage;
    private long sentTime;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public int getUnreadMessageCount() { return unreadMessageCount; }

    public void setUnreadMessageCount(int unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }

    public Message getLatestMessage() { return latestMessage; }

    public void setLatestMessage(Message latestMessage) { this.latestMessage = latestMessage; }

    public long getSentTime() { return sentTime; }

    public void setSentTime(long sentTime) { this.sentTime = sentTime; }

    @Override
    public String toString() {
        return "Conversation{" + conversationType + " " + targetId + ", unread=" + unreadMessageCount + "}";
    }
}

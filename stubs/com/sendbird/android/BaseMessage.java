// Stand-in for com.sendbird.android.BaseMessage (SendBird v3 is not served by Maven Central): a chat message kept by
// the in-process SendBird stand-in; ids and creation times increase in the order messages are sent.
package com.sendbird.android;

public abstract class BaseMessage {
    private final long messageId;
    private final String message;
    private final long createdAt;
    private final User sender;

    BaseMessage(long messageId, String message, long createdAt, User sender) {
        this.messageId = messageId;
        this.message = message;
        this.createdAt = createdAt;
        this.sender = sender;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
    }

    /** Epoch milliseconds. */
    public long getCreatedAt() {
        return createdAt;
    }

    public User getSender() {
        return sender;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{messageId=" + messageId + ", sender=" + sender.getUserId()
                + ", createdAt=" + createdAt + ", message='" + message + "'}";
    }
}

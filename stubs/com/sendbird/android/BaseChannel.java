// Stand-in for com.sendbird.android.BaseChannel (SendBird v3 is not served by Maven Central): a channel of the
// in-process SendBird stand-in (see SendBirdServer). Sending, deleting and querying act on the channel's messages
// at once; the handlers are called on the main thread, as the real SDK's are.
package com.sendbird.android;

public abstract class BaseChannel {
    private final String url;
    private final String name;

    BaseChannel(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage userMessage, SendBirdException e);
    }

    public interface DeleteMessageHandler {
        void onResult(SendBirdException e);
    }

    /**
     * Sends as the connected user, who must be a member. The message is stored with the next id and time and
     * returned; the handler gets it (on failure it gets an unsent message with id 0 and the error).
     */
    public UserMessage sendUserMessage(String message, SendUserMessageHandler handler) {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            UserMessage failed = new UserMessage(0, message, System.currentTimeMillis(), new User("", ""));
            SendBird.runOnMain(() -> handler.onSent(failed, SendBird.connectionRequired()));
            return failed;
        }
        UserMessage sent;
        try {
            sent = SendBirdServer.addMessage((GroupChannel) this, user, message);
        } catch (SendBirdException e) {
            UserMessage failed = new UserMessage(0, message, System.currentTimeMillis(), user);
            SendBird.runOnMain(() -> handler.onSent(failed, e));
            return failed;
        }
        SendBird.runOnMain(() -> handler.onSent(sent, null));
        return sent;
    }

    /** Only the sender may delete a message; the channel handlers are then told through onMessageDeleted. */
    public void deleteMessage(BaseMessage message, DeleteMessageHandler handler) {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            SendBird.runOnMain(() -> handler.onResult(SendBird.connectionRequired()));
            return;
        }
        if (!message.getSender().getUserId().equals(user.getUserId())) {
            SendBird.runOnMain(() -> handler.onResult(new SendBirdException("Not authorized. Only the sender can delete this message.", 400108)));
            return;
        }
        try {
            SendBirdServer.removeMessage((GroupChannel) this, message.getMessageId());
        } catch (SendBirdException e) {
            SendBird.runOnMain(() -> handler.onResult(e));
            return;
        }
        SendBird.runOnMain(() -> handler.onResult(null));
    }

    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery((GroupChannel) this);
    }
}

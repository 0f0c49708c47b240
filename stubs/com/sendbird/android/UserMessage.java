// Stand-in for com.sendbird.android.UserMessage (SendBird v3 is not served by Maven Central): a text message sent by
// a user through the in-process SendBird stand-in.
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    UserMessage(long messageId, String message, long createdAt, User sender) {
        super(messageId, message, createdAt, sender);
    }
}

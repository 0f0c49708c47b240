// Stand-in for com.sendbird.android.User (SendBird v3 is not served by Maven Central): a chat user of the in-process
// SendBird stand-in (see SendBirdServer).
package com.sendbird.android;

public class User {
    private final String userId;
    private final String nickname;

    User(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "User{userId='" + userId + "', nickname='" + nickname + "'}";
    }
}

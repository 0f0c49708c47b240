// Stand-in for com.sendbird.android.GroupChannel (SendBird v3 is not served by Maven Central): a group channel of the
// in-process SendBird stand-in, keyed by url, with its members, its messages (oldest first) and each member's
// read mark. Channels are made by the other side (the patient's phone / the backend), here through
// SendBirdServer.createGroupChannel. Handlers are called on the main thread.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupChannel extends BaseChannel {
    final Set<String> members = new LinkedHashSet<>();
    final List<BaseMessage> messages = new ArrayList<>();
    final Map<String, Long> lastRead = new HashMap<>();

    GroupChannel(String url, String name) {
        super(url, name);
    }

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelJoinHandler {
        void onResult(SendBirdException e);
    }

    public interface GroupChannelLeaveHandler {
        void onResult(SendBirdException e);
    }

    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        if (SendBird.getCurrentUser() == null) {
            SendBird.runOnMain(() -> handler.onResult(null, SendBird.connectionRequired()));
            return;
        }
        GroupChannel channel = SendBirdServer.getChannel(channelUrl);
        if (channel == null) {
            SendBird.runOnMain(() -> handler.onResult(null, new SendBirdException("Channel not found: " + channelUrl, 400201)));
            return;
        }
        SendBird.runOnMain(() -> handler.onResult(channel, null));
    }

    public void join(GroupChannelJoinHandler handler) {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            SendBird.runOnMain(() -> handler.onResult(SendBird.connectionRequired()));
            return;
        }
        SendBirdServer.addMember(this, user.getUserId());
        SendBird.runOnMain(() -> handler.onResult(null));
    }

    public void leave(GroupChannelLeaveHandler handler) {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            SendBird.runOnMain(() -> handler.onResult(SendBird.connectionRequired()));
            return;
        }
        SendBirdServer.removeMember(this, user.getUserId());
        SendBird.runOnMain(() -> handler.onResult(null));
    }

    /** Marks every message of the channel as read by the connected user. */
    public void markAsRead(SendBird.MarkAsReadHandler handler) {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            SendBird.runOnMain(() -> handler.onResult(SendBird.connectionRequired()));
            return;
        }
        SendBirdServer.markAsRead(this, user.getUserId());
        SendBird.runOnMain(() -> handler.onResult(null));
    }

    /** Messages from others after the connected user's read mark; 0 when no one is connected or not a member. */
    public int getUnreadMessageCount() {
        User user = SendBird.getCurrentUser();
        return user == null ? 0 : SendBirdServer.unreadCount(this, user.getUserId());
    }

    @Override
    public String toString() {
        return "GroupChannel{url='" + getUrl() + "', name='" + getName() + "'}";
    }
}

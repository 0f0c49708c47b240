// Stand-in for the SendBird chat server (SendBird v3 is not served by Maven Central and its server cannot be had):
// the server side of the in-process chat, one per process, behind the SendBird / GroupChannel stand-ins. Users,
// group channels keyed by url, messages with increasing ids and creation times, read marks, push tokens.
// Test hooks (also what "the patient's phone" does): createGroupChannel, postMessage (a message from another user:
// the connected user's channel handlers get onMessageReceived when that user is a member), getMessages,
// getPushTokens, getChannelHandlerIds, getCurrentUserId, reset.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SendBirdServer {
    private static final Object LOCK = new Object();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, GroupChannel> channels = new LinkedHashMap<>();
    private static final Map<String, Set<String>> pushTokens = new HashMap<>();
    private static long lastMessageId = 0;
    private static long lastCreatedAt = 0;
    private static int channelCount = 0;

    private SendBirdServer() {}

    // ---- test hooks ----

    /** Makes a group channel with these members (url null: one is made up) and returns it. */
    public static GroupChannel createGroupChannel(String channelUrl, String name, String... memberUserIds) {
        synchronized (LOCK) {
            channelCount++;
            String url = channelUrl != null ? channelUrl : "sendbird_group_channel_" + channelCount + "_" + Long.toHexString(System.nanoTime());
            if (channels.containsKey(url)) throw new IllegalArgumentException("Channel already exists: " + url);
            GroupChannel channel = new GroupChannel(url, name == null ? "" : name);
            for (String userId : memberUserIds) {
                getOrCreateUser(userId);
                channel.members.add(userId);
                channel.lastRead.put(userId, 0L);
            }
            channels.put(url, channel);
            return channel;
        }
    }

    /** A message from another user (the patient's phone) into a channel; returns it. */
    public static UserMessage postMessage(String channelUrl, String senderUserId, String text) throws SendBirdException {
        GroupChannel channel = getChannel(channelUrl);
        if (channel == null) throw new SendBirdException("Channel not found: " + channelUrl, 400201);
        return addMessage(channel, getOrCreateUser(senderUserId), text);
    }

    /** The channel's messages, oldest first (empty if there is no such channel). */
    public static List<BaseMessage> getMessages(String channelUrl) {
        synchronized (LOCK) {
            GroupChannel channel = channels.get(channelUrl);
            return channel == null ? Collections.emptyList() : new ArrayList<>(channel.messages);
        }
    }

    /** The channel's member user ids. */
    public static List<String> getMembers(String channelUrl) {
        synchronized (LOCK) {
            GroupChannel channel = channels.get(channelUrl);
            return channel == null ? Collections.emptyList() : new ArrayList<>(channel.members);
        }
    }

    /** The push tokens registered for this user, in registration order. */
    public static List<String> getPushTokens(String userId) {
        synchronized (LOCK) {
            Set<String> tokens = pushTokens.get(userId);
            return tokens == null ? Collections.emptyList() : new ArrayList<>(tokens);
        }
    }

    /** The ids under which the app has registered channel handlers (SendBird.addChannelHandler). */
    public static List<String> getChannelHandlerIds() {
        return SendBird.channelHandlerIds();
    }

    /** The connected user's id, or null. */
    public static String getCurrentUserId() {
        User user = SendBird.getCurrentUser();
        return user == null ? null : user.getUserId();
    }

    /** Forgets every user, channel, message and token, and the client's connection and handlers (init is kept). */
    public static void reset() {
        synchronized (LOCK) {
            users.clear();
            channels.clear();
            pushTokens.clear();
            channelCount = 0;
        }
        SendBird.clearClientState();
    }

    // ---- used by the client stand-ins ----

    static User getOrCreateUser(String userId) {
        synchronized (LOCK) {
            User user = users.get(userId);
            if (user == null) {
                user = new User(userId, "");
                users.put(userId, user);
            }
            return user;
        }
    }

    static GroupChannel getChannel(String channelUrl) {
        synchronized (LOCK) {
            return channels.get(channelUrl);
        }
    }

    static void addMember(GroupChannel channel, String userId) {
        synchronized (LOCK) {
            if (channel.members.add(userId)) channel.lastRead.put(userId, latestCreatedAt(channel));
        }
    }

    static void removeMember(GroupChannel channel, String userId) {
        synchronized (LOCK) {
            channel.members.remove(userId);
            channel.lastRead.remove(userId);
        }
    }

    static UserMessage addMessage(GroupChannel channel, User sender, String text) throws SendBirdException {
        UserMessage message;
        synchronized (LOCK) {
            if (!channels.containsKey(channel.getUrl())) throw new SendBirdException("Channel not found: " + channel.getUrl(), 400201);
            if (!channel.members.contains(sender.getUserId())) {
                throw new SendBirdException("Not authorized. " + sender.getUserId() + " is not a member of the channel.", 400108);
            }
            lastCreatedAt = Math.max(System.currentTimeMillis(), lastCreatedAt + 1);
            message = new UserMessage(++lastMessageId, text, lastCreatedAt, sender);
            channel.messages.add(message);
        }
        deliver(channel, message.getSender().getUserId(), handler -> handler.onMessageReceived(channel, message));
        return message;
    }

    static void removeMessage(GroupChannel channel, long messageId) throws SendBirdException {
        synchronized (LOCK) {
            boolean removed = channel.messages.removeIf(m -> m.getMessageId() == messageId);
            if (!removed) throw new SendBirdException("Message not found: " + messageId, 400201);
        }
        deliver(channel, null, handler -> handler.onMessageDeleted(channel, messageId));
    }

    static void markAsRead(GroupChannel channel, String userId) {
        synchronized (LOCK) {
            if (channel.members.contains(userId)) channel.lastRead.put(userId, latestCreatedAt(channel));
        }
    }

    static int unreadCount(GroupChannel channel, String userId) {
        synchronized (LOCK) {
            Long readUpTo = channel.lastRead.get(userId);
            if (readUpTo == null) return 0;
            int count = 0;
            for (BaseMessage m : channel.messages) {
                if (m.getCreatedAt() > readUpTo && !m.getSender().getUserId().equals(userId)) count++;
            }
            return count;
        }
    }

    static List<BaseMessage> messagesBefore(GroupChannel channel, long before, int limit) {
        synchronized (LOCK) {
            List<BaseMessage> older = new ArrayList<>();
            for (BaseMessage m : channel.messages) {
                if (m.getCreatedAt() < before) older.add(m);
            }
            int from = Math.max(0, older.size() - Math.max(0, limit));
            return new ArrayList<>(older.subList(from, older.size()));
        }
    }

    static void addPushToken(String userId, String token) {
        synchronized (LOCK) {
            pushTokens.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(token);
        }
    }

    static void removePushTokens(String userId, String token, boolean all) {
        synchronized (LOCK) {
            Set<String> tokens = pushTokens.get(userId);
            if (tokens == null) return;
            if (all) tokens.clear();
            else if (token != null) tokens.remove(token);
        }
    }

    static String latestPushToken(String userId) {
        synchronized (LOCK) {
            Set<String> tokens = pushTokens.get(userId);
            String last = null;
            if (tokens != null) for (String t : tokens) last = t;
            return last;
        }
    }

    private static long latestCreatedAt(GroupChannel channel) {
        return channel.messages.isEmpty() ? 0L : channel.messages.get(channel.messages.size() - 1).getCreatedAt();
    }

    private interface HandlerCall {
        void call(SendBird.ChannelHandler handler);
    }

    /**
     * Tells the connected user's channel handlers (those registered when the main thread runs it), when that user is a
     * member of the channel and is not the one who caused the event (exceptUserId).
     */
    private static void deliver(GroupChannel channel, String exceptUserId, HandlerCall call) {
        SendBird.runOnMain(() -> {
            User user = SendBird.getCurrentUser();
            if (user == null || user.getUserId().equals(exceptUserId)) return;
            synchronized (LOCK) {
                if (!channel.members.contains(user.getUserId())) return;
            }
            for (SendBird.ChannelHandler handler : SendBird.channelHandlersSnapshot()) call.call(handler);
        });
    }
}

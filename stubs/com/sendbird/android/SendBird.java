// Stand-in for com.sendbird.android.SendBird (SendBird v3 is not served by Maven Central): the client side of an
// in-process chat server, one per process (the server side, with the test hooks, is SendBirdServer). init, connect
// and disconnect the current user; channel handlers told of messages received from others and of deleted messages;
// push tokens registered for the current user (kept; a token registered before connecting stays PENDING until the
// next connect). Every handler is called on the main thread.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the client state in static fields that SendBirdServer, PreviousMessageListQuery and
 * SendBirdPushHelper read through the package-private helpers at the end of this class.
 */
public class SendBird {
    private static volatile String appId;
    private static volatile Context applicationContext;
    private static volatile User currentUser;
    private static volatile String pendingPushToken;
    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();

    private SendBird() {}

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface MarkAsReadHandler {
        void onResult(SendBirdException e);
    }

    public interface SetPushTriggerOptionHandler {
        void onResult(SendBirdException e);
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    public enum PushTokenRegistrationStatus { SUCCESS, PENDING, ERROR }

    public enum PushTriggerOption { ALL, OFF, MENTION_ONLY }

    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageDeleted(BaseChannel channel, long msgId) {}
    }

    public static boolean init(String appId, Context context) {
        SendBird.appId = appId;
        SendBird.applicationContext = context.getApplicationContext();
        return true;
    }

    public static void connect(String userId, ConnectHandler handler) {
        if (appId == null) {
            runOnMain(() -> handler.onConnected(null, new SendBirdException("SendBird instance hasn't been initialized.", 800100)));
            return;
        }
        if (userId == null || userId.isEmpty()) {
            runOnMain(() -> handler.onConnected(null, new SendBirdException("Invalid user id.", 400100)));
            return;
        }
        User user = SendBirdServer.getOrCreateUser(userId);
        currentUser = user;
        String pending = pendingPushToken;
        if (pending != null) {
            SendBirdServer.addPushToken(userId, pending);
            pendingPushToken = null;
        }
        runOnMain(() -> handler.onConnected(user, null));
    }

    public static void disconnect(DisconnectHandler handler) {
        currentUser = null;
        runOnMain(() -> {
            if (handler != null) handler.onDisconnected();
        });
    }

    /** Null when no one is connected. */
    public static User getCurrentUser() {
        return currentUser;
    }

    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        synchronized (channelHandlers) {
            channelHandlers.put(identifier, handler);
        }
    }

    public static void removeChannelHandler(String identifier) {
        synchronized (channelHandlers) {
            channelHandlers.remove(identifier);
        }
    }

    public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
        User user = currentUser;
        if (user == null) {
            pendingPushToken = token;
            runOnMain(() -> handler.onRegistered(PushTokenRegistrationStatus.PENDING, null));
            return;
        }
        SendBirdServer.addPushToken(user.getUserId(), token);
        runOnMain(() -> handler.onRegistered(PushTokenRegistrationStatus.SUCCESS, null));
    }

    public static void setPushTriggerOption(PushTriggerOption option, SetPushTriggerOptionHandler handler) {
        User user = currentUser;
        if (user == null) {
            runOnMain(() -> handler.onResult(connectionRequired()));
            return;
        }
        // The option is ignored in this stub, and nothing is stored or checked; the real SendBird
        // sends it to the server as the current user's push trigger setting.
        runOnMain(() -> handler.onResult(null));
    }

    // ---- shared by the stand-in's classes ----

    static String getPendingPushToken() {
        return pendingPushToken;
    }

    static List<ChannelHandler> channelHandlersSnapshot() {
        synchronized (channelHandlers) {
            return new ArrayList<>(channelHandlers.values());
        }
    }

    static List<String> channelHandlerIds() {
        synchronized (channelHandlers) {
            return new ArrayList<>(channelHandlers.keySet());
        }
    }

    static void clearClientState() {
        currentUser = null;
        pendingPushToken = null;
        synchronized (channelHandlers) {
            channelHandlers.clear();
        }
    }

    static SendBirdException connectionRequired() {
        return new SendBirdException("Connection must be made before you call this.", 800101);
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

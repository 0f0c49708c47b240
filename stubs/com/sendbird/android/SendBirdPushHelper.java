// Stand-in for com.sendbird.android.SendBirdPushHelper (SendBird v3 is not served by Maven Central): keeps the
// connected user's push tokens on the in-process SendBird stand-in. getPushToken answers with
// the token already registered; with none, it hands on to the real (served) FirebaseMessaging for the FCM token.
// Listeners are called on the main thread.
package com.sendbird.android;

import com.google.firebase.messaging.FirebaseMessaging;

public final class SendBirdPushHelper {
    private SendBirdPushHelper() {}

    public interface OnPushRequestCompleteListener {
        void onComplete(boolean isRegistered, String token);

        void onError(SendBirdException e);
    }

    public interface OnPushTokenReceiveListener {
        void onReceived(String token, SendBirdException e);
    }

    public static void registerPushHandler(SendBirdPushHandler pushHandler) {
        String token = knownToken();
        if (token != null) SendBird.runOnMain(() -> pushHandler.onNewToken(token));
    }

    public static void unregisterPushHandler(boolean unregisterAll, OnPushRequestCompleteListener listener) {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            SendBird.runOnMain(() -> listener.onError(SendBird.connectionRequired()));
            return;
        }
        String token = SendBirdServer.latestPushToken(user.getUserId());
        SendBirdServer.removePushTokens(user.getUserId(), token, unregisterAll);
        SendBird.runOnMain(() -> listener.onComplete(false, token));
    }

    public static void getPushToken(OnPushTokenReceiveListener listener) {
        String token = knownToken();
        if (token != null) {
            SendBird.runOnMain(() -> listener.onReceived(token, null));
            return;
        }
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) listener.onReceived(task.getResult(), null);
                else listener.onReceived(null, new SendBirdException(String.valueOf(task.getException()), 800220));
            });
        } catch (RuntimeException e) {
            SendBird.runOnMain(() -> listener.onReceived(null, new SendBirdException(e.toString(), 800220)));
        }
    }

    private static String knownToken() {
        User user = SendBird.getCurrentUser();
        String token = user == null ? null : SendBirdServer.latestPushToken(user.getUserId());
        return token != null ? token : SendBird.getPendingPushToken();
    }
}

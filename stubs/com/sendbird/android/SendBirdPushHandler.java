// Stand-in for com.sendbird.android.SendBirdPushHandler (SendBird v3 is not served by Maven Central): the app's push
// handler, registered with SendBirdPushHelper. The in-process stand-in sends no pushes of its own; it tells the
// handler the push token of the connected user when one is registered.
package com.sendbird.android;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public abstract class SendBirdPushHandler {
    public void onNewToken(String token) {}

    public abstract void onMessageReceived(Context context, RemoteMessage remoteMessage);

    protected abstract boolean isUniquePushToken();
}

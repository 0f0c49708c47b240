package com.draratia.peaceofmind.caregiver_v2.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.google.firebase.messaging.RemoteMessage
import com.sendbird.android.SendBirdException
import com.sendbird.android.SendBirdPushHandler
import com.sendbird.android.SendBirdPushHelper

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendBirdMessagingService : SendBirdPushHandler(), KoinComponent {


    /**
     * The Push Token queried from the FCM server
     */
    private val pushToken = AtomicReference<String>()

    private val appLogger by inject<AppLogger>()

    /**
     *  Retrieves the new Firebase push token when Sendbird receives it.
     */
    override fun onNewToken(token: String) {
        appLogger.i(LOG_TAG, "SBDM: onNewToken($token)")
        pushToken.set(token)
    }

    /**
     *  Delivers the Sendbird notification when Firebase receives a new notification.
     */
    override fun onMessageReceived(context: Context?, remoteMessage: RemoteMessage) {
        // The "remoteMessage" might have a JSON string for your Sendbird notification template into the data field.
        appLogger.d(LOG_TAG, "SBDM: new notification received for send bird chat")
        try {
            val data: Map<String, String> = remoteMessage.data
            // Only pushes that carry a "sendbird" data entry become notifications. All other
            // pushes are ignored.
            if (data.containsKey("sendbird")) {
                val sendbirdJSONStr = data["sendbird"]!!
                val obj = JSONObject(sendbirdJSONStr)
                // Missing keys in the payload throw JSONException from getString or getJSONObject,
                // which the catch below logs.
                sendNotification(context!!, obj)
            }
        } catch (e: JSONException) {
            appLogger.w(LOG_TAG, "SBDM: exception was thrown while parsing chat push notification json = $e")
        }
    }

    /**
     * Sends a notification via the `NotificationManager`.
     */
    @Throws(JSONException::class)
    fun sendNotification(context: Context, sendBird: JSONObject) {
        appLogger.d(LOG_TAG, "SBDM: semding pushNotification")

        val TRIM_LENGTH = 4

        val msg = sendBird.getString("message")
        val channelUrl = sendBird.getJSONObject("channel").getString("channel_url")
        var sender = sendBird.getJSONObject("sender").getString("id")
        // Drops the first four characters of the sender id before it becomes the title, e.g.
        // "abcd1234" becomes "1234". An id shorter than four characters throws
        // IndexOutOfBoundsException, which is not a JSONException.
        sender = sender.removeRange(0, TRIM_LENGTH).toString()

        val mNotifyManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val CHANNEL_ID = "CHANNEL_ID"

        // Notification channels exist only from API 26. Recreating a channel with an existing id
        // does not change its importance, so repeating this on every push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_NAME = "CHANNEL_NAME"
            mNotifyManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH)
            )
        }

        val intent = MainActivity.newRedirectToChannelIntent(context, channelUrl)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A fixed request code of 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Each push
        // overwrites its extras with the latest channel URL.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setColor(ContextCompat.getColor(context, R.color.progress_bar_color))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources,
                R.drawable.ic_push_notification))
            .setContentTitle(sender)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setPriority(3)
            .setDefaults(-1)
            .setContentIntent(pendingIntent)

        mBuilder.setContentText(msg)
        // The fixed id 0 means each new chat push replaces the previous notification instead of
        // adding another.
        mNotifyManager.notify(0, mBuilder.build())
    }


    /**
     *
     * Retrieves the FCM push token using the SendBirdPushHelper.
     */
    fun getPushToken(listener: ITokenResult?) {
        // A token cached by onNewToken or by an earlier successful lookup is returned without a
        // query. On this path the listener must be non-null.
        var internalPushToken: String? = pushToken.get()
        if (TextUtils.isEmpty(internalPushToken) == false) {
            listener!!.onPushTokenReceived(internalPushToken, null)
        } else {
            SendBirdPushHelper.getPushToken { token, e ->
                appLogger.d(LOG_TAG, "SBDM: FCM token : $token")
                // The listener is called on failure too, but only an error-free token is cached.
                listener?.onPushTokenReceived(token, e)
                if (e == null) {
                    pushToken.set(token)
                }
            }
        }
    }

    /**
     * The interface listener for querying the push token using the SendbirdPushHelper
     */
    interface ITokenResult {
        /**
         * Returns the solely retrieved push token from the Firebase
         *
         * @param pushToken the FCM push token
         * @param e         null if success else SendbirdException
         */
        fun onPushTokenReceived(pushToken: String?, e: SendBirdException?)
    }

    /**
     * Returns whether the SendBirdPushHelper uses a unique push token
     * for storing the push token in local shared preference.
     *
     * @return `false` if it is not unique, otherwise `true`
     */
    override fun isUniquePushToken(): Boolean {
        return false
    }
}

package com.draratia.peaceofmind.caregiver_v2.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.PushNotificationHelper
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sendbird.android.SendBird

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

class ServiceFirebaseNotifications : FirebaseMessagingService(){

    /**
     * Per service instance, so a new instance recreates the channels. Recreating an existing
     * channel id does not reset its importance.
     */
    var notificationChannelsInitialized = false
    private val DEFAULT_CHANNEL_NAME = "default"

    private val prefs: AppPreferences by inject()
    private val pushNotificationHelper: PushNotificationHelper by inject()
    private val appLogger: AppLogger by inject()

    val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Each name is both the channel id and its visible name, and its position is the notification
     * id from getNotificationID, so reordering or inserting entries changes the ids already in
     * use.
     */
    private val listNotifications = listOf("ActivityMessage", "BatteryMessage", "BeaconMessage", "ConnectedMessage",
        "DisconnectedMessage", "ExtremeWeatherMessage", "FallMessage", "FitnessMessage", "InactivityMessage",
        "LocationChangeMessage", "NightMotionMessage", "SleepMessage", "StressMessage", "WeatherMessage", "WornMessage")

    private fun createNotificationChannelsIfRequired() {
        Log.d("[Notification]", "Not re-initializing notification channels.")
        if (!notificationChannelsInitialized) {
            for (channel in listNotifications) {
                this.createNotificationChannel(channel)
            }
            notificationChannelsInitialized = true
            Log.d("[Notification]", "Initialized notification channels.")
        }
    }

    // Check if message contains a data payload.
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Everything below runs inside the onUiThread block, including the channel setup and the
        // JSON parsing.
        onUiThread {
            createNotificationChannelsIfRequired()

            appLogger.d("[Notification]", "Received a new notification.")

            try {
                // handle sendbird chat message
                if (remoteMessage.data.containsKey("sendbird")) {
                    val sendBirdPayload = remoteMessage.data["sendbird"]!!
                    val sendBirdMessage = JSONObject(sendBirdPayload)

                    // The process lifecycle is RESUMED while any activity of the app is in the
                    // foreground, so chat pushes are dropped then rather than shown.
                    val isActivityActive = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED);

                    if (isActivityActive) {
                        appLogger.d("[Notification]", "SDBM: Do not sending SendBird notification activity is active!!")
                    } else {
                        sendChatNotification(this, sendBirdMessage)
                    }
                }
                // handle regular notifications
                else if (remoteMessage.notification != null) {
                    // Only messages carrying a notification block reach here; a data-only message
                    // without a "sendbird" key produces nothing.
                    pushNotification(remoteMessage.notification!!, remoteMessage.data)
                }
            } catch (e: JSONException) {
                // Only JSON errors are caught; any other exception from either branch propagates.
                appLogger.w(getLOG_TAG(this), "SBDM: exception was thrown while parsing chat push notification json = $e")
            }
        }
    }

    /**
     * Throws if "message", "channel.channel_url" or "sender.id" is missing from the payload.
     */
    @Throws(JSONException::class)
    fun sendChatNotification(context: Context, sendBird: JSONObject) {
        appLogger.d(getLOG_TAG(this), "SBDM: semding pushNotification")

        val message = sendBird.getString("message")
        val channelUrl = sendBird.getJSONObject("channel").getString("channel_url")
        // The title drops the first four characters of this id, so a sender id of "abcd123" is
        // shown as "123".
        val userId = sendBird.getJSONObject("sender").getString("id")
        //TODO handle oldId based userId's
        val caregiverUserId = userId.removeRange(0, 4).toString()

        // A fixed id means each new chat push replaces the previous one instead of stacking.
        val notificationId = 0

        // make the notification manager
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // we must create the channel on Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one passed to the builder below, or the notification has no
            // channel on O and above.
            val channel = NotificationChannel("CHANNEL_ID", "CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(channel)
        }

        // create the intent that redirects to the chat channel
        val intent = MainActivity.newRedirectToChannelIntent(context, channelUrl)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Same extra key that pushNotification fills from the FCM data, so one key tells chat and
        // regular taps apart.
        intent.putExtra("messageType", CHAT_MESSAGE_NOTIFICATION)

        // if we're API 31 and above, mutability must be specified explicitly
        val pendingFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // With request code 0 and FLAG_UPDATE_CURRENT, the existing pending intent takes
                // the newest channel URL.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            }
            // we're below API 31, so don't specify mutability
            else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        // create the pending intent which wraps our intent, ready to be invoked on-click
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlags)

        // get our sound ready
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // create our notification builder, it accepts the contextual reference, and the channel ID
        val notificationBuilder = androidx.core.app.NotificationCompat.Builder(context, "CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_push_notification)
            .setColor(ContextCompat.getColor(context, R.color.progress_bar_color))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_message_notification))
            .setContentTitle(caregiverUserId)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setPriority(3)
            .setDefaults(-1) // [ FEATURE ] notification DEFAULTS!
            .setContentIntent(pendingIntent) // [ OTHER ] set deep link

        notificationBuilder.setContentText(message)

        // show it!
        manager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Returns -1 for any channel not in listNotifications, e.g. "default", so all such
     * notifications share id -1 under their own tag.
     */
    private fun getNotificationID(channel: String): Int {
        return listNotifications.indexOf(channel)
    }

    private fun pushNotification(messageNotification: RemoteMessage.Notification, messageData: Map<String, String>?) {
        val context: Context = this

        // Start the main activity with "open" intent if user interacts with notification

        val intent = Intent(context, MainActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // messageData may be null or empty; then the intent only opens MainActivity.
        if (messageData?.isNotEmpty() == true) {
            val channel = messageData["channel"]
            val messageType = messageData["messageType"]
            appLogger.i(getLOG_TAG(this), "Get FCM Notification with channel:$channel, messageType:$messageType ")
            intent.putExtra("channel", channel) //use channel because this is the channel the FCM message is sent from
            intent.putExtra("messageFirestoreID", messageData["messageFirestoreID"]) //ID to get access to data in Firestore
            intent.putExtra("messageType", messageType) //type of the FCM message
        } else {
            appLogger.i(getLOG_TAG(this), "Get FCM Notification with no additional date")
        }

        // FLAG_IMMUTABLE keeps the receiver from filling in or changing the extras set above. Android tells
        // PendingIntents apart by request code, not extras, so each message type asks with its own.
        val pendingIntent = PendingIntent.getActivity(context, messageData?.get("messageType").hashCode(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        var iconID: Int? = null

        // Load the icon by name from resources, so developers can decide the Dark/Light styles are right for them
        if (messageNotification.icon != null) {
            try {
                // getIdentifier returns 0 for an unknown name rather than throwing, so iconID
                // becomes 0. decodeResource then returns null and no large icon is set.
                iconID = resources.getIdentifier(messageNotification.icon, "drawable", packageName)
            } catch (e: Exception) {
                appLogger.e(getLOG_TAG(this), "Error loading notification icon with name ${messageNotification.icon} in resources")
            }
        }

        // A channel id sent by the server is used as is and is not created here, so on O and above
        // it must already exist for the notification to show.
        var channel = messageNotification.channelId
        if (channel == null) {
            // If no channel specified in the bundle, create default channel
            this.createNotificationChannel(DEFAULT_CHANNEL_NAME)
            channel = DEFAULT_CHANNEL_NAME
        }

        // Notification specific builder for caregiver
        val notificationBuilder = NotificationCompat.Builder(context, channel as String)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(messageNotification.title)
            .setContentText(messageNotification.body)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)

        // Only if we have an icon, set it. Android requires at least a small icon for a notification,
        // but if for some reason this loading fails, we don't want it to crash our app.
        if (iconID != null) {
            var largeIconBitmap: Bitmap? = null
            try {
                largeIconBitmap = BitmapFactory.decodeResource(resources, iconID)
            } catch (e: Exception) {
                appLogger.e(getLOG_TAG(this), "Error loading notiication icon with resource id ")
            }
            if (largeIconBitmap != null) {
                notificationBuilder.setLargeIcon(largeIconBitmap)
            }
        }

        // Tag plus id identify the notification, so a newer push on the same channel replaces the
        // older one.
        notificationManager.notify(channel, getNotificationID(channel), notificationBuilder.build())
        appLogger.d("[Notification]", "Finished pushing received notification in caregiver.")
    }

    private fun createNotificationChannel(channelName: String) {

        // Below O channels do not exist, so nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onNewToken(token: String) {
        Log.d(getLOG_TAG(this), "Refreshed token")

        // save the token in preferences
        prefs.saveNewFirebasePushNotificationToken(token)

        // NonCancellable keeps the Firestore write running regardless of the service's lifecycle;
        // this scope is never cancelled.
        CoroutineScope(Dispatchers.IO + NonCancellable).launch {
            // save the token in firestore
            pushNotificationHelper.saveTokenInFirestore(token)
        }

        //register token for sendbird notifications
        SendBird.registerPushTokenForCurrentUser(token) { status, e ->
            e?.let {
                appLogger.e(getLOG_TAG(this), "SBDM: error happened when registering token for sendbird = $e")

                // The wrapper carries the token in its message; the second record keeps the
                // original exception and its stack trace.
                Firebase.crashlytics.recordException(
                    IllegalStateException(
                        "SendBird.registerPushTokenForCurrentUser failed for token ($token) with exception $e"
                    )
                )
                Firebase.crashlytics.recordException(
                    e
                )
            }

            // PENDING is only logged; nothing here retries the registration.
            if (status == SendBird.PushTokenRegistrationStatus.PENDING)
                appLogger.d(getLOG_TAG(this), "SBDM: pending token registration sendbird!")
        }

    }

    companion object {
        const val CHAT_MESSAGE_NOTIFICATION = "chatMessage"
    }
}

package com.draratia.peaceofmind.caregiver_v2.jobs

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.SHARED_PREF_FILE
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.service.ServiceFirebaseNotifications
import com.draratia.peaceofmind.caregiver_v2.views.FragmentChat
import com.draratia.peaceofmind.caregiver_v2.views.FragmentDashboard
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.sendbird.android.SendBirdServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J28-J30 chat (the SendBird stand-in is the chat server), J40-J42 push (the real FirebaseMessagingService gets RemoteMessages). */
class ChatPushJobsTest : AppTestBase() {
    private val email = "carol@example.org"
    private val me = "Cg: $email"
    private val patient = "Pt: patient@example.org"
    private val url = "sendbird_group_channel_patient"

    /**
     * The activities alive (0 created, 1 started, 2 resumed). Robolectric leaves finished ones resumed, Android destroys
     * them; the process lifecycle (J42's "in the background") counts them.
     */
    private val alive = LinkedHashMap<Activity, Int>()

    @Before
    fun trackActivities() {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { alive[activity] = 0 }
            override fun onActivityStarted(activity: Activity) { alive[activity] = 1 }
            override fun onActivityResumed(activity: Activity) { alive[activity] = 2 }
            override fun onActivityPaused(activity: Activity) { alive[activity] = 1 }
            override fun onActivityStopped(activity: Activity) { alive[activity] = 0 }
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { alive.remove(activity) }
        })
    }

    /** Ends the activities [which] picks, as Android does (pause, stop, destroy). */
    private fun destroy(which: (Activity) -> Boolean) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        alive.keys.filter(which).forEach {
            if (alive[it] == 2) instrumentation.callActivityOnPause(it)
            if (alive[it] == 1) instrumentation.callActivityOnStop(it)
            instrumentation.callActivityOnDestroy(it)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The patient's phone makes its group channel and writes its url into patient/{patientFirebaseId}. */
    private fun patientActivatesChat() {
        SendBirdServer.createGroupChannel(url, "Patient", patient)
        db.collection("patient").document("patient-uid").set(hashMapOf("group_channel_url" to url))
    }

    /** Like startPaired, but MainActivity's controller is kept to move it through its life as Android does. */
    private fun startPairedMain(): ActivityController<MainActivity> {
        writePairing(GUID, uidOf(email), email)
        signInThroughApp(email)
        freshPanelViewModels()
        var intent: Intent? = null
        waitUntil("MainActivity to be started") {
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
            intent != null
        }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { destroy { activity -> activity.isFinishing } }
    }

    private fun waitForChatListeners(vararg ids: String) =
        waitUntil("chat handlers ${ids.toList()}") { SendBirdServer.getChannelHandlerIds().containsAll(ids.toList()) }

    private fun tapTab(main: MainActivity, itemId: Int) {
        main.findViewById<View>(itemId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownFragment(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun chatBadge(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.main_navigation).getBadge(R.id.navigation_chat)

    /** The rows the chat list shows (laid out as the screen would). */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun shownMessages(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.user_chat_message).text.toString() }

    private fun longPress(list: RecyclerView, text: String): View {
        rows(list).single { it.findViewById<TextView>(R.id.user_chat_message).text.toString() == text }.performLongClick()
        return shadowOf(app).latestPopupWindow.contentView
    }

    private fun push(data: Map<String, String>) {
        val service = Robolectric.buildService(ServiceFirebaseNotifications::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "123456789")
            data.forEach { (k, v) -> putString(k, v) }
        }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A tap on [notification]: its intent goes to MainActivity, which the manifest makes singleTop, so Android hands it to
     * the running MainActivity's onNewIntent (with the standard mode, Android would destroy and re-create it instead).
     */
    private fun tapIntent(notification: Notification): Intent {
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.packageManager.getActivityInfo(intent.component!!, 0).launchMode)
        return intent
    }

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    // J28: connected as "Cg: <email>" at start-up; the chat tab reads patient/{patientFirebaseId}.group_channel_url:
    // none yet -> the activate-the-patient alert; once the patient's phone has written it -> that channel opens, its tab
    // selected, and the dashboard's tab leads back.
    @Test
    fun j28OpenChat() {
        val main = startPairedMain().get()
        waitUntil("connected to the chat server") { SendBirdServer.getCurrentUserId() == me }

        tapTab(main, R.id.navigation_chat)
        val activate = main.getString(R.string.need_activate_patient_message)
        var alert: AlertDialog? = null
        waitUntil("the activate-the-patient alert") {
            alert = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == activate }
            alert != null
        }
        alert!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        patientActivatesChat()
        tapTab(main, R.id.navigation_chat)
        waitUntil("the chat tab on the patient's channel") { shownFragment(main) is FragmentChat && me in SendBirdServer.getMembers(url) }
        assertEquals(R.id.navigation_chat, main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId)
        tapTab(main, R.id.navigation_dashboard)
        waitUntil("the dashboard again") { shownFragment(main) is FragmentDashboard }
    }

    // J29: the channel's messages are listed; send adds one; long-press deletes one's own (not another's) or copies.
    @Test
    fun j29ReadSendDeleteCopy() {
        patientActivatesChat()
        SendBirdServer.postMessage(url, patient, "Good morning")
        val main = startPairedMain().get()
        waitForChatListeners(MainActivity.CHAT_BACKGROUND_HANDLER)
        tapTab(main, R.id.navigation_chat)
        waitForChatListeners(FragmentChat.CHANNEL_HANDLER_ID)
        val chat = shownFragment(main) as FragmentChat
        val list = chat.requireView().findViewById<RecyclerView>(R.id.chat_fragment_messages_list)
        waitUntil("the channel's messages") { shownMessages(list) == listOf("Good morning") }

        chat.requireView().findViewById<EditText>(R.id.chat_fragment_message_edit_text).setText("On my way")
        chat.requireView().findViewById<View>(R.id.chat_fragment_send_button).performClick()
        waitUntil("the sent message") { shownMessages(list) == listOf("Good morning", "On my way") }
        assertEquals(me, SendBirdServer.getMessages(url).last().sender.userId)

        longPress(list, "Good morning").findViewById<View>(R.id.message_popup_delete_text).performClick()
        assertEquals(main.getString(R.string.not_our_message_text), ShadowToast.getTextOfLatestToast())
        longPress(list, "Good morning").findViewById<View>(R.id.message_popup_copy_text).performClick()
        assertEquals("Good morning", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        longPress(list, "On my way").findViewById<View>(R.id.message_popup_delete_text).performClick()
        waitUntil("the own message deleted") { shownMessages(list) == listOf("Good morning") }
        assertEquals(listOf("Good morning"), SendBirdServer.getMessages(url).map { it.message })
    }

    // J30: patient messages while the chat tab is not shown raise its badge one by one; reading them clears it.
    @Test
    fun j30UnreadBadge() {
        patientActivatesChat()
        val main = startPairedMain().get()
        waitForChatListeners(MainActivity.CHAT_BACKGROUND_HANDLER)

        SendBirdServer.postMessage(url, patient, "Are you there?")
        waitUntil("badge 1") { chatBadge(main)?.run { isVisible && number == 1 } == true }
        SendBirdServer.postMessage(url, patient, "Call me")
        waitUntil("badge 2") { chatBadge(main)?.run { isVisible && number == 2 } == true }

        tapTab(main, R.id.navigation_chat)
        waitUntil("badge cleared on reading") { shownFragment(main) is FragmentChat && chatBadge(main)?.isVisible == false }
    }

    // J40: a new FCM token goes into prefs; signed in and paired, into devices/{ANDROID_ID} with the caregiver's id,
    // and to the chat server (a token from before sign-in is sent once the caregiver is signed in and paired).
    @Test
    fun j40RegisterForPush() {
        val prefs = app.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE)
        val device = db.collection("devices").document("caregiver-device")
        val service = Robolectric.buildService(ServiceFirebaseNotifications::class.java).create().get()

        service.onNewToken("token-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("token-1", prefs.getString("firebase_push_token_new", null))
        assertFalse(device.get().result.exists())

        startPairedMain()
        waitUntil("token-1 saved for the caregiver") { device.get().result.getString("caregiver_cloud_messaging_token") == "token-1" }
        assertEquals(uidOf(email), device.get().result.getString("_caregiverFirebaseId"))
        waitUntil("token-1 on the chat server") { SendBirdServer.getPushTokens(me) == listOf("token-1") }

        service.onNewToken("token-2")
        waitUntil("token-2 saved") { device.get().result.getString("caregiver_cloud_messaging_token") == "token-2" }
        waitUntil("token-2 on the chat server") { SendBirdServer.getPushTokens(me).last() == "token-2" }
        waitUntil("token-2 kept as the last saved") { prefs.getString("firebase_push_token_last_saved", null) == "token-2" }
    }

    // J41: a RemoteMessage with a notification is posted on its channel; tapping it opens MainActivity on that panel's
    // detail, each outstanding alert its own.
    @Test
    fun j41AlertNotification() {
        val main = startPairedMain()
        fun alert(type: String, title: String) = mapOf("gcm.notification.e" to "1", "gcm.notification.title" to title,
            "gcm.notification.body" to title, "gcm.notification.android_channel_id" to type, "channel" to GUID, "messageType" to type,
            "messageFirestoreID" to "msg-$type")
        push(alert("FallMessage", "Fall detected"))
        push(alert("BatteryMessage", "Battery low"))

        val (fall, battery) = listOf("FallMessage", "BatteryMessage").map { type -> notifications.single { it.channelId == type } }
        assertEquals("Fall detected", fall.extras.getString("android.title"))
        main.newIntent(tapIntent(battery))
        waitUntil("the device panel's detail") { main.get().supportFragmentManager.findFragmentByTag("DetailsDialog DeviceView") != null }
        main.newIntent(tapIntent(fall))
        waitUntil("the fall panel's detail") { main.get().supportFragmentManager.findFragmentByTag("DetailsDialog Fall") != null }
    }

    // J42: chat push data while the app is in the background posts a chat notification (none in the foreground);
    // tapping it opens the chat tab.
    @Test
    fun j42ChatNotification() {
        patientActivatesChat()
        val main = startPairedMain()
        waitForChatListeners(MainActivity.CHAT_BACKGROUND_HANDLER)
        val chatPush = mapOf("sendbird" to JSONObject().put("message", "Call me").put("channel", JSONObject().put("channel_url", url))
            .put("sender", JSONObject().put("id", patient)).toString())

        push(chatPush)
        assertTrue(notifications.isEmpty())

        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process lifecycle reports the pause 700 ms later
        push(chatPush)
        val posted = notifications.single()
        assertEquals("patient@example.org", posted.extras.getString("android.title"))
        assertEquals("Call me", posted.extras.getCharSequence("android.text").toString())

        main.restart().newIntent(tapIntent(posted)).resume()
        waitUntil("the chat tab") { shownFragment(main.get()) is FragmentChat }
        assertEquals(R.id.navigation_chat, main.get().findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId)
    }
}

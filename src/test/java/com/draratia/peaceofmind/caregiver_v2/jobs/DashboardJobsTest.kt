/*
 * Robolectric tests that drive the caregiver app's dashboard, its detail dialogs and its history
 * through the same database records the app reads. Each test opens a paired MainActivity, then
 * writes patient messages into the pairing's channel with send, or a subscription record with
 * subscribe. It then waits on a condition until the panels, banners or dialogs reach the expected
 * state. The tap and press helpers stand in for the user, and detailsDialog finds detail dialogs
 * through the fragment manager, while alert reads plain dialogs from ShadowDialog. Every helper
 * after a click idles the main looper, so the work the click posted has run before the next
 * assertion.
 */
package com.draratia.peaceofmind.caregiver_v2.jobs

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.SHARED_PREF_FILE
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.activity.PairingActivity
import com.draratia.peaceofmind.caregiver_v2.viewDetail.DeviceDetailsView
import com.draratia.peaceofmind.caregiver_v2.viewDetail.FallDetailsView
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PanelSpecificDetailsDialog
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PatientActivityDetailsView
import com.draratia.peaceofmind.sharedlibrary.messages.*
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.util.DataSource
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.time.Duration

/** J18-J27: the dashboard, its detail dialogs and the history. */
class DashboardJobsTest : AppTestBase() {
    /** The phone has a notification sound (the fall alert plays it). */
    @Before
    fun notificationSound() {
        // MediaInfo(500, 0) gives the shadowed MediaPlayer a 500 ms clip with no preparation delay
        // for the default notification URI, so playing the fall alert sound has media registered
        // for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), ShadowMediaPlayer.MediaInfo(500, 0))
    }

    /**
     * Every message, settings and summary document a test writes lives under this one channel
     * document, keyed by the base class's GUID.
     */
    private val channel get() = db.collection("channels").document(GUID)

    /** The patient's phone writes [msg] into the pairing's channel, generated [minutesAgo] minutes ago. */
    private fun send(msg: DataMessageBase, minutesAgo: Long = 0, importance: Importance = Importance.Normal) {
        // Generation and sent times get the same value, so a message sent with minutesAgo = 3
        // looks both made and sent three minutes before now.
        val time = LocalDateTime.now().minusMinutes(minutesAgo).toTimestampAtZone()
        msg.timeGenerated = time
        msg.timeSent = time
        msg.importance = importance
        // The sender ids match the patient fields used elsewhere in this class: the subscription's
        // _patientFirebaseId and the pairing's _patientFirebaseId that j25 checks.
        msg.fromFirebaseId = "patient-uid"
        msg.fromDeviceId = "patient-device"
        msg.toFirebaseId = uidOf("carol@example.org")
        // The document id is the message's own id, so writing the same message object twice
        // replaces the first document rather than adding a second.
        channel.collection("messages").document(msg.messageId).set(msg)
    }

    /** A paid subscription record as the backend writes it after a validated purchase. */
    private fun subscribe(level: SubscriptionLevel) {
        // The expiration date lies 30 days ahead, so the membership stays current for the whole
        // test; subscriptionType carries the level's sku.
        db.collection("subscriptions").document("sub-carol").set(hashMapOf(
            "_caregiverFirebaseId" to uidOf("carol@example.org"), "_patientFirebaseId" to "patient-uid",
            "subscriptionType" to level.sku, "expirationDate" to LocalDateTime.now().plusDays(30).toTimestampAtZone(),
            "purchaseToken" to "token", "subscriptionUpdatedDate" to LocalDateTime.now().toTimestampAtZone()))
    }

    /**
     * Collects the texts under the view with that id, for contains checks against panel content.
     */
    private fun shown(main: MainActivity, id: Int) = texts(main.findViewById(id))

    /**
     * The lookup goes through the panel first because the same child id (for example
     * dash_worn_text_locked) occurs in several panels. isShown is true only when the view and all
     * its ancestors are visible.
     */
    private fun visible(main: MainActivity, panel: Int, id: Int) = main.findViewById<View>(panel).findViewById<View>(id).isShown

    /**
     * Depth-first, pre-order walk: the root comes first, then each child's subtree in child order.
     * A view that is not a ViewGroup yields a list of just itself.
     */
    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Takes the first view of type T in that pre-order walk, and throws if the tree holds none.
     */
    private inline fun <reified T : View> find(root: View): T = all(root).filterIsInstance<T>().first()

    /** A finger taps [view] (panels drop taps within 700 ms of the last one). */
    private fun tap(view: View) {
        // Advancing the main looper's clock by one second clears the 700 ms window. Without it,
        // the second of two quick taps on a panel would be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // performClick returns true only when a click listener is set, so tapping a view that has
        // no handler fails here.
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The details dialog the app shows, once it is up. */
    private fun detailsDialog(main: MainActivity): PanelSpecificDetailsDialog {
        // found is set inside the condition itself, so once waitUntil returns, it holds the dialog
        // that met the condition.
        var found: PanelSpecificDetailsDialog? = null
        waitUntil("a details dialog") {
            // lastOrNull picks the most recently added resumed dialog. In j20 an older details
            // dialog can still be attached while the new one opens.
            found = main.supportFragmentManager.fragments.filterIsInstance<PanelSpecificDetailsDialog>().lastOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    private fun title(details: View) = details.findViewById<TextView>(R.id.popup_title).text.toString()

    /**
     * The panel-specific view is the first child placed into details_content. The tests check its
     * type to tell which details the dialog shows.
     */
    private fun content(details: View) = details.findViewById<ViewGroup>(R.id.details_content).getChildAt(0)

    /**
     * This is the last dialog Robolectric saw shown, not necessarily one still showing.
     */
    private fun alert(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Reads every text in the dialog's window, title first, then message, in view-tree order.
     */
    private fun alertTexts(dialog: Dialog = alert()) = texts(dialog.window!!.decorView)

    private fun press(dialog: Dialog, which: Int) {
        // The AndroidX and framework AlertDialog classes each declare their own getButton, so the
        // cast must match the dialog's real class. which is one of DialogInterface's BUTTON_
        // constants.
        when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
            is android.app.AlertDialog -> dialog.getButton(which)
            else -> throw AssertionError("not an alert: $dialog")
        }.performClick()
        // Runs whatever the button's listener posted, such as a follow-up dialog or a database
        // write, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** J18: each message type the patient's phone writes reaches its panel; panels above the level show locked. */
    @Test
    fun j18LiveStatus() {
        val main = startPaired()
        // minutesAgo spreads the messages over the last three minutes, so each has a generation
        // time in the past.
        send(DataMessageBattery(55, false, false), 3)
        send(DataMessageActivity(UserActivityType.Walking), 3)
        send(DataMessageInactivity(5), 2)
        send(DataMessageFall(3), 2, Importance.Emergency)
        send(DataMessageFitness(4321, 1.2, mutableListOf(1, 2), mutableListOf(3, 4)), 2)
        send(DataMessageWeather("21", "3", "40", "1000", "US", "Town", "ST", "01d", "", "clear"), 2)
        send(DataMessageBeacon(listOf("b1"), listOf(22.0), listOf(90), listOf(-60), listOf(40.0)), 2)
        send(DataMessageStress(0.9f), 2, Importance.Warning)
        send(DataMessageGPS(Timestamp.now(), 40.0, -75.0, null, 5.0, null, null), 2)
        send(DataMessageLocationChange(currentLatitude = 40.1, currentLongitude = -75.1), 1, Importance.Warning)
        send(DataMessageWorn(false), 1)
        send(DataMessageNightMotion(true), 1, Importance.Warning)
        // Inactivity of 5 should appear as for_hours_text formatted with "5", and the fitness
        // count 4321 as plain text.
        waitUntil("the panels to show the patient's data") {
            shown(main, R.id.dash_battery_panel).contains("55%") &&
                shown(main, R.id.dash_patient_activity).contains(main.getString(R.string.for_hours_text, "5")) &&
                shown(main, R.id.dash_fall_panel).contains(main.getString(R.string.fall_detected_patient)) &&
                shown(main, R.id.dash_fitness_panel).contains("4321") &&
                shown(main, R.id.dash_environment_panel).containsAll(listOf("70° F", "72° F")) &&
                shown(main, R.id.dash_stress_panel).contains(main.getString(R.string.stress_score_high)) &&
                shown(main, R.id.dash_map).contains(main.getString(R.string.location_changed_status))
        }
        // Wear needs bronze and Sleep silver: a free caregiver sees them locked, without the patient's data
        waitUntil("the wear and sleep panels locked") {
            // Nothing has been subscribed yet at this point, so this is the free level.
            listOf(R.id.dash_wear_panel, R.id.dash_sleep_quality_panel).all { visible(main, it, R.id.dash_worn_text_locked) } &&
                !visible(main, R.id.dash_wear_panel, R.id.dash_worn_text)
        }
        // Silver is subscribed only after all the messages were sent. Nothing is resent
        // afterwards, so the worn and sleep data that the unlocked panels must show come from the
        // earlier messages.
        subscribe(SubscriptionLevel.membership_silver)
        waitUntil("the wear and sleep panels to unlock and show their data") {
            !visible(main, R.id.dash_wear_panel, R.id.dash_worn_text_locked) && !visible(main, R.id.dash_sleep_quality_panel, R.id.dash_worn_text_locked) &&
                visible(main, R.id.dash_wear_panel, R.id.dash_worn_text) && shown(main, R.id.dash_wear_panel).contains(main.getString(R.string.status_not_worn)) &&
                visible(main, R.id.dash_sleep_quality_panel, R.id.sleep_image_text) && shown(main, R.id.dash_sleep_quality_panel).contains(main.getString(R.string.awake))
        }
    }

    /** J19: pulling the dashboard down asks the patient's phone for fresh data. */
    @Test
    fun j19PullToRefresh() {
        val main = startPaired()
        val request = channel.collection("toPatientMessages")
        // startPaired leads to one request being written at start-up. Deleting it afterwards means
        // the single() below can only see the request the pull produced.
        waitUntil("the start-up request") { request.get().result?.isEmpty == false }
        request.get().result!!.documents.forEach { it.reference.delete() }

        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_dashboard)
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. x stays at
        // 100 throughout and only y changes.
        fun touch(action: Int, y: Float) = swipe.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0))
        // The finger drags from y = 100 to y = 900, an 800 px pull, and lifts there, so the
        // release starts a refresh.
        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 200f)
        touch(MotionEvent.ACTION_MOVE, 900f)
        touch(MotionEvent.ACTION_UP, 900f)
        // Two seconds of looper time let the spinner's posted animation steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Robolectric draws no frames, so the spinner never hears that its move-into-place animation ended: tell it, as drawing would
        val spinner = all(swipe).first { it.javaClass.simpleName == "CircleImageView" }
        // onAnimationEnd is protected on View, hence the reflection with isAccessible set. The
        // spinner's listener reacts to it as it would to a drawn animation's end.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)

        waitUntil("the pull-to-refresh request") { request.get().result?.isEmpty == false }
        // single() fails if the pull wrote more or fewer than one request.
        val sent = request.get().result!!.documents.single()
        assertEquals("PullToRefreshMessage", sent.getString("_messageType"))
        assertEquals("patient-uid", sent.getString("_toFirebaseId"))
        // The request is addressed to the patient device id that send puts on every message.
        assertEquals(listOf("patient-device"), sent.get("_toDeviceIds"))
        // Once the request is written, the spinner is expected to have stopped.
        assertFalse(swipe.isRefreshing)
    }

    /** J20: tapping a panel, or a notification naming a message type, opens that panel's details. */
    @Test
    fun j20DetailDialogs() {
        val main = startPaired()
        // Running is sent so the panel shows a word the waitUntil check can find.
        send(DataMessageActivity(UserActivityType.Running), 1)
        waitUntil("the activity panel") { shown(main, R.id.dash_patient_activity).contains("Running") }
        tap(main.findViewById(R.id.dash_patient_activity))
        val activity = detailsDialog(main)
        assertEquals(main.getString(R.string.activity_status_detail_title), title(activity.requireView()))
        assertTrue(content(activity.requireView()) is PatientActivityDetailsView)

        // With those details still open, the caregiver taps a fall notification: the app opens with messageType FallMessage
        val fromPush = start(Intent(app, MainActivity::class.java).putExtra("messageType", "FallMessage")) as MainActivity
        val fall = detailsDialog(fromPush)
        assertEquals(main.getString(R.string.fall_detection_detail_title), title(fall.requireView()))
        assertTrue(content(fall.requireView()) is FallDetailsView)
        // Opening the fall details from the push is expected to remove the activity details that
        // were still open in the first activity.
        waitUntil("the activity details to close") { !activity.isAdded }
        assertTrue(fall.isAdded && fall.dialog!!.isShowing)

        // The close button on a non-critical fall closes the dialog directly, with no
        // confirmation.
        tap(fall.requireView().findViewById(R.id.popup_close))
        waitUntil("the fall details to close") { !fall.isAdded }
    }

    /** J21: a locked panel offers the membership that unlocks it; billing is unavailable here. */
    @Test
    fun j21UnlockLockedPanel() {
        val main = startPaired()
        // The test never subscribes, so the wear panel stays locked.
        waitUntil("the wear panel to lock") { visible(main, R.id.dash_wear_panel, R.id.dash_worn_text_locked) }
        tap(main.findViewById(R.id.dash_wear_panel))
        // A locked panel opens no details dialog; the unlock offer is a plain alert instead.
        assertTrue(main.supportFragmentManager.fragments.none { it is PanelSpecificDetailsDialog })
        val unlock = alert()
        // The offer names Bronze, the level the wear panel needs. take(2) compares only the title
        // and message.
        assertEquals(listOf(main.getString(R.string.unlock_card_subscription_title), main.getString(R.string.need_to_buy_subscription_text, "Bronze")),
            alertTexts(unlock).take(2))
        press(unlock, DialogInterface.BUTTON_POSITIVE)
        // The condition needs a new alert that is not the offer itself, and the offer closed,
        // before it reads the billing answer.
        waitUntil("billing's answer") { alert() !== unlock && !unlock.isShowing }
        assertTrue(alertTexts().contains(main.getString(R.string.failed_to_current_subscription_text)))
    }

    /** J22: banners for the patient phone's set-up, the patient's and the caregiver's connection; the notifications prompt; the update time. */
    @Test
    fun j22Banners() {
        // Notifications are turned off before the app starts, so the app's prompt to enable them
        // appears.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = startPaired()
        val prefs = app.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE)
        // The prompt is looked up among all shown dialogs by its title, because other dialogs may
        // have opened after it.
        val ask = ShadowDialog.getShownDialogs().last { alertTexts(it).contains(main.getString(R.string.notification_dialog_title)) }
        // The prompt's only check box is ticked before declining, and the preference asserted next
        // records that choice.
        find<CheckBox>(ask.window!!.decorView).performClick()
        press(ask, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(prefs.getBoolean("notifications_enabled_do_not_ask_again", false))

        val phone = main.findViewById<TextView>(R.id.patient_not_configured_text_view)
        val patient = main.findViewById<TextView>(R.id.patient_is_offline_banner_text)
        val caregiver = main.findViewById<View>(R.id.caregiver_offline_banner)
        // No status yet: the battery-optimisation banner, which can be dismissed
        waitUntil("the battery-optimisation banner") { phone.isShown && phone.text == main.getString(R.string.banner_patient_phone_optimized) }
        // The dismiss button is found anywhere in the activity. The check after it shows the
        // dismissal both hides the banner and persists.
        tap(main.findViewById(R.id.banner_dismiss_button))
        assertFalse(phone.isShown)
        assertTrue(prefs.getBoolean("banner_dismissed_battery_opt", false))

        // The third flag is false here and true in the later status. That difference goes with the
        // phone banner switching to GPS-disabled and then hiding.
        send(DataMessageSystemStatus(true, true, false, true, true, PermissionStatus.Allowed, PermissionStatus.Allowed, PermissionStatus.Allowed, PermissionStatus.Allowed), 3)
        // The first message's arrival time is the subtitle's "Updated ..."
        waitUntil("the arrival time") { main.supportActionBar?.subtitle?.startsWith(main.getString(R.string.tab_dashboard_update_text, "")) == true }
        send(DataMessageNetworkStatus(NetworkStatus.Unavailable, NetworkType.Unavailable), 3)
        waitUntil("the GPS and patient-offline banners") {
            phone.isShown && phone.text == main.getString(R.string.banner_patient_gps_disabled) &&
                patient.isShown && patient.text == main.getString(R.string.banner_patient_is_offline_text)
        }
        // Tapping the GPS banner opens an explanation alert whose title repeats the banner text.
        tap(phone)
        assertEquals(listOf(main.getString(R.string.banner_patient_gps_disabled), main.getString(R.string.banner_patient_gps_disabled_message)), alertTexts().take(2))
        press(alert(), DialogInterface.BUTTON_POSITIVE)

        send(DataMessageSystemStatus(true, true, true, true, true, PermissionStatus.Allowed, PermissionStatus.Allowed, PermissionStatus.Allowed, PermissionStatus.Allowed), 2)
        // The network name arrives wrapped in quotes, as the platform reports Wi-Fi names.
        send(DataMessageNetworkStatus(NetworkStatus.Available, NetworkType.WiFi, "\"home\""), 2)
        send(DataMessageServiceLifecycle(mServiceStarting = false, mServiceStopping = true), 2)
        waitUntil("the reporting-off banner only") {
            // The reporting-off text takes a format argument. Only the part before its first % is
            // compared, since the rest depends on the filled-in value.
            !phone.isShown && patient.isShown && patient.text.startsWith(main.getString(R.string.banner_patient_reporting_is_off).substringBefore("%"))
        }
        // A starting service is expected to clear the reporting-off banner.
        send(DataMessageServiceLifecycle(mServiceStarting = true), 1)
        waitUntil("the patient banner to go") { !patient.isShown }

        // The caregiver's phone loses its network, then gets it back
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The network handle only has to be one object passed to both onLost and onAvailable.
        val network = ShadowNetwork.newInstance(7)
        // Every callback the app registered with ConnectivityManager hears the loss, as a real
        // disconnect would trigger.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        // While the caregiver is offline, the patient banner is expected to stay hidden even
        // though it is not cleared by any message.
        waitUntil("the caregiver-offline banner") { caregiver.isShown && !patient.isShown }
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        waitUntil("the caregiver-offline banner to go") { !caregiver.isShown }
    }

    /** J23: dismissing a critical fall calms its panel; pausing a type's alerts is saved to the shared settings on dismiss. */
    @Test
    fun j23DismissFallAndPauseAlerts() {
        // Silver is subscribed before start, so the dashboard opens already at that level.
        subscribe(SubscriptionLevel.membership_silver)
        val main = startPaired()
        send(DataMessageFall(3), 1, Importance.Emergency)
        val fall = main.findViewById<View>(R.id.dash_fall_panel)
        waitUntil("the fall alert") { texts(fall).contains(main.getString(R.string.fall_detected_patient)) }
        tap(fall)
        // Closing the details of an Emergency fall does not just close them: it asks first whether
        // to dismiss the critical alert.
        tap(detailsDialog(main).requireView().findViewById(R.id.popup_close))
        assertEquals(main.getString(R.string.dismiss_critical_alert_title), alertTexts().first())
        press(alert(), DialogInterface.BUTTON_POSITIVE)
        // Confirming returns the fall panel to its monitoring text.
        waitUntil("the fall panel back to normal") { texts(fall).contains(main.getString(R.string.monitoring)) }

        tap(fall)
        val details = detailsDialog(main)
        // The second opening follows the dismissal, so its pause button works on a calmed fall.
        tap(details.requireView().findViewById(R.id.popup_pause))
        assertEquals(main.getString(R.string.pause_alert_title), alertTexts().first())
        press(alert(), DialogInterface.BUTTON_POSITIVE)
        // press idles the looper, so the details must already be gone when the confirm returns.
        assertFalse(details.isAdded)
        val settings = channel.collection("settings").document("notificationSettings")
        waitUntil("the paused fall alerts to be saved") {
            // messageConfigs maps each message type name to its own settings map. Only FallMessage
            // should turn shouldSend false; WornMessage keeps true.
            val configs = settings.get().result?.get("messageConfigs") as? Map<*, *>
            (configs?.get("FallMessage") as? Map<*, *>)?.get("shouldSend") == false && (configs["WornMessage"] as Map<*, *>)["shouldSend"] == true
        }
    }

    /** J24: call or text the patient with the stored number; with none stored the app asks for it first. */
    @Test
    fun j24CallOrTextPatient() {
        // Registers an app that can handle the SMS intent, so the chat action finds a handler. %2B
        // is the URL-encoded plus sign of the number entered later.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:%2B15550100")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "sms.app"; name = "Sms" } })
        val main = startPaired()
        // A location change is sent so the map panel holds data before it is tapped.
        send(DataMessageLocationChange(currentLatitude = 40.1, currentLongitude = -75.1), 1, Importance.Warning)
        tap(main.findViewById(R.id.dash_map))
        val details = detailsDialog(main).requireView()
        // No number is stored yet, so the call action asks for one before dialling.
        tap(details.findViewById(R.id.location_details_call_image))
        val ask = alert()
        assertEquals(main.getString(R.string.patient_phonenumber_dialog_title), alertTexts(ask).first())
        find<EditText>(ask.window!!.decorView).setText("+15550100")
        press(ask, DialogInterface.BUTTON_POSITIVE)
        // nextStartedActivity takes the oldest started intent off Robolectric's queue, so each
        // check below sees a different intent.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the number as typed, with the plus sign unencoded.
        assertEquals("tel:+15550100", dial.dataString)

        tap(details.findViewById(R.id.location_details_chat_image))
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:%2B15550100", sms.dataString)
        // No new dialog appeared for the text action: the number entered for the call was stored
        // and reused.
        assertTrue(alert() === ask)
    }

    /** J25: the device details show the patient's phone; Google Fit info, the app update, a partial unpair. */
    @Test
    fun j25DeviceDetails() {
        val main = startPaired()
        send(DataMessageSystemInfo(appVersionCode = 77, appVersion = "2.0.1"), 1)
        // The network name is sent in quotes, but the details are expected to show it without
        // them.
        send(DataMessageNetworkStatus(NetworkStatus.Available, NetworkType.WiFi, "\"home-wifi\"", 3), 1)
        tap(main.findViewById(R.id.dash_battery_panel))
        val details = detailsDialog(main).requireView()
        assertTrue(content(details) is DeviceDetailsView)
        waitUntil("the patient's phone details") { texts(details).containsAll(listOf("2.0.1", "home-wifi")) }

        // The fit button opens only an information alert, closed with its positive button.
        tap(details.findViewById(R.id.device_details_fit_button))
        assertEquals(main.getString(R.string.google_fit_information_details), alertTexts().first())
        press(alert(), DialogInterface.BUTTON_POSITIVE)

        // The update button starts a view intent for the app's store page; the exact URI is
        // asserted below.
        tap(details.findViewById(R.id.device_details_caregiver_update_button))
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("http://play.google.com/store/apps/details?id=com.draratia.peaceofmind.caregiver_v2", store.dataString)

        tap(details.findViewById(R.id.device_details_unpair_button))
        waitUntil("the unpair question") { alertTexts().firstOrNull() == main.getString(R.string.unpair_alert_title) }
        // "Cancel" stands on the neutral button, the one that cancels, and on no other
        val labels = listOf(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE)
            .map { (alert() as androidx.appcompat.app.AlertDialog).getButton(it).text.toString() == "Cancel" }
        assertEquals(listOf(true, false), labels)
        press(alert(), DialogInterface.BUTTON_NEGATIVE) // "unpair_alert_neutral": keep the record for another caregiver
        val pairing = db.collection("pairings").document(GUID)
        // After the negative button the pairing document stays, with its caregiver field emptied
        // and its patient field kept.
        waitUntil("the pairing to become partial") { pairing.get().result?.getString("_caregiverFirebaseId") == "" }
        assertEquals("patient-uid", pairing.get().result!!.getString("_patientFirebaseId"))
    }

    /** J25: a full unpair removes the pairing record and logs it. */
    @Test
    fun j25UnpairFull() {
        val main = startPaired()
        tap(main.findViewById(R.id.dash_battery_panel))
        tap(detailsDialog(main).requireView().findViewById(R.id.device_details_unpair_button))
        waitUntil("the unpair question") { alertTexts().firstOrNull() == main.getString(R.string.unpair_alert_title) }
        // The positive button here is the full unpair, unlike the negative button used in the
        // previous test.
        press(alert(), DialogInterface.BUTTON_POSITIVE)
        waitUntil("the pairing record to go") { db.collection("pairings").document(GUID).get().result?.exists() == false }
        waitUntil("the unpairing to be logged") {
            // The log entry is matched by event type and by the unpaired caregiver's uid.
            db.collection("logging_table").get().result!!.documents.any {
                it.getString("event_type") == "UnPair" && it.getString("unpaired_firebase_id") == uidOf("carol@example.org")
            }
        }
        // The flow ends by moving on to PairingActivity, which is passed to next.
        next(PairingActivity::class.java)
    }

    /** J26: the location, sleep and stress details chart the daily summaries of the last seven days. */
    @Test
    fun j26SevenDayCharts() {
        subscribe(SubscriptionLevel.membership_silver)
        // Summaries exist only for 3 days ago and yesterday. Each field scales with daysAgo, so
        // the two days give distinct bar heights: for example, minutes away are 10 × 3 = 30 and 10
        // × 1 = 10.
        for (daysAgo in listOf(3L, 1L)) {
            val day = LocalDate.now().minusDays(daysAgo)
            // The summary document's id is the ISO date string of its day.
            channel.collection("dailySummaries").document(day.toString()).set(hashMapOf(
                "_caregiverFirebaseId" to uidOf("carol@example.org"), "_timeGenerated" to day.atTime(23, 0).toTimestampAtZone(),
                "locationMinutesSpentAway" to 10L * daysAgo, "locationChangeNumberOfEpisodes" to daysAgo,
                "sleepEstimatedSleepDuration" to 400L + daysAgo, "sleepNightActivityEpisodes" to 2L * daysAgo,
                "stressScreenUseTotal" to 60L + daysAgo, "stressScreenTransitionTotal" to 5L * daysAgo))
        }
        val main = startPaired()
        // Reads the y values of the chart's first data set, or null while the chart has no data
        // yet, so the condition keeps failing until data arrive.
        fun chart(details: View, id: Int) = details.findViewById<BarChart>(id).data?.dataSets?.firstOrNull()?.values?.map { it.y }
        fun open(panel: Int, check: (View) -> Boolean) {
            tap(main.findViewById(panel))
            val details = detailsDialog(main)
            // The resource entry name makes the wait message name the panel.
            waitUntil("the charts of ${main.resources.getResourceEntryName(panel)}") { check(details.requireView()) }
            tap(details.requireView().findViewById(R.id.popup_close))
            waitUntil("the details to close") { !details.isAdded }
        }
        open(R.id.dash_map) {
            // The seven bars run oldest first and stop at yesterday: index 6 is 1 day ago and
            // index 4 is 3 days ago. Days with no summary chart as 0.
            chart(it, R.id.minutes_away_from_home_per_day_bar_chart) == listOf(0f, 0f, 0f, 0f, 30f, 0f, 10f) &&
                chart(it, R.id.location_change_episodes_per_day_bar_chart) == listOf(0f, 0f, 0f, 0f, 3f, 0f, 1f)
        }
        open(R.id.dash_sleep_quality_panel) {
            // Sleep duration is 400 + 3 = 403 and 400 + 1 = 401, and night episodes 2 × 3 = 6 and
            // 2 × 1 = 2.
            chart(it, R.id.sleep_estimated_duration_per_day_bar_chart) == listOf(0f, 0f, 0f, 0f, 403f, 0f, 401f) &&
                chart(it, R.id.daily_summary_sleep_night_activity_episodes_bar_chart) == listOf(0f, 0f, 0f, 0f, 6f, 0f, 2f)
        }
        open(R.id.dash_stress_panel) {
            // Screen use is 60 + 3 = 63 and 60 + 1 = 61, and transitions 5 × 3 = 15 and 5 × 1 = 5.
            chart(it, R.id.minutes_of_screen_per_day_bar_chart) == listOf(0f, 0f, 0f, 0f, 63f, 0f, 61f) &&
                chart(it, R.id.phone_display_on_off_transitions_per_day_bar_chart) == listOf(0f, 0f, 0f, 0f, 15f, 0f, 5f)
        }
    }

    /** J27: the history lists the kept messages newest first under day headers; an entry opens its dialog. */
    @Test
    fun j27History() {
        val main = startPaired()
        // 23 hours ago is either earlier today or yesterday, never further back. The expected
        // headers below therefore need only today and yesterday.
        send(DataMessageFall(2), 60 * 23, Importance.Emergency)
        send(DataMessageActivity(UserActivityType.Walking), 30)
        send(DataMessageBattery(80, false, false), 20) // not kept: only a low, forced battery level is
        send(DataMessageWorn(true), 10) // not kept: needs bronze
        send(DataMessageLocationChange(), 5, Importance.Warning)
        // The 80% battery text only shows that the battery message was processed. The history wait
        // below covers the rest.
        waitUntil("the messages to arrive") { shown(main, R.id.dash_battery_panel).contains("80%") }
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.navigation_history
        waitUntil("the history") { (main.findViewById<RecyclerView>(R.id.history_fragment_recycler_view)?.adapter?.itemCount ?: 0) > 1 }
        val list = main.findViewById<RecyclerView>(R.id.history_fragment_recycler_view)
        // A RecyclerView creates its rows only during layout. Measuring with unspecified specs and
        // laying out 5000 px tall gives room for every row, so childCount covers the whole list.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // Each row is identified by its first text: a day header or a message's summary.
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
        // newest first, a header wherever the day changes
        val kept = listOf(5L to main.getString(R.string.location_change_history_text), 30L to "Walking", 60L * 23 to main.getString(R.string.possible_fall_text))
        val expected = mutableListOf<String>()
        var lastDay: LocalDate? = null
        // At 10:00, for example, this builds Today, location change, Walking, Yesterday, possible
        // fall. At 00:10 the 30-minute entry already falls on yesterday and gets the header, and
        // the fall adds none.
        for ((minutesAgo, text) in kept) {
            val day = LocalDateTime.now().minusMinutes(minutesAgo).toLocalDate()
            if (day != lastDay) expected += main.getString(if (day == LocalDate.now()) R.string.today_text else R.string.yesterday_text)
            lastDay = day
            expected += text
        }
        assertEquals(expected, rows)

        // The fall is the oldest kept message, so it is always the last row, and tapping it opens
        // the fall details.
        tap(list.getChildAt(rows.size - 1))
        val fall = detailsDialog(main).requireView()
        assertTrue(content(fall) is FallDetailsView)
        assertEquals(main.getString(R.string.fall_detection_detail_title), title(fall))
    }
}

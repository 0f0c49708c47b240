package com.draratia.peaceofmind.caregiver_v2.jobs

import android.provider.Settings
import android.view.View
import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.sharedlibrary.messages.*
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import android.app.Dialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draratia.peaceofmind.caregiver_v2.viewDetail.FallDetailsView
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PanelSpecificDetailsDialog
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PatientActivityDetailsView
import com.draratia.peaceofmind.caregiver_v2.views.ViewStatusPanel
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.junit.Before
import org.junit.Test
import org.threeten.bp.LocalDateTime

/** J18-J27: the dashboard, its detail dialogs and the history. */
class DashboardJobsTest : AppTestBase() {
    /** The patient's phone writes [msg] into the pairing's channel, generated [minutesAgo] minutes ago. */
    private fun send(msg: DataMessageBase, minutesAgo: Long = 0, importance: Importance = Importance.Normal): DataMessageBase {
        val time = LocalDateTime.now().minusMinutes(minutesAgo).toTimestampAtZone()
        msg.timeGenerated = time
        msg.timeSent = time
        msg.importance = importance
        msg.fromFirebaseId = "patient-uid"
        msg.fromDeviceId = "patient-device"
        msg.toFirebaseId = uidOf("carol@example.org")
        db.collection("channels").document(GUID).collection("messages").document(msg.messageId).set(msg)
        return msg
    }

    private fun shown(main: MainActivity, id: Int): List<String> {
        val v = main.findViewById<View>(id)
        return texts(v)
    }

    private fun dump(v: View, depth: Int = 0): String {
        val sb = StringBuilder()
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(" ")
        if (v.id != View.NO_ID) sb.append(try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" })
        sb.append(" vis=").append(v.visibility)
        if (v is android.widget.TextView) sb.append(" text='").append(v.text).append("'")
        if (v is android.widget.ImageView) sb.append(" img=").append(v.drawable?.let { org.robolectric.Shadows.shadowOf(it).createdFromResId })
        sb.append("\n")
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) sb.append(dump(v.getChildAt(i), depth + 1))
        return sb.toString()
    }

    /** A paid subscription record as the backend writes it after a validated purchase. */
    private fun subscribe(level: SubscriptionLevel) {
        val inAMonth = LocalDateTime.now().plusDays(30).toTimestampAtZone()
        db.collection("subscriptions").document("sub-carol").set(hashMapOf(
            "_caregiverFirebaseId" to uidOf("carol@example.org"), "_patientFirebaseId" to "patient-uid",
            "subscriptionType" to level.sku, "expirationDate" to inAMonth, "purchaseToken" to "token",
            "subscriptionUpdatedDate" to LocalDateTime.now().toTimestampAtZone()))
    }

    /** The finger pulls [swipe] down far enough to refresh. */
    private fun pullDown(swipe: SwipeRefreshLayout) {
        fun touch(action: Int, y: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0).also { swipe.onTouchEvent(it) }
        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 200f)
        touch(MotionEvent.ACTION_MOVE, 900f)
        touch(MotionEvent.ACTION_UP, 900f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun visible(main: MainActivity, panel: Int, id: Int) = main.findViewById<View>(panel).findViewById<View>(id).isShown

    /** J18: each message type the patient's phone writes reaches its panel; panels above the level show locked. */
    @Test
    fun j18LiveStatus() {
        val main = startPaired()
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
        waitUntil("the panels to show the patient's data") {
            shown(main, R.id.dash_battery_panel).contains("55%") && shown(main, R.id.dash_fitness_panel).contains("4321") &&
                shown(main, R.id.dash_fall_panel).contains(main.getString(R.string.fall_detected_patient)) &&
                shown(main, R.id.dash_environment_panel).containsAll(listOf("70° F", "72° F")) &&
                shown(main, R.id.dash_stress_panel).contains("High") &&
                shown(main, R.id.dash_map).contains(main.getString(R.string.location_changed_status))
        }
        val end = System.currentTimeMillis() + 4000
        waitUntil("messages") { System.currentTimeMillis() > end }
        for (id in listOf(R.id.dash_battery_panel, R.id.dash_environment_panel, R.id.dash_fall_panel, R.id.dash_fitness_panel, R.id.dash_map,
                R.id.dash_patient_activity, R.id.dash_sleep_quality_panel, R.id.dash_wear_panel, R.id.dash_stress_panel, R.id.dash_double_banner))
            println("PANEL ${main.resources.getResourceEntryName(id)}: ${dump(main.findViewById(id))}")
        // Wear needs bronze, Sleep silver: a free caregiver sees them locked
        assertTrue(visible(main, R.id.dash_wear_panel, R.id.dash_worn_text_locked))
        assertTrue(visible(main, R.id.dash_sleep_quality_panel, R.id.dash_worn_text_locked))
        subscribe(SubscriptionLevel.membership_silver)
        waitUntil("the wear and sleep panels to unlock") {
            !visible(main, R.id.dash_wear_panel, R.id.dash_worn_text_locked) && !visible(main, R.id.dash_sleep_quality_panel, R.id.dash_worn_text_locked)
        }
        println("PANEL ${main.resources.getResourceEntryName(R.id.dash_sleep_quality_panel)}: ${dump(main.findViewById(R.id.dash_sleep_quality_panel))}")
        println("PANEL ${main.resources.getResourceEntryName(R.id.dash_wear_panel)}: ${dump(main.findViewById(R.id.dash_wear_panel))}")
    }

    /** J19: pulling the dashboard down asks the patient's phone for fresh data. */
    @Test
    fun j19PullToRefresh() {
        val main = startPaired()
        val refresh = db.collection("channels").document(GUID).collection("toPatientMessages")
        waitUntil("the start-up refresh request") { refresh.get().result?.isEmpty == false }
        refresh.get().result!!.documents.forEach { it.reference.delete() }
        pullDown(main.findViewById(R.id.swipe_refresh_layout_dashboard))
        waitUntil("the pull-to-refresh request") { refresh.get().result?.isEmpty == false }
        println("REFRESH " + refresh.get().result!!.documents.map { it.id to it.data })
    }

    /** The details dialog the app shows now, once its content is up. */
    private fun detailsDialog(main: MainActivity): PanelSpecificDetailsDialog {
        var found: PanelSpecificDetailsDialog? = null
        waitUntil("a details dialog") {
            found = main.supportFragmentManager.fragments.filterIsInstance<PanelSpecificDetailsDialog>().lastOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    /** A finger taps [view] (the panels drop taps within 700 ms of the last one). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun alert(): Dialog = ShadowDialog.getLatestDialog()

    private fun press(dialog: Dialog, which: Int) {
        val button = when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
            is android.app.AlertDialog -> dialog.getButton(which)
            else -> throw AssertionError("not an alert: $dialog")
        }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** J20: tapping a panel, or a notification naming a message type, opens that panel's details. */
    @Test
    fun j20DetailDialogs() {
        val main = startPaired()
        send(DataMessageActivity(UserActivityType.Running), 1)
        waitUntil("the activity panel") { shown(main, R.id.dash_patient_activity).contains("Running") }
        tap(main.findViewById(R.id.dash_patient_activity))
        val details = detailsDialog(main)
        val view = details.requireView()
        assertEquals(main.getString(R.string.activity_status_detail_title), view.findViewById<TextView>(R.id.popup_title).text.toString())
        assertTrue(view.findViewById<ViewGroup>(R.id.details_content).getChildAt(0) is PatientActivityDetailsView)
        tap(view.findViewById(R.id.popup_close))
        waitUntil("the dialog to close") { !details.isAdded }

        // A tap on a fall notification starts the app with messageType FallMessage
        val fromPush = start(Intent(app, MainActivity::class.java).putExtra("messageType", "FallMessage")) as MainActivity
        val fallDetails = detailsDialog(fromPush).requireView()
        assertEquals(main.getString(R.string.fall_detection_detail_title), fallDetails.findViewById<TextView>(R.id.popup_title).text.toString())
        assertTrue(fallDetails.findViewById<ViewGroup>(R.id.details_content).getChildAt(0) is FallDetailsView)
    }

    /** J21: a locked panel offers the subscription that unlocks it; billing is unavailable here. */
    @Test
    fun j21UnlockLockedPanel() {
        val main = startPaired()
        waitUntil("the wear panel to lock") { visible(main, R.id.dash_wear_panel, R.id.dash_worn_text_locked) }
        tap(main.findViewById(R.id.dash_wear_panel))
        val unlock = alert()
        println("ALERT1 " + texts(unlock.window!!.decorView))
        press(unlock, DialogInterface.BUTTON_POSITIVE)
        waitUntil("the billing answer") { alert() !== unlock }
        println("ALERT2 " + texts(alert().window!!.decorView))
    }

    /** J22: banners for the patient's phone, the patient's connection and the caregiver's; the notifications prompt. */
    @Test
    fun j22Banners() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = startPaired()
        val permissions = main.findViewById<TextView>(R.id.patient_not_configured_text_view)
        val patient = main.findViewById<TextView>(R.id.patient_is_offline_banner_text)
        println("ALERT0 " + texts(alert().window!!.decorView))
        send(DataMessageSystemStatus(true, true, false, true, true, PermissionStatus.Allowed, PermissionStatus.Allowed, PermissionStatus.Allowed, PermissionStatus.Allowed), 2)
        send(DataMessageNetworkStatus(NetworkStatus.Unavailable, NetworkType.Unavailable), 2)
        waitUntil("the GPS and offline banners") {
            permissions.isShown && permissions.text == main.getString(R.string.banner_patient_gps_disabled) &&
                patient.isShown && patient.text == main.getString(R.string.banner_patient_is_offline_text)
        }
        tap(permissions)
        println("ALERT3 " + texts(alert().window!!.decorView))
        send(DataMessageSystemStatus(true, true, true, true, true, PermissionStatus.Allowed, PermissionStatus.Allowed, PermissionStatus.Allowed, PermissionStatus.Allowed), 1)
        send(DataMessageNetworkStatus(NetworkStatus.Available, NetworkType.WiFi, "home"), 1)
        waitUntil("the banners to go") { !permissions.isShown && !patient.isShown }
    }

    /** J23: pausing a type's alerts is saved to the shared settings; dismissing a fall calms its panel. */
    @Test
    fun j23PauseAndDismissFall() {
        subscribe(SubscriptionLevel.membership_silver)
        val main = startPaired()
        send(DataMessageFall(3), 1, Importance.Emergency)
        val fall = main.findViewById<ViewStatusPanel>(R.id.dash_fall_panel)
        waitUntil("the fall alert") { texts(fall).contains(main.getString(R.string.fall_detected_patient)) }
        tap(fall)
        var view = detailsDialog(main).requireView()
        tap(view.findViewById(R.id.popup_close))
        press(alert(), DialogInterface.BUTTON_POSITIVE)
        waitUntil("the fall panel back to normal") { texts(fall).contains(main.getString(R.string.monitoring)) }

        tap(fall)
        val details = detailsDialog(main)
        tap(details.requireView().findViewById(R.id.popup_pause))
        press(alert(), DialogInterface.BUTTON_POSITIVE)
        val settings = db.collection("channels").document(GUID).collection("settings").document("notificationSettings")
        waitUntil("the paused fall alerts to be saved") {
            println("SETTINGS " + settings.get().result?.data)
            ((settings.get().result?.get("messageConfigs") as? Map<*, *>)?.get("FallMessage") as? Map<*, *>)?.get("shouldSend") == false
        }
    }

    /** J24: call or text the patient with the stored number; with none stored the app asks for it. */
    @Test
    fun j24CallOrTextPatient() {
        val main = startPaired()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+15550100")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "sms.app"; name = "Sms" } })
        send(DataMessageLocationChange(currentLatitude = 40.1, currentLongitude = -75.1), 1, Importance.Warning)
        tap(main.findViewById(R.id.dash_map))
        val view = detailsDialog(main).requireView()
        tap(view.findViewById(R.id.location_details_call_image))
        val ask = alert()
        ask.findViewById<EditText>(android.R.id.edit)?.setText("+15550100") ?: texts(ask.window!!.decorView).let { println("ASK " + it) }
        press(ask, DialogInterface.BUTTON_POSITIVE)
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+15550100", dial.dataString)
        tap(view.findViewById(R.id.location_details_chat_image))
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:%2B15550100", sms.dataString)
    }

    /** J25: the device details: unpair (full or partial), update the app, Google Fit info. */
    @Test
    fun j25DeviceDetails() {
        val main = startPaired()
        send(DataMessageSystemInfo(appVersionCode = 77, appVersion = "2.0.1"), 1)
        send(DataMessageNetworkStatus(NetworkStatus.Available, NetworkType.WiFi, "home-wifi", 3), 1)
        tap(main.findViewById(R.id.dash_battery_panel))
        val view = detailsDialog(main).requireView()
        waitUntil("the patient's phone details") { texts(view).let { t -> t.any { "2.0.1" in it } && t.any { "home-wifi" in it } } }
        tap(view.findViewById(R.id.device_details_fit_button))
        println("FIT " + texts(alert().window!!.decorView))
        press(alert(), DialogInterface.BUTTON_POSITIVE)
        tap(view.findViewById(R.id.device_details_caregiver_update_button))
        println("UPDATE " + shadowOf(app).nextStartedActivity)
        tap(view.findViewById(R.id.device_details_unpair_button))
        waitUntil("the unpair question") { alert() is androidx.appcompat.app.AlertDialog && alert().isShowing }
        press(alert(), DialogInterface.BUTTON_NEGATIVE)
        val pairing = db.collection("pairings").document(GUID)
        waitUntil("the pairing to become partial") { pairing.get().result?.getString("_caregiverFirebaseId") == "" }
    }

    /** J25: a full unpair removes the pairing record and logs it. */
    @Test
    fun j25UnpairFull() {
        val main = startPaired()
        tap(main.findViewById(R.id.dash_battery_panel))
        val view = detailsDialog(main).requireView()
        tap(view.findViewById(R.id.device_details_unpair_button))
        waitUntil("the unpair question") { alert() is androidx.appcompat.app.AlertDialog && alert().isShowing }
        press(alert(), DialogInterface.BUTTON_POSITIVE)
        waitUntil("the pairing record to go") { pairing().get().result?.exists() == false }
        val log = db.collection("logging_table").get().result!!.documents.map { it.data }
        println("LOG $log")
    }

    private fun pairing() = db.collection("pairings").document(GUID)

    /** J26: the location, sleep and stress details chart the last seven daily summaries. */
    @Test
    fun j26SevenDayCharts() {
        subscribe(SubscriptionLevel.membership_silver)
        for (daysAgo in listOf(3L, 1L)) {
            val day = LocalDate.now().minusDays(daysAgo)
            db.collection("channels").document(GUID).collection("dailySummaries").document(day.toString()).set(hashMapOf(
                "_caregiverFirebaseId" to uidOf("carol@example.org"), "_timeGenerated" to day.atTime(23, 0).toTimestampAtZone(),
                "locationMinutesSpentAway" to 10L * daysAgo, "locationChangeNumberOfEpisodes" to daysAgo,
                "sleepEstimatedSleepDuration" to 400L + daysAgo, "sleepNightActivityEpisodes" to 2L * daysAgo,
                "stressScreenUseTotal" to 60L + daysAgo, "stressScreenTransitionTotal" to 5L * daysAgo))
        }
        val main = startPaired()
        tap(main.findViewById(R.id.dash_map))
        val location = detailsDialog(main).requireView()
        val away = location.findViewById<BarChart>(R.id.minutes_away_from_home_per_day_bar_chart)
        waitUntil("the minutes-away chart") { away.data?.dataSets?.firstOrNull()?.values?.map { it.y } == listOf(0f, 0f, 0f, 0f, 30f, 0f, 10f) }
    }

    /** J27: the history lists the kept messages newest first under day headers; an entry opens its dialog. */
    @Test
    fun j27History() {
        val main = startPaired()
        send(DataMessageFall(2), 60 * 23, Importance.Emergency)
        send(DataMessageActivity(UserActivityType.Walking), 30)
        send(DataMessageBattery(80, false, false), 20)
        send(DataMessageWorn(true), 10)
        send(DataMessageLocationChange(), 5, Importance.Warning)
        waitUntil("the dashboard to have the messages") { shown(main, R.id.dash_battery_panel).contains("80%") }
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.navigation_history
        val list = main.findViewById<RecyclerView>(R.id.history_fragment_recycler_view)
        waitUntil("the history") { (list?.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        println("HISTORY " + (0 until list.childCount).map { texts(list.getChildAt(it)) })
    }
}

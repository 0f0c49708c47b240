/*
 * Robolectric tests drive the caregiver's preferences and subscription screens by writing
 * subscription, settings and pairing documents to the test database, then waiting for the UI or
 * the stored documents to reflect them. Nearly every test goes through startMain, which signs in a
 * paired caregiver, dismisses the billing-unavailable dialog and runs the loading screen's timers,
 * so the bottom navigation is ready; j38 calls it only for that setup and never touches the UI.
 * Subscription levels are changed by writing or deleting the single "sub-1" document and are
 * observed through the action bar title. UI helpers idle the main looper after each action so
 * posted work runs before the next check.
 */
package com.draratia.peaceofmind.caregiver_v2.jobs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.activity.PairingActivity
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.views.RangeSeekBar
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.bugfender.sdk.Bugfender
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/** J31-J39: preferences and subscriptions. No Play Store here, so Play Billing reports billing unavailable. */
class PreferencesJobsTest : AppTestBase() {
    /**
     * The test caregiver's account; uidOf turns it into the Firebase id that the subscription and
     * settings records carry.
     */
    private val carol = "carol@example.org"
    /**
     * These references are getters, so each access builds them from db as it stands when the test
     * runs rather than when the class is constructed.
     */
    private val settingsDoc get() = db.collection("channels").document(GUID).collection("settings").document("notificationSettings")
    private val pairingDoc get() = db.collection("pairings").document(GUID)
    private val subscriptions get() = db.collection("subscriptions")

    /** The subscriptions record the backend writes after a valid purchase. */
    private fun writeSubscription(level: SubscriptionLevel, expires: Date = Date(System.currentTimeMillis() + 30L * 86_400_000)) {
        // The id is always "sub-1", so a later call overwrites the same record and deleting it
        // leaves the caregiver with no subscription. The default expiry is 30 days ahead: 30 ×
        // 86,400,000 ms.
        subscriptions.document("sub-1").set(hashMapOf(
            "_caregiverFirebaseId" to uidOf(carol), "_patientFirebaseId" to "patient-uid", "subscriptionType" to level.sku,
            "expirationDate" to Timestamp(expires), "purchaseToken" to "token-1", "subscriptionUpdatedDate" to Timestamp.now()))
    }

    /**
     * Main opened after start-up asked Play for the purchase (ensureSubscriptionRecord) and showed that billing is unavailable.
     * The loading screen titles the action bar "Dashboard" when it goes; the level shows in the title when it changes after.
     */
    private fun startMain(): MainActivity {
        val main = startPaired(carol)
        // The dialog must be found before it can be dismissed; the wait fails if start-up never
        // reports billing as unavailable.
        waitForDialog(main.getString(R.string.billing_error_unavailable)).dismiss()
        // Advances the main looper's clock 16 seconds so the loading screen's delayed steps run
        // and it gives way to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)) // the loading screen's longest wait
        return main
    }

    private fun tab(main: MainActivity, item: Int) {
        // Setting selectedItemId runs the navigation listener as a tap would; idling then lets the
        // fragment switch complete.
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openPreferences(main: MainActivity) {
        tab(main, R.id.navigation_preferences)
        // The unpair button serves as the marker that the preferences fragment's views are
        // attached.
        waitUntil("preferences") { main.findViewById<View>(R.id.preferences_unpair_button) != null }
    }

    /**
     * The view type comes from the call site, e.g. main.view<CompoundButton>(id).
     */
    private fun <T : View> MainActivity.view(id: Int): T = findViewById(id)

    /** A finger on the switch. */
    private fun press(switch: CompoundButton) {
        // The switch is marked pressed around the click, so a listener that checks isPressed
        // treats the toggle as the user's own rather than a programmatic one.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the most recently shown dialog that is still showing and whose views contain the
     * text anywhere; null when there is none.
     */
    private fun dialogWith(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && texts(d.window!!.decorView).any { it.contains(text) }
    }

    /**
     * The second lookup cannot be null, because the wait only returns once dialogWith has found a
     * match.
     */
    private fun waitForDialog(text: String): Dialog {
        waitUntil("a dialog saying '$text'") { dialogWith(text) != null }
        return dialogWith(text)!!
    }

    /**
     * Works only for appcompat alert dialogs; any other dialog fails the cast. which is one of the
     * DialogInterface.BUTTON_* constants.
     */
    private fun button(dialog: Dialog, which: Int): Button = (dialog as AlertDialog).getButton(which)

    /**
     * Reads the stored settings document's messageConfigs map and returns the entry for one
     * message type; it throws if that type is absent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun savedConfig(type: String) = (settingsDoc.get().result.get("messageConfigs") as Map<String, Map<String, Any?>>)[type]!!

    /**
     * The outgoing settings message is recognised by its "Settings-" id prefix; singleOrNull gives
     * null both when there is none and when there are several.
     */
    private fun settingsMessage() = db.collection("channels").document(GUID).collection("toPatientMessages").get().result.documents
        .singleOrNull { it.id.startsWith("Settings-") }

    /**
     * Builds the expected action bar title for a level name such as "Silver".
     */
    private fun title(main: MainActivity, level: String) = main.getString(R.string.main_support_action_bar_title, level)

    @Test
    fun j31ChooseAlerts() {
        // Gold is written before start-up, so the first entitlements the screen applies are
        // gold's.
        writeSubscription(SubscriptionLevel.membership_gold)
        // Settings saved earlier (as the app writes them): stress and night-motion alerts off.
        val configs = (MessageType.values().map { it.name } + listOf("ConnectedMessage", "DisconnectedMessage")).associateWith {
            // Every type is entitled; only stress and night-motion alerts have shouldSend false,
            // so the loaded switches can be told apart from their defaults.
            hashMapOf<String, Any>("isEntitled" to true, "shouldSend" to (it != "StressMessage" && it != "NightMotionMessage"))
        }
        // Stores a night window from 23 to 7, the thumb values that j32 expects as the screen's
        // defaults.
        configs.getValue("NightMotionMessage").putAll(mapOf("nightMotionLeftThumbValue" to 23, "nightMotionRightThumbValue" to 7))
        settingsDoc.set(hashMapOf("_caregiverFirebaseId" to uidOf(carol), "_shouldSendAllNotifications" to true, "messageConfigs" to configs))
        val main = startMain()
        openPreferences(main)
        val stress = main.view<CompoundButton>(R.id.stress_switch)
        val worn = main.view<CompoundButton>(R.id.worn_switch)
        val sleep = main.view<CompoundButton>(R.id.sleep_switch)
        val nightMotion = main.view<CompoundButton>(R.id.night_motion_switch)
        // Loading is confirmed by both stored values (stress and night motion off, worn on) and by
        // a gold entitlement (sleep enabled).
        waitUntil("the saved settings loaded and gold entitlements applied") {
            !stress.isChecked && !nightMotion.isChecked && worn.isChecked && sleep.isEnabled
        }

        // The master switch (500 ms after the screen opened) turns every alert off; then worn back on.
        val opened = System.currentTimeMillis()
        // Waits in wall-clock time, not looper time, because the master switch ignores presses
        // during its first 500 ms; the extra 100 ms gives a margin.
        waitUntil("the master switch's 500 ms guard") { System.currentTimeMillis() - opened > 600 }
        press(main.view(R.id.basic_setting_switch))
        // Sleep going off as well as worn shows that the master switch cleared every alert, not
        // only the one it started from.
        waitUntil("all alerts off") { !worn.isChecked && !sleep.isChecked }
        press(worn)
        assertTrue(worn.isChecked)

        // The backend lowers the level to bronze: sleep alerts are no longer entitled.
        writeSubscription(SubscriptionLevel.membership_bronze)
        // Worn stays enabled at bronze while sleep is locked, so the switches follow entitlements
        // rather than all being disabled together.
        waitUntil("sleep switch locked") { !sleep.isEnabled && worn.isEnabled }

        // Leaving the screen saves the settings and sends the night window to the patient.
        tab(main, R.id.navigation_dashboard)
        // Leaving the screen triggers the save; the wait keys on worn because it was switched back
        // on after the master switch turned everything off.
        waitUntil("settings saved") { settingsDoc.get().result.exists() && savedConfig("WornMessage")["shouldSend"] == true }
        assertEquals(false, savedConfig("StressMessage")["shouldSend"])
        // The downgrade to bronze is saved as isEntitled false for sleep alerts, while worn alerts
        // stay entitled.
        assertEquals(false, savedConfig("SleepMessage")["isEntitled"])
        assertEquals(true, savedConfig("WornMessage")["isEntitled"])
        waitUntil("settings sent to the patient") { settingsMessage() != null }

        // Free: the alerts table is for subscribers only.
        subscriptions.document("sub-1").delete()
        waitUntil("free level") { main.supportActionBar?.title?.toString() == title(main, "Free") }
        openPreferences(main)
        val table = main.view<View>(R.id.preferences_basic_table)
        table.performClick()
        table.performClick()
        // At the free level the alerts table answers with the subscribers-only dialog.
        waitForDialog(main.getString(R.string.push_notification_are_available_text))
        assertFalse(main.view<CompoundButton>(R.id.worn_switch).isEnabled)
    }

    /** Settings saved by an older version lack some configs (the first type's and night motion's): the stored ones still load. */
    @Test
    fun j31OlderSettingsStillLoad() {
        writeSubscription(SubscriptionLevel.membership_gold)
        // Leaves out the configs for the first MessageType and for night motion, imitating a
        // settings document written before those types existed.
        val configs = (MessageType.values().map { it.name } - listOf(MessageType.values().first().name, "NightMotionMessage")).associateWith {
            hashMapOf<String, Any>("isEntitled" to true, "shouldSend" to (it != "StressMessage"))
        }
        settingsDoc.set(hashMapOf("_caregiverFirebaseId" to uidOf(carol), "_shouldSendAllNotifications" to true, "messageConfigs" to configs))
        val main = startMain()
        openPreferences(main)
        val stress = main.view<CompoundButton>(R.id.stress_switch)
        waitUntil("the stored stress setting loaded") { !stress.isChecked }
        // The stored document still holds the old entry, so loading an incomplete map does not
        // overwrite it.
        assertEquals(false, savedConfig("StressMessage")["shouldSend"])
    }

    @Test
    fun j32NightMotionWindow() {
        val main = startMain()
        openPreferences(main)
        val bar = main.view<RangeSeekBar>(R.id.settings_night_motion_seekbar)
        // The thumb position is computed from the width, so the bar has to be laid out first.
        waitUntil("the seek bar laid out") { bar.width > 0 }
        // Drag the left thumb (23:00 = slider position 11) to position 10 (22:00).
        val radius = 10f * bar.resources.displayMetrics.density
        // The track spans the padded width less one thumb radius (10 dp) at each end, in 24 steps.
        // For example, with a width of 1000, no padding and a density of 1, the radius is 10 and x
        // = 10 + 980 × 10 / 24 ≈ 418.3, which is step 10.
        val x = bar.paddingLeft + radius + (bar.width - bar.paddingLeft - bar.paddingRight - 2 * radius) * 10 / 24
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up at the same point, at mid-height, act as a tap that moves the
            // nearer thumb to that step.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, bar.height / 2f, 0))
        }
        val start = main.view<TextView>(R.id.night_motion_start_date).text.toString()
        // The label shows a 12-hour time, so 22:00 reads "10:00"; start is passed as the failure
        // message.
        assertTrue(start, start.startsWith("10:00"))

        tab(main, R.id.navigation_dashboard)
        waitUntil("night window saved") { settingsDoc.get().result.exists() }
        // The moved left thumb is saved as 22, and the untouched right thumb keeps its default of
        // 7.
        assertEquals(22L, (savedConfig("NightMotionMessage")["nightMotionLeftThumbValue"] as Number).toLong())
        assertEquals(7L, (savedConfig("NightMotionMessage")["nightMotionRightThumbValue"] as Number).toLong())
        waitUntil("night window sent to the patient") { settingsMessage() != null }
        // The same window goes to the patient as nightStartTime and nightEndTime.
        assertEquals(22L, (settingsMessage()!!.get("nightStartTime") as Number).toLong())
        assertEquals(7L, (settingsMessage()!!.get("nightEndTime") as Number).toLong())
    }

    @Test
    fun j33DailySummaryOnOff() {
        val main = startMain()
        openPreferences(main)
        val daily = main.view<CompoundButton>(R.id.daily_summary_switch)
        // The switch starts checked, taken from the pairing record rather than from the settings
        // document.
        waitUntil("switch shows the pairing's setting") { daily.isChecked }
        press(daily)
        // Unchecking writes getting_daily_updates false straight into the pairing document.
        waitUntil("pairing updated") { pairingDoc.get().result.get("getting_daily_updates") == false }
    }

    @Test
    fun j34SupportAndFeedback() {
        val main = startMain()
        // Bronze is written after start-up, so this also checks that the level updates on a screen
        // that is already running.
        writeSubscription(SubscriptionLevel.membership_bronze)
        openPreferences(main)
        waitUntil("bronze level") { main.supportActionBar?.title?.toString() == title(main, "Bronze") }
        main.view<View>(R.id.preferences_support_image_button).performClick()
        val support = waitForDialog(main.getString(R.string.support_send_us_note))
        support.findViewById<EditText>(R.id.support_ed_text).setText("The app does not show sleep")
        support.findViewById<Button>(R.id.dialogSendBtn).performClick()
        // FirebaseFunctions.outbox records each callable-function call as a pair of function name
        // and payload.
        waitUntil("support mail sent") { FirebaseFunctions.outbox.any { it.first == "sendEmail" } }
        @Suppress("UNCHECKED_CAST")
        val mail = FirebaseFunctions.outbox.single { it.first == "sendEmail" }.second as Map<String, String>
        assertEquals("The app does not show sleep", mail["message"])
        assertEquals(GUID, mail["guid"])
        assertEquals("Bronze", mail["subscription_level"])
        // Only the presence of both app-version keys is checked, not their values.
        assertTrue(mail.containsKey("caregiver_app_version") && mail.containsKey("patient_app_version"))
        support.findViewById<Button>(R.id.dialogCancelBtn).performClick()

        // Below bronze: subscribers only.
        subscriptions.document("sub-1").delete()
        waitUntil("free level") { main.supportActionBar?.title?.toString() == title(main, "Free") }
        main.view<View>(R.id.preferences_support_image_button).performClick()
        waitForDialog(main.getString(R.string.support_is_available_text))
        // The outbox still holds only the earlier mail, so the free-level click opened the
        // subscribers-only dialog without sending anything.
        assertEquals(1, FirebaseFunctions.outbox.size)
    }

    private fun unpairFromPreferences(which: Int) {
        val main = startMain()
        openPreferences(main)
        main.view<View>(R.id.preferences_unpair_button).performClick()
        val dialog = waitForDialog(main.getString(R.string.unpair_alert_message))
        button(dialog, which).performClick()
        // Either answer to the unpair dialog ends on the pairing screen.
        next(PairingActivity::class.java)
    }

    @Test
    fun j35UnpairFull() {
        unpairFromPreferences(DialogInterface.BUTTON_POSITIVE)
        // The positive button removes the pairing record entirely.
        assertFalse(pairingDoc.get().result.exists())
    }

    @Test
    fun j35UnpairPartial() {
        unpairFromPreferences(DialogInterface.BUTTON_NEGATIVE)
        // The negative button keeps the record but blanks the caregiver id, leaving a partial
        // pairing.
        assertEquals("", pairingDoc.get().result.getString("_caregiverFirebaseId"))
    }

    /** Preferences, then the subscriptions dialog from the membership button. */
    private fun openSubscriptions(main: MainActivity, level: String): Dialog {
        openPreferences(main)
        waitUntil("$level level") { main.supportActionBar?.title?.toString() == title(main, level) }
        val membership = main.view<Button>(R.id.preferences_your_membership_button)
        // Paid levels label the button "manage membership".
        assertEquals(main.getString(R.string.manage_membership), membership.text.toString())
        membership.performClick()
        // The subscriptions dialog is recognised by its unsubscribe text.
        waitUntil("subscriptions dialog") { dialogWith(main.getString(R.string.unsubscribe)) != null }
        return dialogWith(main.getString(R.string.unsubscribe))!!
    }

    @Test
    fun j36TiersAndPrices() {
        val main = startMain()
        writeSubscription(SubscriptionLevel.membership_silver)
        val dialog = openSubscriptions(main, "Silver")
        val shown = { id: Int -> dialog.findViewById<View>(id).visibility == View.VISIBLE }
        // At silver, silver shows an unsubscribe button instead of a buy button, bronze is offered
        // as a downgrade and gold can be bought.
        assertTrue(shown(R.id.preferences_silver_unsubscribe_button) && !shown(R.id.preferences_buy_silver_button))
        assertTrue(shown(R.id.preferences_bronze_unsubscribe_button) && shown(R.id.preferences_buy_gold_button))
        assertEquals(main.getString(R.string.downgrade), dialog.findViewById<Button>(R.id.preferences_bronze_unsubscribe_button).text.toString())
        // Billing is unavailable (start-up said so): no prices, the price card is dimmed and buying is off.
        assertEquals(0.5f, dialog.findViewById<View>(R.id.subscription_fragment_prices_layout).alpha)
        assertFalse(dialog.findViewById<View>(R.id.preferences_buy_gold_button).isEnabled)
    }

    @Test
    fun j37BuyChangeCancel() {
        val main = startMain()
        writeSubscription(SubscriptionLevel.membership_silver)
        val dialog = openSubscriptions(main, "Silver")
        // Cancelling asks Play (BillingManager -> billing client) for the current purchase: billing is unavailable.
        dialog.findViewById<View>(R.id.preferences_silver_unsubscribe_button).performClick()
        // Cancelling needs the current purchase from the billing client, so it ends in the
        // billing-unavailable dialog.
        waitForDialog(main.getString(R.string.billing_error_unavailable))
        // The subscription record is unchanged, so a failed cancellation leaves the level as it
        // was.
        assertEquals(SubscriptionLevel.membership_silver.sku, subscriptions.document("sub-1").get().result.getString("subscriptionType"))
    }

    @Test
    fun j38PurchaseIsHandedOverButNotValidated() {
        startMain()
        assertTrue(subscriptions.get().result.isEmpty)
        // Counts the acknowledgement-failure lines in the Bugfender log; the count taken before
        // the broadcast lets the test see only new failures.
        val failed = { Bugfender.getLines().count { it.contains("Failed to acknowledge the purchase") } }
        val before = failed()
        // Play reports a new gold purchase to the billing client the app registered.
        val purchase = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"${SubscriptionLevel.membership_gold.sku}",""" +
            """"purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"token-9","autoRenewing":true,"acknowledged":false}"""
        // The broadcast carries the action, response code 0 and the purchase data and signature
        // lists that the registered billing client listens for.
        app.sendBroadcast(Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 0)
            .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(purchase))
            .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("signature")))
        // acknowledgePurchases asks the backend to validate it; the backend finds no valid purchase.
        waitUntil("the validation refused") { failed() > before }
        shadowOf(Looper.getMainLooper()).idle()
        // After the refusal no subscription record is written, and the repository's level stays
        // free.
        assertTrue(subscriptions.get().result.isEmpty)
        assertEquals(SubscriptionLevel.membership_free, GlobalContext.get().get<RepSubscriptionInfoCaregiver>().subscriptionLevel)
    }

    @Test
    fun j39PaidLevelAppliesUntilItExpires() {
        val main = startMain()
        // The silver subscription expires one hour (3,600,000 ms) from now.
        writeSubscription(SubscriptionLevel.membership_silver, Date(System.currentTimeMillis() + 3_600_000))
        waitUntil("silver title") { main.supportActionBar?.title?.toString() == title(main, "Silver") }
        openPreferences(main)
        waitUntil("silver entitlements") { main.view<CompoundButton>(R.id.sleep_switch).isEnabled }
        // Extreme weather alerts are not entitled at silver, although sleep alerts are.
        assertFalse(main.view<CompoundButton>(R.id.extreme_weather_switch).isEnabled)
        main.view<View>(R.id.preferences_support_image_button).performClick()
        waitForDialog(main.getString(R.string.support_send_us_note)).dismiss()

        // Advances the main looper 61 minutes, one minute past the expiry, so work posted for the
        // expiry can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61))
        waitUntil("expired to free") { main.supportActionBar?.title?.toString() == title(main, "Free") }
        assertFalse(main.view<CompoundButton>(R.id.sleep_switch).isEnabled)
        tab(main, R.id.navigation_dashboard)
        waitUntil("dashboard") { main.findViewById<View>(R.id.dash_sleep_quality_panel) != null }
        main.view<View>(R.id.dash_sleep_quality_panel).performClick()
        // Once expired, the dashboard's sleep quality panel is locked and offers the subscription
        // dialog.
        waitForDialog(main.getString(R.string.unlock_card_subscription_title))
    }

    @Test
    fun j39ForcedLevelIsComplimentary() {
        val main = startMain()
        // A forced level on the pairing record gives gold without any subscription record; the
        // title adds the complimentary suffix.
        pairingDoc.update("forced_subscribed_level", "membership_gold")
        waitUntil("complimentary gold title") {
            main.supportActionBar?.title?.toString() == title(main, "Gold") + main.getString(R.string.main_support_action_bar_complimentary)
        }
        openPreferences(main)
        waitUntil("gold entitlements") { main.view<CompoundButton>(R.id.extreme_weather_switch).isEnabled }
    }
}

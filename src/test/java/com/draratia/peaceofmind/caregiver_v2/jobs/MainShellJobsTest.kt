/*
 * Tests the main screen's shell for a paired caregiver under Robolectric. The areas covered are
 * the start-up work, the reactions to the pairing record changing, the loading screen's timing,
 * bottom navigation, the update prompt and the overflow menu. Helpers write backend documents the
 * way the patient's phone or the billing backend would, and tests then wait on visible effects.
 * Time follows the main looper's clock, which moves only through idleFor, so time-outs fire only
 * when a test advances it, and a message can end the loading screen first. Most tests start
 * through startMain, which closes the billing-unavailable alert before anything else is checked.
 */
package com.draratia.peaceofmind.caregiver_v2.jobs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.AdditionalInfoActivity
import com.draratia.peaceofmind.caregiver_v2.activity.DebugActivity
import com.draratia.peaceofmind.caregiver_v2.activity.LoginActivity
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.activity.PairingActivity
import com.draratia.peaceofmind.caregiver_v2.activity.UpdateActivity
import com.draratia.peaceofmind.caregiver_v2.utils.UpdateUtils
import com.draratia.peaceofmind.caregiver_v2.views.AboutDialogFragment
import com.draratia.peaceofmind.caregiver_v2.views.FragmentChat
import com.draratia.peaceofmind.caregiver_v2.views.FragmentDashboard
import com.draratia.peaceofmind.caregiver_v2.views.FragmentHistory
import com.draratia.peaceofmind.caregiver_v2.views.FragmentPreferences
import com.draratia.peaceofmind.caregiver_v2.views.SubscriptionsFragmentDialog
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBase
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBattery
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageSystemInfo
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.sendbird.android.SendBirdServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.threeten.bp.LocalDateTime
import java.time.Duration
import java.util.Date

/** J12-J17: the main screen's shell. */
class MainShellJobsTest : AppTestBase() {
    private val carol = "carol@example.org"
    /**
     * This is a getter for the GUID pairing document. Tests update or delete that document to set
     * off the app's watch on the record.
     */
    private val pairingDoc get() = db.collection("pairings").document(GUID)

    /**
     * The main looper's shadow. idle() runs the tasks that are due, and only idleFor moves the
     * clock forward.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** The patient's phone writes [msg] into the pairing's channel. */
    private fun send(msg: DataMessageBase) {
        val time = LocalDateTime.now().toTimestampAtZone()
        msg.timeGenerated = time
        msg.timeSent = time
        msg.fromFirebaseId = "patient-uid"
        msg.fromDeviceId = "patient-device"
        msg.toFirebaseId = uidOf(carol)
        db.collection("channels").document(GUID).collection("messages").document(msg.messageId).set(msg)
    }

    /** The subscriptions record the backend writes after a valid purchase. */
    private fun writeSubscription(level: SubscriptionLevel) {
        // The expiry is 30 × 86,400,000 ms, which is 30 days ahead, so the record has not run out.
        // level.sku fills subscriptionType, which the tests then read back as Gold or Silver in
        // the action-bar title.
        db.collection("subscriptions").document("sub-1").set(hashMapOf(
            "_caregiverFirebaseId" to uidOf(carol), "_patientFirebaseId" to "patient-uid", "subscriptionType" to level.sku,
            "expirationDate" to Timestamp(Date(System.currentTimeMillis() + 30L * 86_400_000)), "purchaseToken" to "token-1",
            "subscriptionUpdatedDate" to Timestamp.now()))
    }

    /**
     * Takes the last entry among the shown dialogs that is still showing and whose view-tree texts
     * contain the given text, or null if there is none.
     */
    private fun dialogWith(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && d.window?.decorView?.let { texts(it).contains(text) } == true
    }

    /**
     * Polls until a match exists, then looks it up again. The !! assumes the dialog is still
     * showing on the second lookup.
     */
    private fun waitForDialog(text: String): Dialog {
        waitUntil("a dialog saying '$text'") { dialogWith(text) != null }
        return dialogWith(text)!!
    }

    /** Start-up with the paired caregiver: Play answers that purchases are unavailable (that alert is closed). */
    private fun startMain(): MainActivity {
        val main = startPaired(carol)
        // The alert is closed here so that later dialog lookups and clicks meet only what each
        // test triggers.
        waitForDialog(main.getString(R.string.billing_error_unavailable)).dismiss()
        return main
    }

    private fun MainActivity.loadingFrame() = findViewById<View>(R.id.loading_frame)

    /** Lets the loading screen run out (1.1 + 0.4 times CommunicationTextTimeout, then its 400 ms fade). */
    private fun passLoadingScreen(main: MainActivity) {
        // With a 10 s timeout, the sum is 1.1 × 10 = 11 s to the no-communication text, then 0.4 ×
        // 10 = 4 s more, then a 0.4 s fade, giving 15.4 s. 16 s covers that.
        looper.idleFor(Duration.ofSeconds(16))
        waitUntil("the loading screen gone") { main.loadingFrame().visibility == View.GONE }
    }

    /**
     * Tabs are swapped inside the NavHostFragment, so the current tab is its primary navigation
     * fragment, not a fragment of the activity's own manager.
     */
    private fun shownFragment(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Each call removes one intent from Robolectric's record of started activities, so callers see
     * the intents in start order and see each one only once.
     */
    private fun startedNext(): Intent? = shadowOf(app).nextStartedActivity

    /** The overflow menu as Android builds and opens it (a tap goes to the item's listener, else onOptionsItemSelected). */
    private fun openMenu(main: MainActivity): MenuBuilder {
        val menu = MenuBuilder(main)
        // A tap that no item listener takes is routed through this callback to
        // onOptionsItemSelected, as the framework does.
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem) = main.onOptionsItemSelected(item)
            override fun onMenuModeChange(menu: MenuBuilder) {}
        })
        // The menu is inflated first and the panel opening is signalled after, so whatever the
        // activity sets in either call is on the items returned.
        main.onCreateOptionsMenu(menu)
        main.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu)
        return menu
    }

    private fun select(main: MainActivity, id: Int) {
        val menu = openMenu(main)
        // Activates the item as a tap would. idle() then runs whatever the handler posted to the
        // main looper.
        menu.performIdentifierAction(id, 0)
        looper.idle()
    }

    // J12: the start-up connects to the chat server, asks Play for the purchase (ensureSubscriptionRecord), starts the
    // subscription watch and addObservers: a patient's message then reaches the screen (the syncing screen ends early).
    @Test
    fun j12StartUpRunsItsParts() {
        val main = startMain()
        // The chat-server connection is checked through SendBirdServer's current user id, which is
        // built from the caregiver's e-mail.
        waitUntil("connected to the chat server") { SendBirdServer.getCurrentUserId() == "Cg: $carol" }
        writeSubscription(SubscriptionLevel.membership_gold)
        // The subscription is written after start-up and still reaches the title, so the watch
        // keeps reacting after its first read.
        waitUntil("the subscription in the title") { main.supportActionBar?.title == "Peace of Mind (Gold)" }
        val navbar = main.findViewById<View>(R.id.main_navigation)
        assertEquals(View.GONE, navbar.visibility)
        send(DataMessageBattery(55, false, false))
        // the looper's clock stands still here, so it is the message, not the time-out, that ends the loading screen
        waitUntil("the loading screen ended") { navbar.visibility == View.VISIBLE }
        // 500 ms covers the 400 ms fade, after which the loading frame is gone.
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, main.loadingFrame().visibility)
    }

    // J13: a manually disabled record -> non-cancellable alert whose only button signs out to Login.
    @Test
    fun j13DisabledRecordSignsOut() {
        val main = startMain()
        // Changing the flag on the live record is enough for the alert to appear; no restart is
        // involved.
        pairingDoc.update("manually_disabled", true)
        val alert = waitForDialog(main.getString(R.string.main_pairing_record_disabled_message)) as android.app.AlertDialog
        // The alert cannot be cancelled, so back or an outside tap cannot close it. The positive
        // button closes it by signing out, which leaves no current user once LoginActivity opens.
        assertFalse(shadowOf(alert).isCancelable)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        next(LoginActivity::class.java)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    // J13: the record removed (the patient unpaired) -> the pairing screen.
    @Test
    fun j13RemovedRecordGoesToPairing() {
        val main = startMain()
        // Deleting the record opens PairingActivity and finishes the main screen.
        pairingDoc.delete()
        next(PairingActivity::class.java)
        assertTrue(main.isFinishing)
    }

    // J14: "syncing" while nothing arrives, "not communicating" after 1.1 x CommunicationTextTimeout (10 s), gone after 0.4 x more
    // (start-up itself takes ~1.7 s of the looper's clock).
    @Test
    fun j14LoadingScreenTimesOut() {
        val main = startMain()
        val title = main.findViewById<TextView>(R.id.loading_title)
        // Adding the ~1.7 s start-up gives 1.7 + 9 = 10.7 s. That is still below 11 s, so the
        // syncing title shows and the action bar stays hidden.
        looper.idleFor(Duration.ofMillis(9_000))
        assertEquals(View.VISIBLE, main.loadingFrame().visibility)
        assertEquals(main.getString(R.string.loading_title), title.text.toString())
        assertFalse(main.supportActionBar!!.isShowing)
        // 10.7 + 2.5 = 13.2 s. That is past 11 s, so the text changes, but it is short of 15 s, so
        // the frame stays.
        looper.idleFor(Duration.ofMillis(2_500))
        assertEquals(main.getString(R.string.loading_no_communication_message), title.text.toString())
        assertEquals(View.VISIBLE, main.loadingFrame().visibility)
        // 13.2 + 4.5 = 17.7 s. That is past 15 s plus the 0.4 s fade, so the frame is gone and the
        // dashboard title and navigation show.
        looper.idleFor(Duration.ofMillis(4_500))
        assertEquals(View.GONE, main.loadingFrame().visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main_navigation).visibility)
        assertTrue(main.supportActionBar!!.isShowing)
        assertEquals(main.getString(R.string.tab_title_dashboard), main.supportActionBar!!.title.toString())
    }

    // J15: the bottom navigation opens each tab in main_fragment_container.
    @Test
    fun j15BottomNavigation() {
        // A group channel, and a patient document pointing to it, are in place before start-up,
        // ahead of visiting the chat tab.
        SendBirdServer.createGroupChannel("sendbird_group_channel_1", "Patient", "Pt: patient@example.org")
        db.collection("patient").document("patient-uid").set(hashMapOf("group_channel_url" to "sendbird_group_channel_1"))
        val main = startMain()
        passLoadingScreen(main)
        assertTrue(shownFragment(main) is FragmentDashboard)
        // The list ends on the dashboard, so each tab is reached from a different tab.
        val tabs = listOf(R.id.navigation_history to FragmentHistory::class.java, R.id.navigation_chat to FragmentChat::class.java,
            R.id.navigation_preferences to FragmentPreferences::class.java, R.id.navigation_dashboard to FragmentDashboard::class.java)
        for ((item, fragment) in tabs) {
            main.findViewById<View>(item).performClick()
            waitUntil("${fragment.simpleName} shown") { fragment.isInstance(shownFragment(main)) }
        }

        // A configuration change (e.g. rotation) on the history tab keeps that tab, on screen and in the bar.
        main.findViewById<View>(R.id.navigation_history).performClick()
        waitUntil("FragmentHistory shown") { shownFragment(main) is FragmentHistory }
        // The activity is recreated as on rotation. The new instance must show history and keep
        // the history item selected in the bar.
        val again = controllers.getValue(main).recreate().get() as MainActivity
        looper.idle()
        assertTrue(shownFragment(again) is FragmentHistory)
        assertEquals(R.id.navigation_history, again.navbar.selectedItemId)
    }

    // J16: with the real Remote Config (defaults: 0 <= version code 1264) start-up goes on to Main, the refresh posts
    // EVRemoteConfigRefreshed and Main stays; UpdateActivity with no update due hands straight back to Main.
    @Test
    fun j16UpdatePromptOnlyAboveVersionCode() {
        val refreshes = mutableListOf<PMRemoteConfig.EVRemoteConfigRefreshed>()
        val listener = object {
            @Subscribe fun on(e: PMRemoteConfig.EVRemoteConfigRefreshed) { refreshes += e }
        }
        // The listener is registered on the EventBus from Koin before start-up, so the refresh
        // posted during start-up is caught.
        GlobalContext.get().get<EventBus>().register(listener)
        val main = startMain()
        waitUntil("a Remote Config refresh") { refreshes.isNotEmpty() }
        looper.idle()
        assertFalse(main.isFinishing)
        val updateUtils = GlobalContext.get().get<UpdateUtils>()
        assertFalse(updateUtils.doesCaregiverNeedUpdate() || updateUtils.doesCaregiverRecommendUpdate())
        // Drains every intent recorded so far, so the next read shows only what UpdateActivity
        // starts.
        while (startedNext() != null) Unit // what start-up opened
        val update = start(Intent(app, UpdateActivity::class.java))
        // With nothing due, UpdateActivity finishes at once and hands over to MainActivity.
        assertTrue(update.isFinishing)
        assertEquals(MainActivity::class.java.name, startedNext()?.component?.className)
    }

    // J16: a version above 1264 published in Remote Config forces the update: UpdateActivity asks, Exit closes it.
    @Test
    fun j16ForcedUpdatePrompt() {
        // The value is published before start-up. 1300 is above the 1264 version code, so start-up
        // goes to UpdateActivity.
        FirebaseRemoteConfig.publishForTests("UpdateVersionForceCaregiver", "1300")
        startPaired(carol)
        val update = next(UpdateActivity::class.java).first
        val alert = waitForDialog(update.getString(R.string.update_activity_force_update_message)) as androidx.appcompat.app.AlertDialog
        // The negative button is Exit, and it finishes UpdateActivity.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertTrue(update.isFinishing)
    }

    // J17: the overflow menu: About, Feedback, Additional info, Debug, Buy / Manage subscription.
    @Test
    fun j17OverflowMenu() {
        val main = startMain()
        // The patient's system info supplies version 2.0.5 (205), which About and Additional info
        // then show.
        send(DataMessageSystemInfo(205, "2.0.5", "Upside Down Cake", "U", "14", "1234", "Acme", "Phone 9", "acme_p9"))
        passLoadingScreen(main)

        select(main, R.id.menu_about)
        val about = main.supportFragmentManager.fragments.filterIsInstance<AboutDialogFragment>().single().dialog!!
        waitUntil("both versions in About") { texts(about.window!!.decorView).containsAll(listOf("1.2.0.64 (1264)", "2.0.5 (205)")) }
        about.dismiss()

        select(main, R.id.menu_feedback)
        val support = ShadowDialog.getLatestDialog()
        support.findViewById<EditText>(R.id.support_ed_text).setText("The map is slow")
        support.findViewById<Button>(R.id.dialogSendBtn).performClick()
        waitUntil("the sendEmail call") { FirebaseFunctions.outbox.any { it.first == "sendEmail" } }
        // The outbox holds (function name, data) pairs. single fails if sendEmail was called more
        // than once, and the data carries the message, the subject and the pairing GUID.
        val mail = FirebaseFunctions.outbox.single { it.first == "sendEmail" }.second as Map<*, *>
        assertEquals(listOf("The map is slow", main.getString(R.string.email_feedback), GUID), listOf(mail["message"], mail["subject"], mail["guid"]))
        support.dismiss()

        select(main, R.id.menu_additional_info)
        // The menu item only starts an intent, so start() launches it to let its screen be read.
        val info = start(startedNext()!!)
        assertTrue(info is AdditionalInfoActivity)
        looper.idle()
        assertTrue(texts(info.window.decorView).containsAll(listOf("2.0.5 (205)", "Acme Phone 9", "Upside Down Cake (U) - 14:1234",
            carol, uidOf(carol), GUID, "caregiver-device")))

        select(main, R.id.menu_debug)
        assertTrue(start(startedNext()!!) is DebugActivity)

        val menu = openMenu(main)
        // Without a paid level the item reads as buy, and it opens the subscriptions dialog inside
        // the app.
        assertEquals(main.getString(R.string.buy_subscription_text), menu.findItem(R.id.menu_manage_subscription).title)
        menu.performIdentifierAction(R.id.menu_manage_subscription, 0)
        looper.idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is SubscriptionsFragmentDialog })
        (main.supportFragmentManager.fragments.first { it is SubscriptionsFragmentDialog } as DialogFragment).dismiss()

        // A Silver record written afterwards turns the same item into manage. Manage starts a view
        // intent for the store's subscription page instead of a dialog.
        writeSubscription(SubscriptionLevel.membership_silver)
        waitUntil("the paid level") { main.supportActionBar?.title == "Peace of Mind (Silver)" }
        val paidMenu = openMenu(main)
        assertEquals(main.getString(R.string.manage_subscription), paidMenu.findItem(R.id.menu_manage_subscription).title)
        paidMenu.performIdentifierAction(R.id.menu_manage_subscription, 0)
        assertEquals("http://play.google.com/store/account/subscriptions?id=com.draratia.peaceofmind.caregiver_v2",
            startedNext()?.dataString)
    }
}

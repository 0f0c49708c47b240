/*
 * Drives the debug screen under Robolectric. Each test reaches DebugActivity through a host
 * activity's debug menu item, clicks preferences by their key, and then checks the effect on app
 * preferences, the local message cache, the repositories and the pairing's channel in the backend.
 * Messages are written straight into the channel as the patient's phone would write them, and the
 * test waits for the app to pick them up before acting. The main-screen test depends on the order
 * of its steps: the list is inspected while the cache holds messages, then the cache is cleared,
 * then backend messages are deleted, then the screen is recreated with the list open.
 */
package com.draratia.peaceofmind.caregiver_v2.jobs

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.DebugActivity
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.activity.PairingActivity
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.DeviceRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.views.FragmentDebugPreference
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBase
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBattery
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageFall
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.pages.DialogMessageList
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.threeten.bp.LocalDateTime

/** J43: the debug screen (DebugActivity + FragmentDebugPreference). */
class DebugJobsTest : AppTestBase() {
    private val carol = "carol@example.org"

    /**
     * Resolves a dependency from the global Koin container, with the type taken from the call
     * site, so the test reads the objects the running app was given.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * The menu handler must report the debug item as handled. The started DebugActivity must then
     * hold exactly one FragmentDebugPreference, because single() throws on none or on more than
     * one.
     */
    private fun openDebug(from: androidx.appcompat.app.AppCompatActivity): FragmentDebugPreference {
        assertTrue(from.onOptionsItemSelected(RoboMenuItem(R.id.menu_debug)))
        val debug = next(DebugActivity::class.java).first
        return debug.supportFragmentManager.fragments.filterIsInstance<FragmentDebugPreference>().single()
    }

    /**
     * The preference is looked up by the string resource that holds its key. The !! fails the test
     * at once if that key is not on this screen.
     */
    private fun FragmentDebugPreference.click(keyId: Int) =
        findPreference<Preference>(getString(keyId))!!.performClick()

    /**
     * This is a getter, so each use builds a fresh reference to the messages subcollection under
     * the GUID channel.
     */
    private val messages get() = db.collection("channels").document(GUID).collection("messages")

    /** The patient's phone writes [msg] into the pairing's channel for [toUid]. */
    private fun send(msg: DataMessageBase, toUid: String = uidOf(carol)) {
        // Both timestamps are set one minute back from now. Because set() keys the document by
        // messageId, writing the same message object twice would overwrite one document.
        val time = LocalDateTime.now().minusMinutes(1).toTimestampAtZone()
        msg.timeGenerated = time
        msg.timeSent = time
        msg.fromFirebaseId = "patient-uid"
        msg.fromDeviceId = "patient-device"
        msg.toFirebaseId = toUid
        messages.document(msg.messageId).set(msg)
    }

    /**
     * The subscriber method is not sticky, so it records only the new-message events posted after
     * registration.
     */
    class NewMessageEvents {
        val received = ArrayList<BackendHelper.EventNotifyOnNewMessage>()
        @Subscribe
        fun on(event: BackendHelper.EventNotifyOnNewMessage) { received.add(event) }
    }

    // J43 from the pairing screen's menu: the debug screen opens; reset preferences clears the app's preferences
    @Test
    fun j43_debugFromPairingResetsPreferences() {
        signInThroughApp(carol)
        val pairing = next(PairingActivity::class.java).first
        val debug = openDebug(pairing)
        // Sign-in leaves the EULA accepted, so the false after the reset shows that AppPreferences
        // itself saw the change.
        assertTrue(koin<AppPreferences>().isEulaAccepted())

        debug.click(R.string.preference_key_reset_preferences_database)
        assertTrue(koin<SharedPreferences>().all.isEmpty())
        assertFalse(koin<AppPreferences>().isEulaAccepted())
    }

    // J43 from the main screen's menu: received messages list (following new ones), clear the local database, delete messages from the backend
    @Test
    fun j43_debugFromMainActsOnMessages() {
        val main = startPaired(carol)
        send(DataMessageBattery(55, false, false))
        send(DataMessageFall(3))
        // This third message goes to another caregiver. It stays in the channel but must not reach
        // this caregiver's cache, so the count to wait for is 2.
        send(DataMessageBattery(70, false, false), toUid = "other-caregiver")
        val cache = koin<LocalDataCache>()
        waitUntil("the messages to arrive") { cache.getAllMessagesCount() == 2 && koin<DeviceRepository>().lastBatteryMessage.value != null }
        val debug = openDebug(main)

        // show received messages: filters, clear all, check all, share, close
        debug.click(R.string.preference_key_show_received_messages)
        waitUntil("the message list") { debug.requireActivity().supportFragmentManager.findFragmentByTag("DialogMessageList") != null }
        val list = debug.requireActivity().supportFragmentManager.findFragmentByTag("DialogMessageList") as DialogMessageList
        val dialog = list.dialog as AlertDialog
        val recycler = dialog.findViewById<RecyclerView>(R.id.sent_messages_recycler_view)
        val summary = dialog.findViewById<TextView>(R.id.debug_message_summary)
        waitUntil("both messages listed") { recycler.adapter!!.itemCount == 2 }
        val fall = dialog.findViewById<CheckBox>(R.id.checkboxFallMessage)
        // Unchecking the fall filter leaves only the battery message, so the summary reads 1 shown
        // out of 2 in total.
        fall.performClick()
        waitUntil("the fall filter") { recycler.adapter!!.itemCount == 1 && summary.text.toString() == "Showing 1 messages out of 2" }
        dialog.findViewById<Button>(R.id.debug_clear_all_button).performClick()
        // Clear all unchecks the filters (the battery box is checked below), so the list empties
        // while the cache still holds both messages.
        waitUntil("clear all") { recycler.adapter!!.itemCount == 0 }
        assertFalse(dialog.findViewById<CheckBox>(R.id.checkboxBatteryMessage).isChecked)
        dialog.findViewById<Button>(R.id.debug_check_all_button).performClick()
        waitUntil("check all") { recycler.adapter!!.itemCount == 2 }
        assertTrue(fall.isChecked)
        // This message arrives while the dialog is open. The list follows it without reopening: 2
        // + 1 gives 3 shown out of 3.
        send(DataMessageBattery(60, false, false))
        waitUntil("a new message listed") { recycler.adapter!!.itemCount == 3 && summary.text.toString() == "Showing 3 messages out of 3" }
        dialog.findViewById<Button>(R.id.message_sent_share_button).performClick()
        var share: Intent? = null
        // Each retry pops one started intent and keeps it only if it is a send action, so earlier
        // unrelated starts are consumed and skipped.
        waitUntil("the share intent") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND }?.let { share = it }; share != null }
        assertTrue(share!!.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())
        dialog.findViewById<Button>(R.id.message_sent_close_button).performClick()
        waitUntil("the list to close") { !dialog.isShowing }

        // clear the local database
        val events = NewMessageEvents().also { EventBus.getDefault().register(it) }
        debug.click(R.string.preference_key_clear_locale_database)
        // The click empties the cache before it returns, while the repository reset still has to
        // be awaited.
        assertEquals(0, cache.getAllMessagesCount())
        waitUntil("the repositories to reset") { koin<DeviceRepository>().lastBatteryMessage.value == null }
        assertEquals(MessageType.values().toSet(), events.received.single().messageTypes)
        assertTrue(events.received.single().fromCache)

        // delete the caregiver's messages from the backend
        debug.click(R.string.preference_key_firestore_delete)
        // The channel now holds four documents: three for this caregiver (two from the start, one
        // sent while the list was open) and one for the other caregiver. Only that last one may
        // remain.
        waitUntil("carol's messages to be deleted") { messages.get().result.documents.size == 1 }
        assertEquals("other-caregiver", messages.get().result.documents.single().getString("_toFirebaseId"))

        // a rotation while the list shows: the framework recreates the dialog, which still shows
        debug.click(R.string.preference_key_show_received_messages)
        val host = debug.requireActivity()
        waitUntil("the list to open again") { host.supportFragmentManager.findFragmentByTag("DialogMessageList") != null }
        // Recreates the activity through its controller, as a rotation would. getValue throws if
        // no controller is recorded for this activity.
        val again = controllers.getValue(host).recreate().get() as DebugActivity
        // Runs the main looper so the restored fragment and its dialog are set up before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((again.supportFragmentManager.findFragmentByTag("DialogMessageList") as DialogMessageList).dialog!!.isShowing)
    }
}

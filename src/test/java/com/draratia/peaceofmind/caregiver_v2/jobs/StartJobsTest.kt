/*
 * Robolectric tests follow the app from launch to the first screens: the permission gate, the EULA
 * dialog, sign-in through SignInStandInActivity, routing to pairing or main, invitation links and
 * sign-out. Each test launches activities through AppTestBase helpers (launchApp, next,
 * startPaired, signInThroughApp) and then checks Koin-held repositories, the Firestore pairing and
 * logging documents, Analytics events, or the dialogs that are shown. Links are delivered by
 * resolving a real deep-link intent against the manifest, so routing depends on the app's intent
 * filters. Tests that change the network state change the shadow ConnectivityManager and notify
 * its registered callbacks themselves.
 */
package com.draratia.peaceofmind.caregiver_v2.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.LoginActivity
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.activity.PairingActivity
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.sharedlibrary.communication.AppCommunicationHelper
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBattery
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.firebase.ui.auth.SignInStandInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDateTime
import java.time.Duration
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

/** J1-J7: start, EULA, sign-in, routing, dynamic-link pairing, sign-out. */
class StartJobsTest : AppTestBase() {
    private val carol = "carol@example.org"
    /**
     * A second patient pairing id, in the same format as GUID, for the link and switch tests.
     */
    private val guid2 = "P:223e4567-e89b-12d3-a456-426614174001"

    /**
     * Fetches a dependency from the global Koin container; the type comes from the call site.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** "LoggedIn/Success" etc. for each Analytics login event so far. */
    private fun loginEvents() = FirebaseAnalytics.getInstance(app).loggedEvents.filter { it.key == FirebaseAnalytics.Event.LOGIN }
        .map { "${it.value.getString(FirebaseAnalytics.Param.ITEM_NAME)}/${it.value.getString(FirebaseAnalytics.Param.CONTENT_TYPE)}" }

    /**
     * True when the next activity that LoginActivity started for a result is the sign-in activity.
     */
    private fun signInRequested(login: LoginActivity) =
        shadowOf(login).nextStartedActivityForResult?.intent?.component?.className == SignInStandInActivity::class.java.name

    /** The newest android.app.AlertDialog once it shows [messageId]. */
    private fun alertShowing(messageId: Int, vararg args: Any): AlertDialog {
        val text = app.getString(messageId, *args)
        // The alert is matched on both its showing state and its exact formatted message, so a
        // stale or different alert does not satisfy the wait.
        waitUntil("alert '$text'") { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message == text } == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** The newest appcompat alert once it is showing. */
    private fun appCompatAlert(): AppCompatAlertDialog {
        // Only an appcompat dialog qualifies; a framework AlertDialog on top makes the wait fail.
        waitUntil("an appcompat alert") { (ShadowDialog.getLatestDialog() as? AppCompatAlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AppCompatAlertDialog
    }

    /**
     * Reads the text from the standard message view; it throws if the dialog has none.
     */
    private fun AppCompatAlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The patient's invitation link for [guid], tapped: Android opens the activity whose filter takes it. */
    private fun openLink(guid: String): LoginActivity {
        // Builds the caregiver link the app itself generates for the guid and marks it browsable,
        // as a tapped link would be.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(koin<AppCommunicationHelper>().generateDeepLinkForCaregiver(guid)))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolves through the manifest's intent filters and then makes the intent explicit; the
        // cast fails if the link is not routed to LoginActivity.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return start(intent.setClassName(target.packageName, target.name)) as LoginActivity
    }

    private fun pairing(guid: String) = db.collection("pairings").document(guid).get().result

    private fun loggedEvents() = db.collection("logging_table").get().result.documents.map { it.get("event_type").toString() }

    /** J1: the permission gate hands the messageType extra on to LoginActivity and closes. */
    @Test
    fun permissionGatePassesMessageType() {
        val gate = launchApp { putExtra("messageType", "ServiceLifecycleMessage") }
        // The gate must start LoginActivity with the extra unchanged, and finish itself.
        val (_, intent) = next(LoginActivity::class.java)
        assertEquals("ServiceLifecycleMessage", intent.getStringExtra("messageType"))
        assertTrue(gate.isFinishing)
    }

    /** J2: a first launch shows eula.html with OK disabled; declining closes the app and stores nothing. */
    @Test
    fun eulaDeclinedClosesApp() {
        launchApp()
        val login = next(LoginActivity::class.java).first
        // The EULA is a dialog fragment with the tag "EULA", holding a framework AlertDialog.
        val dialog = (login.supportFragmentManager.findFragmentByTag("EULA") as DialogFragment).dialog as AlertDialog
        assertEquals("file:///android_asset/eula.html", shadowOf(dialog.findViewById<WebView>(R.id.eula_webview)).lastLoadedUrl)
        // Checks that the asset exists and has at least one byte, since the web view only records
        // the URL.
        assertTrue(app.assets.open("eula.html").use { it.read() } >= 0)
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        // The neutral button declines the EULA.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertTrue(login.isFinishing)
        assertFalse(koin<AppPreferences>().isEulaAccepted())
        // Declining must not go on to sign-in.
        assertFalse(signInRequested(login))
    }

    /** J2: accepting stores the acceptance and opens sign-in; a later launch skips the EULA. */
    @Test
    fun eulaAcceptedOnceThenSkipped() {
        launchApp()
        val login = next(LoginActivity::class.java).first
        acceptEula(login)
        assertTrue(koin<AppPreferences>().isEulaAccepted())
        assertTrue(signInRequested(login))

        launchApp()
        val again = next(LoginActivity::class.java).first
        // On a relaunch no EULA fragment is added, and sign-in is requested at once.
        assertNull(again.supportFragmentManager.findFragmentByTag("EULA"))
        assertTrue(signInRequested(again))
    }

    /** J3: the typed user is signed in (RepUserInfo) and the sign-in's result is logged to Analytics. */
    @Test
    fun signInSetsUserAndLogsIt() {
        launchApp()
        val login = next(LoginActivity::class.java).first
        acceptEula(login)
        // Baseline count, so only the success produced by this sign-in is counted.
        val successes = loginEvents().count { it == "LoggedIn/Success" }
        answerSignIn(login, carol)
        val user = koin<RepUserInfo>()
        assertEquals(carol, user.getEmail())
        assertEquals(uidOf(carol), user.getFirebaseId())
        assertEquals(successes + 1, loginEvents().count { it == "LoggedIn/Success" })
        next(PairingActivity::class.java)
    }

    /** J3: a cancelled sign-in shows the retry alert; trying again signs in. */
    @Test
    fun cancelledSignInShowsRetryAlert() {
        launchApp()
        val login = next(LoginActivity::class.java).first
        acceptEula(login)
        // A null account answers the sign-in as cancelled.
        answerSignIn(login, null)
        assertTrue(loginEvents().contains("LoggedIn/Failed"))
        val retry = appCompatAlert()
        assertTrue(retry.message().startsWith(app.getString(R.string.login_failed_with_no_response)))
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        answerSignIn(login, carol)
        assertEquals(carol, koin<RepUserInfo>().getEmail())
        next(PairingActivity::class.java)
    }

    /** J3: with no network a non-cancellable no-connection alert shows; OK once the network is back goes on to sign-in. */
    @Test
    fun noNetworkAlertRetries() {
        launchApp()
        acceptEula(next(LoginActivity::class.java).first)

        // Takes the network, its info and its capabilities now, so the same objects can be
        // restored later.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        val info = cm.activeNetworkInfo
        val capabilities = cm.getNetworkCapabilities(network)!!
        shadowOf(capabilities).removeTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cm).setActiveNetworkInfo(null)
        // Iterates over a copy, so callbacks that register or unregister during the loop do not
        // disturb it.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(network) }

        // Relaunched while offline, the login screen shows the no-connection alert instead of
        // requesting sign-in.
        launchApp()
        val login = next(LoginActivity::class.java).first
        val alert = appCompatAlert()
        assertEquals(app.getString(R.string.no_connection_text), alert.message())
        // The alert cannot be dismissed by cancelling; only its button goes on.
        assertFalse(shadowOf(alert).isCancelable)
        assertFalse(signInRequested(login))

        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cm).setActiveNetworkInfo(info)
        // Restores the cellular transport and active network and notifies the callbacks before OK
        // is pressed, so the retry sees a working network.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(signInRequested(login))
    }

    /** J4: no pairing record -> PairingActivity, with the caregiver's partial-pairing records loaded. */
    @Test
    fun signInWithoutPairingGoesToPairing() {
        writePairing(GUID, "", carol)
        signInThroughApp(carol)
        assertEquals(carol, FirebaseAuth.getInstance().currentUser!!.email)
        next(PairingActivity::class.java)
        // Passes only when the partial-pairing list holds exactly the one GUID record.
        waitUntil("partial records") { koin<RepPartialPairingRecords>().partialPairingRecordLiveData.value!!.map { it.pairing_guid } == listOf(GUID) }
    }

    /** J4: a pairing record with the user's _caregiverFirebaseId -> MainActivity. */
    @Test
    fun signInWithPairingGoesToMain() {
        startPaired()
        // startPaired ends on MainActivity, and the pairing repository holds the GUID record.
        assertEquals(GUID, koin<RepPairingInfoCaregiver>().pairingRecord!!.pairing_guid)
    }

    /** J5: a link carrying a pairing record's guid fills in the caregiver, logs Pair and opens MainActivity. */
    @Test
    fun linkPairsSignedInCaregiver() {
        // The pairing record has no caregiver, so following the link fills it in.
        writePairing(GUID, "", "")
        signInThroughApp(carol)
        next(PairingActivity::class.java)
        openLink(GUID)
        next(MainActivity::class.java)
        val record = pairing(GUID)
        assertEquals(uidOf(carol), record.getString("_caregiverFirebaseId"))
        assertEquals(carol, record.getString("caregiver_email"))
        // The device name only has to contain the device model, ignoring case.
        assertTrue(record.getString("caregiver_device_name")!!.contains(Build.MODEL, ignoreCase = true))
        // Exactly one "Pair" event is written to logging_table.
        assertEquals(listOf("Pair"), loggedEvents())
    }

    /** J5: a guid with no record says the link expired; a malformed guid says the link is wrong; OK goes to pairing. */
    @Test
    fun linkExpiredOrMalformed() {
        signInThroughApp(carol)
        next(PairingActivity::class.java)
        // No record exists yet for GUID, so the link counts as expired.
        openLink(GUID)
        alertShowing(R.string.pair_dialog_expired).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        next(PairingActivity::class.java)
        // A guid in the wrong format gives the wrong-link alert rather than the expired one.
        openLink("123e4567")
        alertShowing(R.string.pair_dialog_wrong_guid).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        next(PairingActivity::class.java)
        // Neither failed link writes a logging event.
        assertTrue(loggedEvents().isEmpty())
    }

    /** J6: already paired: the same guid says so; another patient's guid asks to switch, and yes unpairs and pairs anew. */
    @Test
    fun linkWhenPairedSwitchesPatient() {
        startPaired(carol, GUID)
        openLink(GUID)
        // A link for the already-paired patient only reports that, then returns to the main
        // screen.
        alertShowing(R.string.already_paired_same_patient).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        next(MainActivity::class.java)

        writePairing(guid2, "", "", "dave@example.org")
        openLink(guid2)
        // The switch prompt names the current patient and the new pairing's patient.
        alertShowing(R.string.switch_patient, "patient@example.org", "dave@example.org")
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the new pairing") { pairing(guid2).getString("_caregiverFirebaseId") == uidOf(carol) }
        // Agreeing removes the old pairing record and fills in the new one.
        assertFalse(pairing(GUID).exists())
        // Sorted, because the order in which the two events are written is not fixed.
        waitUntil("UnPair and Pair logged") { loggedEvents().sorted() == listOf("Pair", "UnPair") }
        next(MainActivity::class.java)
    }

    /** J7: signing out on the pairing screen stops the listeners, clears the user and records, and shows LoginActivity. */
    @Test
    fun signOutFromPairing() {
        writePairing(GUID, "", carol)
        signInThroughApp(carol)
        val screen = next(PairingActivity::class.java).first
        val partial = koin<RepPartialPairingRecords>()
        waitUntil("partial records") { partial.hasPartialPairings() }
        // Lets one second of posted work on the main looper run before the sign-out click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.pairings_sign_out).performClick()
        next(LoginActivity::class.java)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(koin<RepUserInfo>().isSignedIn())
        assertTrue(loginEvents().contains("LoggedOut/Success"))
        idle()
        // After sign-out the partial-pairing records are cleared.
        assertFalse(partial.hasPartialPairings())
        writePairing(guid2, "", carol)
        idle()
        // A record added after sign-out does not reappear, showing that the partial-pairing
        // listener has stopped.
        assertFalse(partial.hasPartialPairings())
    }

    /** J7: signing out from the preferences (confirmed) stops the listeners, resets the caches and shows LoginActivity. */
    @Test
    fun signOutFromPreferences() {
        val main = startPaired()
        val battery = DataMessageBattery(55, false, false).apply {
            timeGenerated = LocalDateTime.now().toTimestampAtZone(); timeSent = timeGenerated
            fromFirebaseId = "patient-uid"; fromDeviceId = "patient-device"; toFirebaseId = uidOf(carol)
        }
        // A battery message from the patient, written to the channel so that the local cache picks
        // it up.
        db.collection("channels").document(GUID).collection("messages").document(battery.messageId).set(battery)
        val cache = koin<LocalDataCache>()
        waitUntil("the patient's message cached") { cache.getAllMessagesCount() == 1 }
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.navigation_preferences
        idle()
        main.findViewById<View>(R.id.preferences_sign_out_button).performClick()
        // Sign-out from the preferences asks for confirmation; the positive button confirms.
        appCompatAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        next(LoginActivity::class.java)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(koin<RepUserInfo>().isSignedIn())
        val repPairing = koin<RepPairingInfoCaregiver>()
        waitUntil("pairing record cleared") { repPairing.pairingRecord == null }
        // The message cache is emptied along with the pairing record.
        assertEquals(0, cache.getAllMessagesCount())
        db.collection("pairings").document(GUID).update("patient_phone_number", "+15550199")
        idle()
        // A later change to the old pairing document does not reload it, so the pairing listener
        // is gone.
        assertNull(repPairing.pairingRecord)
    }
}

/*
 * Exercises the pairing screen. The areas covered are inviting a patient by e-mail, managing the
 * caregiver's pending request, and accepting, declining or ignoring the invitations that patients
 * left as partial pairing records. Tests first seed backend collections (sent requests, partial
 * records, a full pairing), then open PairingActivity through sign-in and drive its buttons,
 * spinner and alert dialogs. Results are read back from several places: the backend documents, the
 * function calls queued in FirebaseFunctions.outbox, toasts, dialog messages, the event types in
 * the logging collection, and the activities the screen starts.
 */
package com.draratia.peaceofmind.caregiver_v2.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.activity.PairingActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** J8-J11: the pairing screen (PairingActivity + PartialPairingsView). */
class PairingJobsTest : AppTestBase() {
    private val carol = "carol@example.org"

    /**
     * Sign-in with the given account leads to PairingActivity, which is returned for the test to
     * drive.
     */
    private fun openPairing(email: String = carol): PairingActivity {
        signInThroughApp(email)
        return next(PairingActivity::class.java).first
    }

    /** The app started [cls] (it is not brought up). */
    private fun started(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil("${cls.simpleName} to be started") {
            // Each retry pops one started intent and discards it unless its component is the
            // wanted class. Starts of other screens are skipped this way, and the matching intent
            // is returned without being launched.
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.let { intent = it }
            intent != null
        }
        return intent!!
    }

    private val requests get() = db.collection("pairing_requests_from_caregiver")
    /**
     * Reads the request collection anew on each call. .result assumes the read task has already
     * completed.
     */
    private fun requestDocs() = requests.get().result.documents

    /** A request the app sent [minutesAgo] to [patientEmail] on behalf of [email]. */
    private fun writeRequest(patientEmail: String, minutesAgo: Long, email: String = carol) {
        // minutesAgo shifts _timeGenerated back by minutesAgo × 60,000 ms: 10 gives 600,000 ms and
        // 200 gives 12,000,000 ms. The tests expect a resend button for the 200-minute requests.
        requests.document().set(hashMapOf(
            "_caregiverFirebaseId" to uidOf(email), "caregiver_device_name" to "Phone", "caregiver_email" to email,
            "caregiver_device_id" to "old-device", "patient_email" to patientEmail,
            "_timeGenerated" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000)), "new_record" to true))
    }

    /** A partial pairing record a patient's phone made for [caregiverEmail]. */
    private fun writePartial(guid: String, patientUid: String, patientEmail: String, caregiverEmail: String = carol,
                             deviceIds: List<String> = listOf("patient-device")) {
        // An empty _caregiverFirebaseId leaves the caregiver side open: accepting fills it in,
        // while ignoring leaves it empty. deviceIds lets a test put this device among the
        // patient's devices.
        db.collection("pairings").document(guid).set(hashMapOf(
            "pairing_guid" to guid, "_patientFirebaseId" to patientUid, "patient_device_ids" to deviceIds,
            "patient_device_names" to listOf("Patient phone"), "patient_phone_number" to "+15550100", "patient_email" to patientEmail,
            "_caregiverFirebaseId" to "", "caregiver_device_name" to "", "caregiver_email" to caregiverEmail,
            "getting_daily_updates" to true, "new_record" to true))
    }

    /** Carol, paired with [GUID], gets a new invitation from [patientEmail]: MainActivity sends her to PairingActivity. */
    private fun openPairingWhilePaired(newGuid: String, patientEmail: String): PairingActivity {
        // The full GUID pairing exists before the newGuid invitation. Sign-in therefore reaches
        // MainActivity first, and MainActivity then opens PairingActivity for the new invitation.
        writePairing(GUID, uidOf(carol), carol)
        writePartial(newGuid, "patient-new", patientEmail)
        signInThroughApp(carol)
        freshPanelViewModels()
        next(MainActivity::class.java)
        return next(PairingActivity::class.java).first
    }

    private fun pairingDoc(guid: String) = db.collection("pairings").document(guid).get().result
    private fun loggedEvents() = db.collection("logging_table").get().result.documents.map { it.get("event_type").toString() }
    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    /**
     * Reads the message text the dialog was built with, through its shadow.
     */
    private fun dialogText(dialog: AlertDialog) = shadowOf(dialog).message.toString()

    private fun spinnerItems(pairing: PairingActivity): List<String> {
        val adapter = pairing.findViewById<Spinner>(R.id.partial_emails_spinner).adapter
        // Lists the spinner's entries as strings, in adapter order, which is the order the remove
        // button relies on.
        return (0 until adapter.count).map { adapter.getItem(it).toString() }
    }

    // J8: invite a patient by email
    @Test
    fun j8_inviteByEmail() {
        writeRequest("old@example.org", minutesAgo = 10)
        val pairing = openPairing()
        waitUntil("the earlier request to show") { pairing.findViewById<View>(R.id.pending_request_layout).visibility == View.VISIBLE }
        // Replacing the earlier request brings up the invite field. After the send, only the new
        // request is left in the collection.
        pairing.findViewById<Button>(R.id.pairing_replace_pairing_request_button).performClick()

        val field = pairing.findViewById<TextInputLayout>(R.id.patient_email_to_invite).editText!!
        val send = pairing.findViewById<Button>(R.id.request_access)
        // A malformed address keeps send disabled. The mixed-case address then enables it, and
        // both the stored request and the e-mail recipient use the lowercased form.
        field.setText("bob@example")
        assertFalse(send.isEnabled)
        field.setText("Bob@Example.org")
        assertTrue(send.isEnabled)
        send.performClick()

        waitUntil("the invitation e-mail") { FirebaseFunctions.outbox.isNotEmpty() }
        waitUntil("the spinner to go") { !pairing.mProgressSpinner.isShowing }
        val docs = requestDocs()
        assertEquals(listOf("bob@example.org"), docs.map { it.getString("patient_email") })
        assertEquals(uidOf(carol), docs.single().getString("_caregiverFirebaseId"))
        assertEquals(pairing.getString(R.string.access_email_success, "bob@example.org"), dialogText(latestDialog()))

        val (name, data) = FirebaseFunctions.outbox.single()
        assertEquals("sendGenericEmail", name)
        data as Map<*, *>
        assertEquals("bob@example.org", data["recipient"])
        // The body's link carries a nested link parameter whose documentid is the new request's
        // id, and apn names the patient app's package.
        val link = Uri.parse(Regex("https?://links\\.example\\S*").find(data["emailBodyHTML"].toString())!!.value)
        assertEquals(docs.single().id, Uri.parse(link.getQueryParameter("link")).getQueryParameter("documentid"))
        assertEquals("com.draratia.peaceofmind.patient", link.getQueryParameter("apn"))
    }

    // J8 (failure path) / J9 resend: a stored request with a malformed address is resent -> wrong-format message
    @Test
    fun j8_resendOfMalformedAddressShowsWrongFormat() {
        // Resending this 200-minute-old request with a malformed address must stop at the format
        // check, with no function call made and no progress spinner left showing.
        writeRequest("bob@example", minutesAgo = 200)
        val pairing = openPairing()
        val resend = pairing.findViewById<Button>(R.id.pairing_resend_pairing_request_button)
        waitUntil("resend to show") { resend.visibility == View.VISIBLE }
        resend.performClick()
        waitUntil("the wrong-format message") { ShadowToast.getTextOfLatestToast() == pairing.getString(R.string.wrong_email_format) }
        assertTrue(FirebaseFunctions.outbox.isEmpty())
        assertFalse(pairing.mProgressSpinner.isShowing)
    }

    // J9: manage the pending invitation: shown with email and time, resend, replace, remove
    @Test
    fun j9_managePendingInvitation() {
        writeRequest("dave@example.org", minutesAgo = 200)
        val pairing = openPairing()
        val pending = pairing.findViewById<View>(R.id.pending_request_layout)
        val resend = pairing.findViewById<Button>(R.id.pairing_resend_pairing_request_button)
        waitUntil("the request to show") { pending.visibility == View.VISIBLE && resend.visibility == View.VISIBLE }
        assertEquals("dave@example.org", pairing.findViewById<TextView>(R.id.pairing_invited_patient_email_text).text.toString())
        assertTrue(pairing.findViewById<TextView>(R.id.pairing_request_generated_time).text.isNotBlank())
        assertEquals(View.GONE, pairing.findViewById<View>(R.id.addemail_card).visibility)

        val oldId = requestDocs().single().id
        resend.performClick()
        waitUntil("the invitation to be sent again") { FirebaseFunctions.outbox.size == 1 }
        assertEquals("dave@example.org", (FirebaseFunctions.outbox.single().second as Map<*, *>)["recipient"])
        // Resend replaces the request document, so the single remaining document has a new id.
        // Being fresh, it hides the resend button.
        val resent = requestDocs().single()
        assertFalse(resent.id == oldId)
        waitUntil("resend to hide for the fresh request") { resend.visibility == View.GONE }

        pairing.findViewById<Button>(R.id.pairing_replace_pairing_request_button).performClick()
        // Replace only switches the cards on screen; remove then deletes the request document.
        assertEquals(View.VISIBLE, pairing.findViewById<View>(R.id.addemail_card).visibility)
        assertEquals(View.GONE, pending.visibility)

        pairing.findViewById<View>(R.id.pairing_remove_pairing_request_button).performClick()
        waitUntil("the request to be deleted") { requestDocs().isEmpty() }
    }

    // J9: the patient accepts the invitation -> MainActivity, the sent requests removed
    @Test
    fun j9_patientAcceptsInvitation() {
        writeRequest("dave@example.org", minutesAgo = 10)
        val pairing = openPairing()
        waitUntil("the request to show") { pairing.findViewById<View>(R.id.pending_request_layout).visibility == View.VISIBLE }
        // Writing a full pairing for this caregiver stands for the patient accepting. The screen
        // reacts by starting MainActivity and deleting the sent requests.
        writePairing(GUID, uidOf(carol), carol, "dave@example.org")
        started(MainActivity::class.java)
        waitUntil("the sent requests to be removed") { requestDocs().isEmpty() }
    }

    // J10: accept a patient's invitation (same-device warning on the way)
    @Test
    fun j10_makeFullFromPartial() {
        val thisDevice = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        writePartial("P:00000000-0000-0000-0000-00000000000a", "patient-a", "anna@example.org")
        // This invitation lists this device's ANDROID_ID among the patient's devices, which is
        // what brings up the same-device warning once it is chosen.
        writePartial(GUID, "patient-b", "ben@example.org", deviceIds = listOf(thisDevice))
        val pairing = openPairing()
        waitUntil("the invitations to fill the spinner") { spinnerItems(pairing).size == 2 }
        val spinner = pairing.findViewById<Spinner>(R.id.partial_emails_spinner)
        val ben = spinnerItems(pairing).indexOf("ben@example.org")
        spinner.setSelection(ben)
        // Runs the main looper so the selection has settled before the button is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        pairing.findViewById<Button>(R.id.partial_make_full).performClick()
        waitUntil("the same-device warning") { ShadowAlertDialog.getLatestAlertDialog()?.let { dialogText(it as AlertDialog) } == pairing.getString(R.string.same_device_warning) }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        started(MainActivity::class.java)
        // Accepting fills the caregiver id on the chosen record, deletes the other invitation and
        // logs Pair.
        assertEquals(uidOf(carol), pairingDoc(GUID).getString("_caregiverFirebaseId"))
        waitUntil("the other invitation to be deleted") { !pairingDoc("P:00000000-0000-0000-0000-00000000000a").exists() }
        assertEquals(pairing.getString(R.string.successfully_paired), ShadowToast.getTextOfLatestToast())
        assertTrue("Pair" in loggedEvents())
    }

    // J10b: typing the e-mail of a received invitation offers to pair with it
    @Test
    fun j10_typedEmailOfReceivedInvitationPairs() {
        writePartial(GUID, "patient-e", "erin@example.org")
        val pairing = openPairing()
        waitUntil("the invitation in the spinner") { spinnerItems(pairing) == listOf("erin@example.org") }
        // The address is typed in a different case than the invitation's. The match still holds,
        // so the screen offers to pair rather than send a request.
        pairing.findViewById<TextInputLayout>(R.id.patient_email_to_invite).editText!!.setText("Erin@example.org")
        pairing.findViewById<Button>(R.id.request_access).performClick()
        val offer = latestDialog()
        assertEquals(pairing.getString(R.string.received_invitiation_emai_match_text), dialogText(offer))
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        started(MainActivity::class.java)
        assertEquals(uidOf(carol), pairingDoc(GUID).getString("_caregiverFirebaseId"))
        waitUntil("the spinner to go") { !pairing.mProgressSpinner.isShowing }
    }

    // J11: decline received invitations: remove one, then remove all
    @Test
    fun j11_removeOneThenAll() {
        val guids = listOf("P:00000000-0000-0000-0000-00000000000a", "P:00000000-0000-0000-0000-00000000000b", GUID)
        writePartial(guids[0], "patient-a", "anna@example.org")
        writePartial(guids[1], "patient-b", "ben@example.org")
        writePartial(guids[2], "patient-c", "cora@example.org")
        val pairing = openPairing()
        waitUntil("the invitations to fill the spinner") { spinnerItems(pairing).size == 3 }
        // Nothing is selected, so the remove button acts on the first entry.
        val first = spinnerItems(pairing)[0]

        pairing.findViewById<View>(R.id.remove_partial_caregiver).performClick()
        val confirm = latestDialog()
        assertEquals(pairing.getString(R.string.remove_request_warning_patient, first), dialogText(confirm))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Three records minus the removed one leaves two, and neither of them may carry the
        // removed address.
        waitUntil("that invitation to be deleted") { guids.count { pairingDoc(it).exists() } == 2 }
        assertFalse(guids.filter { pairingDoc(it).exists() }.any { pairingDoc(it).getString("patient_email") == first })
        waitUntil("the delete to be logged") { "DeleteOwnPartiallyPairedPairingRecord" in loggedEvents() }
        waitUntil("the spinner to update") { spinnerItems(pairing).size == 2 && !pairing.mProgressSpinner.isShowing }

        pairing.findViewById<Button>(R.id.remove_all_pending_pairings).performClick()
        waitUntil("every invitation to be deleted") { guids.none { pairingDoc(it).exists() } }
        // Once remove all has deleted every record, the invitations card hides.
        waitUntil("the card to hide") { pairing.findViewById<View>(R.id.partial_pairings_root).visibility == View.GONE }
    }

    // J10: accepting an invitation while paired asks to switch patients, then unpairs and pairs with the new one
    @Test
    fun j10_switchPatientWhenPaired() {
        val newGuid = "P:00000000-0000-0000-0000-00000000000b"
        val pairing = openPairingWhilePaired(newGuid, "nina@example.org")
        waitUntil("the invitation in the spinner") { spinnerItems(pairing) == listOf("nina@example.org") }
        pairing.findViewById<Button>(R.id.partial_make_full).performClick()
        // While paired, accepting asks to switch from the current patient to the new one.
        // Confirming deletes the old pairing, fills the new record and logs UnPair and Pair.
        waitUntil("the switch dialog") { ShadowAlertDialog.getLatestAlertDialog()?.let { dialogText(it as AlertDialog) } ==
            pairing.getString(R.string.switch_patient, "patient@example.org", "nina@example.org") }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        started(MainActivity::class.java)
        assertFalse(pairingDoc(GUID).exists())
        assertEquals(uidOf(carol), pairingDoc(newGuid).getString("_caregiverFirebaseId"))
        assertTrue(loggedEvents().containsAll(listOf("UnPair", "Pair")))
    }

    // J11: ignore (shown when paired) marks the invitations not new and goes to MainActivity
    @Test
    fun j11_ignoreWhenPaired() {
        val newGuid = "P:00000000-0000-0000-0000-00000000000b"
        val pairing = openPairingWhilePaired(newGuid, "nina@example.org")
        val ignore = pairing.findViewById<Button>(R.id.ignore_all_pending_pairings)
        assertEquals(View.VISIBLE, ignore.visibility)
        ignore.performClick()
        started(MainActivity::class.java)
        // Ignoring sets new_record to false and leaves the caregiver id empty, so the invitation
        // stays a partial record.
        waitUntil("the invitation to be marked not new") { pairingDoc(newGuid).get("new_record") == false }
        assertEquals("", pairingDoc(newGuid).getString("_caregiverFirebaseId"))
    }
}

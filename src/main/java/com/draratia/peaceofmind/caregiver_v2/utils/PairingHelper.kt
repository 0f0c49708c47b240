/*
 * Drives caregiver pairing from Firebase Dynamic Links. A guid is read from the link's query
 * parameter, given a prefix if it lacks one, checked with PairingBase, and then handed to
 * BackendHelper to pair or to look up a pairing record. Backend calls run on IO, through
 * withContext or a coroutine in the application scope. Dialogs and activity switches are posted
 * back to the UI thread with onUiThread or Dispatchers.Main. If the device is already paired,
 * showAllowSwitchPairingDialog compares the link's record with the current one and does one of
 * three things: reports an existing pairing, warns that the link expired, or offers to unpair and
 * pair the new guid.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.activity.PairingActivity
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.communication.PairingResult
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.PairingOperation
import com.draratia.peaceofmind.sharedlibrary.utils.UIEventType
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps no state beyond its four injected dependencies. The injected context is used for string
 * lookups and for the unpair-failure dialog; every other dialog is built on the Activity passed to
 * the method.
 */
class PairingHelper(
    private val appLogger: AppLogger,
    private val pmAnalyticsHelper: PMAnalyticsHelper,
    private val backendHelper: BackendHelper,
    private val context: Context
    ) {
    //
    // Dynamic Links and pairings
    //
    // Extracts the pairing guid from the dynamic link contained in the intent, if any
    suspend fun getDynamicLinkGuid(intent: Intent): PMResult<String> = suspendCoroutine { cont ->
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                appLogger.v(LOG_TAG, "In getDynamicLink function - success ")
                // A null pendingDynamicLinkData means the intent carried no link. That resolves to
                // a successful PMResult holding null, not a failure, so callers must check the
                // value as well as the outcome.
                if (pendingDynamicLinkData != null) {
                    val deepLink = pendingDynamicLinkData.link
                    // Only the guid query parameter is read. A link with no guid parameter, or a
                    // null link, gives a null guid that is still returned as a success.
                    val guid = deepLink?.getQueryParameter("guid")
                    appLogger.d(LOG_TAG, "guid  ${guid} is received from the dynamic link")
                    cont.resume(PMResult(guid))
                } else {
                    cont.resume(PMResult(null))
                }
            }
            .addOnFailureListener { e ->
                appLogger.e(e, LOG_TAG, "getDynamicLink:onFailure on intent $intent")
                // A failed task resumes with a failed PMResult. This lets callers tell a lookup
                // error apart from an intent that simply had no link.
                cont.resume(PMResult.failure(e))
            }
    }

    // Pairs with the guid passed to the application, shows an alert with error if couldn't pair
    // and starts the main activity otherwise
    suspend fun pairGivenGuid(activity: Activity, guid: String, extras: Bundle?, textToUpdate: TextView?) {
        // The whole body runs on Dispatchers.IO so the backend pairing call stays off the caller's
        // thread; each UI step is wrapped in onUiThread.
        return withContext(Dispatchers.IO) {
            val normalizedGuid = normalizePairingRecordGuid(guid)

            appLogger.i(LOG_TAG, "DynamicLink: Trying to pair with guid " + normalizedGuid)
            // An invalid guid never reaches the backend; the user gets the wrong-guid alert
            // instead.
            if (PairingBase.pairingGuidValid(normalizedGuid)) {
                val result = backendHelper.pairUsingGuidOnly(normalizedGuid)
                appLogger.d(LOG_TAG, "DynamicLink:  pairWithCaregiver returned " + result)
                // On a failed backend result getOrNull gives null, which falls through to the else
                // branch and the generic failure alert.
                when (result.getOrNull()) {
                    // The pairing record is good, show the main activity
                    PairingResult.PAIRED_SUCCESSFULLY -> {
                        // Runs on IO before the switch to MainActivity so the refresh happens
                        // first; its returned value is not used.
                        backendHelper.getCurrentPairingInfo() // update the pairing info record
                        onUiThread {
                            appLogger.i(LOG_TAG,
                                "DynamicLink: Successfully make a full pairing record for guid " + normalizedGuid)
                            MainActivity.showMainActivity(activity, null, null)
                            pmAnalyticsHelper.logPairing(PairingOperation.CompletePairing)
                        }
                    }

                    // Pairing record has not been found, warn that the link has expired
                    PairingResult.NO_PAIRING_RECORD -> {
                        onUiThread {
                            appLogger.w(LOG_TAG, "DynamicLink: Pairing record for guid " + normalizedGuid + " not found")
                            showExpiredWarning(activity, normalizedGuid, extras, textToUpdate)
                        }
                    }

                    // Pairing failed, show the failure alert
                    else -> {
                        onUiThread {
                            appLogger.w(LOG_TAG, "DynamicLink: Failed to convert partial pairing to full using guid " + normalizedGuid)
                            showPairingAlert(activity, R.string.pair_dialog_failed, extras, textToUpdate)
                        }
                    }
                }
            } else {
                appLogger.e(LOG_TAG, "Illegal guid " + normalizedGuid + " was passed to the dynamic link")
                showPairingAlert(activity, R.string.pair_dialog_wrong_guid, extras, textToUpdate)
            }
        }
    }

    /**
     * A null record fails the isPaired() == true check, so it is routed to PairingActivity just
     * like an unpaired one.
     */
    private fun proceedToNextActivity(activity: Activity, pairingInfoRecord: PairingBase.PairingRecord?, extras: Bundle?) {
        if (pairingInfoRecord?.isPaired() == true) {
            appLogger.i(LOG_TAG,
                "Theme: The device is already paired and there is no new pairing request, go to MainActivity with " +
                        "repPairingInfoCaregiver: while pairingInfoRecord?.isPaired() is: ${pairingInfoRecord.isPaired()}"
            )
            MainActivity.showMainActivity(activity, extras, null)
        } else {
            appLogger.d(LOG_TAG, "Theme: No pairing record, go to pairing screen")
            showPairingActivity(activity, extras, null)
        }
        // Use nice fade-out when switching activities
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Runs after either branch, so the calling activity is finished whichever screen was
        // started.
        activity.finish()
    }

    /**
     * An exact guid match short-circuits to the already-paired alert without any backend lookup;
     * any other guid is fetched and compared by patient email.
     */
    fun showAllowSwitchPairingDialog(activity: Activity, dynamicLinkGuid: String,
                                     pairingInfoRecord: PairingBase.PairingRecord,
                                     extras: Bundle?) {
        if (pairingInfoRecord.pairing_guid == dynamicLinkGuid) {
            showAlreadyPairedAlert(activity, extras)
            return
        }
        appLogger.i(LOG_TAG, "dynamicLinkGuid: ${dynamicLinkGuid} ")
        // The coroutine is launched in CaregiverApplication's applicationScope. The lookup moves
        // to IO, and each resulting dialog moves back to Dispatchers.Main.
        CaregiverApplication.instance.applicationScope.launch {
            val partialPairingRecordForGuid = withContext(Dispatchers.IO) {
                // An invalid guid raises the wrong-guid alert inside getPairingRecordWithGuid and
                // comes back as a failure, which is mapped to null here.
                val pairingRecordResult = getPairingRecordWithGuid(activity, dynamicLinkGuid, extras,null)
                if (pairingRecordResult.isFailure) null else pairingRecordResult.getOrNull()
            }
            appLogger.d(LOG_TAG, "partialPairingRecordForGuid is ${partialPairingRecordForGuid?.toShortString()} " +
                    "linkGuid is ${dynamicLinkGuid}")
            // Let's check that the request is not from the same patient even if the guid is different
            if ((partialPairingRecordForGuid?.patient_email != null) &&
                partialPairingRecordForGuid.patient_email.equals(pairingInfoRecord.patient_email, true)) {
                appLogger.i(LOG_TAG,
                    "While the pairing request email may have been sent from ${partialPairingRecordForGuid!!.patient_email} " +
                            "to $partialPairingRecordForGuid ")
                withContext(Dispatchers.Main) {
                    showAlreadyPairedAlert(activity, extras)
                }
            } else if (partialPairingRecordForGuid == null) {
                withContext(Dispatchers.Main) {
                    showExpiredWarning(activity, dynamicLinkGuid, extras,null)
                }
            } else {
                // All good, different patient dynamic link record
                withContext(Dispatchers.Main) {
                    // The switch_patient string is formatted with the current patient's email
                    // first and the link's patient email second.
                    val message =
                        activity.getString(R.string.switch_patient, pairingInfoRecord.patient_email,
                            partialPairingRecordForGuid.patient_email)
                    android.app.AlertDialog.Builder(activity)
                        .setTitle(R.string.switch_patient_title)
                        .setMessage(message)
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(R.string.pair_dialog_ok) { dialog, which ->
                            pairAfterUnpairing(activity, dynamicLinkGuid, extras)
                            // OK starts the unpair-then-pair flow asynchronously and dismisses the
                            // dialog at once, without waiting for the backend.
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, which ->
                            proceedToNextActivity(activity, pairingInfoRecord, extras)
                            // Cancel keeps the existing pairing and routes onward exactly as if no
                            // new link had arrived.
                            dialog.dismiss()
                        }
                        .create().show()
                }
            }
        }
    }

    // Need to unpair first, then pair
    private fun pairAfterUnpairing(activity: Activity, dynamicLinkGuid: String, extras: Bundle?) {
        // Pairing only runs after unPair reports success. It reuses pairGivenGuid, which does its
        // own IO switch and shows its own alerts, with no TextView to update.
        CaregiverApplication.instance.applicationScope.launch {
            if (backendHelper.unPair()) {
                appLogger.i(LOG_TAG,
                    "Unpair succeeded, now pair with the dynamic link guid #" + dynamicLinkGuid)
                pairGivenGuid(activity, dynamicLinkGuid, extras, null)
            } else { // failed to unpair...
                withContext(Dispatchers.Main) {
                    appLogger.w(LOG_TAG, "Failed to unpair")
                    // Switched to Dispatchers.Main because the alert is built and shown directly,
                    // without onUiThread.
                    showFailurePairAfterUnpairingAlert()
                }
            }
        }
    }

    private fun showFailurePairAfterUnpairingAlert() {
        // Built on the helper's context rather than an activity. It is not cancelable, so only the
        // OK button closes it, and it leads nowhere after dismissal.
        AlertDialog.Builder(context)
            .setTitle(R.string.failed_to_pair)
            .setMessage(R.string.unexpected_error_on_pairing)
            .setPositiveButton(CaregiverApplication.getString(R.string.ok)) { dlg, _ -> dlg.dismiss() }
            .setCancelable(false)
            .show()
    }

    // Returns the pairing record for the guid given by the dynamic link
    suspend fun getPairingRecordWithGuid(
        activity: Activity,
        guid: String,
        extras: Bundle?,
        textToUpdate: TextView?,
        ):PMResult<PairingBase.PairingRecord?> {
        // The guid is normalized first, so a bare guid and a prefixed one resolve to the same
        // record lookup.
        val normalizedGuid = normalizePairingRecordGuid(guid)

        if (PairingBase.pairingGuidValid(normalizedGuid)) {
            return backendHelper.getPairingRecordForGuid(normalizedGuid)
        } else {
            appLogger.e(LOG_TAG, "Illegal guid " + normalizedGuid + " was passed to the dynamic link")
            showPairingAlert(activity, R.string.pair_dialog_wrong_guid, extras, textToUpdate)
            // Posts the wrong-guid alert and also returns a failure carrying the same message
            // text, so callers do not need to raise their own alert.
            return PMResult.failure(IllegalStateException(context.getString(R.string.pair_dialog_wrong_guid)))
        }
    }

    // If the user copies just a guid without the prefix, add the prefix
    private fun normalizePairingRecordGuid(guid: String): String {
        // A guid that already has the prefix is returned unchanged; otherwise PairingBase adds the
        // prefix, so a bare copied guid can still pass pairingGuidValid.
        return if (!PairingBase.pairingGuidHasPrefix(guid)) PairingBase.addPrefixToParingGuid(guid) else guid
    }

    /**
     * OK sets the optional TextView to the done text and opens MainActivity with the given extras.
     * Unlike showPairingActivity, it does not finish the current activity here.
     */
    fun showAlreadyPairedAlert(activity: Activity, extras: Bundle?, textToUpdate: TextView? = null) {
        android.app.AlertDialog.Builder(activity)
            .setTitle(R.string.already_paired_same_patient_title)
            .setMessage(R.string.already_paired_same_patient)
            .setPositiveButton(R.string.pair_dialog_ok) { dlg, _ ->
                appLogger.i(LOG_TAG,
                    "Theme: The device is already paired to the correct patient, go to MainActivity")
                textToUpdate?.let { it.setText(context.getString(R.string.login_done)) }
                MainActivity.showMainActivity(activity, extras, null)
                dlg.dismiss()
            }
            .show()
    }

    fun showExpiredWarning(activity: Activity, dynamicLinkGuid: String, extras: Bundle?, textToUpdate: TextView?) {
        // The alert posts itself to the UI thread, so this can be called from the IO branch of the
        // switch flow; the analytics event records the guid that was not found.
        showPairingAlert(activity, R.string.pair_dialog_expired, extras, textToUpdate)
        pmAnalyticsHelper.logUIEvent(UIEventType.Event,
            "DynamicLink: Pairing record for guid " + dynamicLinkGuid + " not found")
    }

    private fun showPairingAlert(activity: Activity, messageId: Int, extras: Bundle?, textToUpdate: TextView?) {
        // Posting through onUiThread lets callers on IO threads, such as pairGivenGuid's
        // invalid-guid branch, show the dialog. OK opens PairingActivity, which also finishes the
        // current activity.
        onUiThread {
            android.app.AlertDialog.Builder(activity)
                .setTitle(R.string.pair_dialog_failed_title)
                .setMessage(messageId)
                .setPositiveButton(R.string.pair_dialog_ok) { _, _ ->
                    showPairingActivity(activity, extras, textToUpdate)
                }
                .show()
        }
    }

    // Show the pairing activity to the user, UI must be done on the UI thread
    fun showPairingActivity(activity: Activity, extras: Bundle? = null, textToUpdate: TextView? = null) {
        appLogger.d(LOG_TAG, "Switching from login to pairing activity")
        // The TextView is only set when one is given; callers in the switch flow pass null.
        textToUpdate?.let { it.setText(CaregiverApplication.getString(R.string.login_need_to_pair)) }

        // Use nice fade-out when switching activities
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        // The intent targets PairingActivity explicitly, and the caller's extras are copied into
        // it only when present.
        val intent = Intent(activity, PairingActivity::class.java)
        if (extras != null) {
            intent.putExtras(extras)
        }
        activity.startActivity(intent)
        // Finishing here takes the current screen out of the back stack, so Back from
        // PairingActivity does not return to it.
        activity.finish()
    }

}

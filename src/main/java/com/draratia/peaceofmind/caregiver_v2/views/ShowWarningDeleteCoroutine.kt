/*
 * Handles deletion of a single pending pairing request: the backend call runs on the caller's
 * dispatcher, then UI work moves to the main thread, ending in the main activity only once pairing
 * is complete.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Delete record from list, partial pairing, and dismiss progress spinner
internal suspend fun CoroutineScope.showWarningDeleteCoroutine(
    view: PartialPairingsView,
    pairingRequest: PairingBase.PairingRecord
) {
    // The record is identified by the request's patient Firebase id.
    view.backendHelper.deleteOwnPartiallyPairedPairingRecord(pairingRequest.patient_firebase_id)
    view.appLogger.i(LOG_TAG, "Bugfender: Delete pairing request from list")
    view.appLogger.v(LOG_TAG, "Dismiss 5")
    // Spinner and navigation touch Android views, so they must run on the main thread.
    withContext(Dispatchers.Main) {
        view.mProgressSpinner.hideProgressSpinner()
        view.appLogger.d(LOG_TAG, "Spinner has ${view.spinnerAdapter.count} items")

        //check here to see if pairing was complete
        if (view.repPairingInfoCaregiver.isPaired) {
            view.appLogger.i(LOG_TAG, "Is fully paired, proceed to Main Activity")
            view.proceedToMainActivity()
        }
    }
}

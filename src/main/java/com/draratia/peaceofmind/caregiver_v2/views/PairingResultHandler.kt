package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.communication.PairingResult
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope

/**
 * The spinner is hidden and a toast shown for every result. Partial records are deleted and
 * navigation starts only on PAIRED_SUCCESSFULLY.
 */
internal suspend fun PartialPairingsView.handlePairingResult(scope: CoroutineScope, pairingResult: PairingResult?) {
    mProgressSpinner.hideProgressSpinner()
    showPairingToast(pairingResult)

    if (pairingResult == PairingResult.PAIRED_SUCCESSFULLY) {
        appLogger.d(
            scope.LOG_TAG,
            "Successfully Made full pairing from partial, now delete all remaining partial records and go to Main Activity"
        )

        // Delete all records from partial pairing table, no longer needed
        deleteAllPartialPairingRecords()

        // Kick off navigating to main activity only if paired
        proceedToMainActivity()
    }
}

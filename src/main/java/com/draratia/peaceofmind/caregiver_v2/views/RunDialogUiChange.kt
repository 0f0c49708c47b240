package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Performs the dialog-driven pairing change based on whether the caregiver is currently paired.
 * - If paired: confirm, then unpair and pair with the selected pairing.
 * - If not paired: make the pairing record and clean up old ones.
 */
internal suspend fun PartialPairingsView.runDialogUiChange(scope: CoroutineScope) {
    appLogger.d(scope.LOG_TAG, "Start change on IO thread")
    // isPaired is read once, so the branch is fixed before the change starts.
    if (repPairingInfoCaregiver.isPaired) {
        confirmAndUnpairAndPairWithSelected()
    } else {
        // Not paired currently; proceed with the normal sequence
        makePairingRecordAndCleanupOldOnes()
    }
    appLogger.d(scope.LOG_TAG, " Done change on IO thread")

    // Continue post-UI work on Main thread
    withContext(Dispatchers.Main) {
        // Observation restarts only after either branch returns, so it sees the pairings as the
        // change left them.
        observeAfterDialogUi(this)
    }
}

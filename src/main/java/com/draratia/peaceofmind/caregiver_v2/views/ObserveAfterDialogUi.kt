package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope

/**
 * runDialogUiChange calls this on Dispatchers.Main after the pairing change has finished.
 */
internal fun PartialPairingsView.observeAfterDialogUi(scope: CoroutineScope) {
    appLogger.d(
        scope.LOG_TAG,
        " Done confirmAndUnpairAndPairWithSelected or makePairingRecordAndCleanupOldOnes, observing again"
    )

    // Once all pairing actions are completed, check pairing status
    observePairings(true)
}

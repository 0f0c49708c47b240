/*
 * After clearing every partial pairing record, switches to the main thread and either opens the
 * main activity when pairing is complete or resumes observing pairings.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PartialPairingsView.setDialogUIDeleteCoroutine() {
    deleteAllPartialPairingRecords()
    withContext(Dispatchers.Main) {
        if (repPairingInfoCaregiver.isPaired) {
            appLogger.i(LOG_TAG, "Is fully paired, proceed to Main Activity")
            proceedToMainActivity()
        } else {
            observePairings(true)
        }
    }
}

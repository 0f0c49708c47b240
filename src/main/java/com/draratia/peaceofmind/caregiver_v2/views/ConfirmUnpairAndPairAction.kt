package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend action for confirmed unpair-and-pair from the confirm dialog.
 */
internal suspend fun PartialPairingsView.confirmUnpairAndPairAction(scope: CoroutineScope) {
    // The scope supplies only the log tag; the work runs in the caller's coroutine.
    appLogger.v(scope.LOG_TAG, "deleteOldPairingAndCreateNew button pressed ")
    unpairAndPairWithSelected()
}

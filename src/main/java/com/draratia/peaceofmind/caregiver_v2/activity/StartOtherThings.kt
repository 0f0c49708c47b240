/*
 * Runs the remaining MainActivity startup steps in order, logging with the caller scope's tag.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope

suspend fun MainActivity.startOtherThings(owner: CoroutineScope) {
    appLogger.d(owner.LOG_TAG, "ORDER: start otherThings")
    addObservers()
    repSubscriptionInfo.startWatchingBackendChanges()
    appLogger.d(owner.LOG_TAG, "ORDER: done otherThings")
    // The "done" entry is logged before this last step runs.
    ensureSubscriptionRecord()
}

/*
 * Failure callback for a daily-summaries read that resumes the waiting coroutine with null, so
 * callers see a missing result instead of an exception, and then logs the error through the
 * helper's logger.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.DailySummaries
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DailySummariesFailureListener(
    private val continuation: Continuation<DailySummaries?>,
    private val helper: BackendHelper
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(null)
        helper.appLogger.e(getLOG_TAG(helper), "Failed to get daily summaries error = $exception")
    }
}

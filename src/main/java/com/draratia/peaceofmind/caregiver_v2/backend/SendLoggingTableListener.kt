/*
 * Completion callback for the Firebase write of a logging-table entry, resuming the suspended
 * caller with true on success or with a failure result otherwise. Failures are also logged as
 * warnings and reported to Crashlytics, so they surface outside the device log.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class SendLoggingTableListener(
    private val helper: BackendHelper,
    private val scope: CoroutineScope,
    private val continuation: Continuation<PMResult<Boolean>>
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            helper.appLogger.d(getLOG_TAG(scope), "Logging Table added to firebase")
            continuation.resume(PMResult<Boolean>(true))
        } else {
            helper.appLogger.w(getLOG_TAG(scope), "Logging Table Failed to add to Firebase with error = " + task.exception)
            // A failed Task can carry a null exception, so a substitute IllegalStateException is
            // used for both Crashlytics and the returned failure, each with its own message.
            Firebase.crashlytics.recordException(task.exception ?: IllegalStateException("Firebase write failed with no exception"))
            continuation.resume(PMResult.failure<Boolean>(task.exception ?: IllegalStateException("send logging failed")))
        }
    }
}

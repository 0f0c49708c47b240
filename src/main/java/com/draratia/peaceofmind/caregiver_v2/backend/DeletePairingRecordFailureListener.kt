/*
 * Failure callback for the query that looks up a pairing record before deletion. It logs the error
 * and resumes the waiting coroutine with a failure result wrapping the exception, so the caller
 * decides how to proceed.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.firestore.DocumentSnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeletePairingRecordFailureListener(
    private val helper: BackendHelper,
    private val continuation: Continuation<PMResult<DocumentSnapshot>>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        helper.appLogger.e(getLOG_TAG(exception), "LostThread: Failure getting doc")
        continuation.resume(PMResult.failure<DocumentSnapshot>(exception))
    }
}

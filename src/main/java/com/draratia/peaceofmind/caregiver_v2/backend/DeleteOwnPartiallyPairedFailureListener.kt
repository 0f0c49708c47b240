/*
 * Failure callback for deleting a partial pairing record: it reports the exception and the patient
 * id to Crashlytics, then resumes the suspended caller with a failed PMResult.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeleteOwnPartiallyPairedFailureListener(
    private val patientFirebaseId: String,
    private val continuation: Continuation<PMResult<Boolean>>
): OnFailureListener {

    override fun onFailure(e: Exception) {
        Firebase.crashlytics.recordException(e)
        Firebase.crashlytics.log("Failed to delete partial pairing record from $patientFirebaseId")

        // This resume is what ends the caller's suspension.
        continuation.resume(PMResult.failure<Boolean>(e))
    }
}

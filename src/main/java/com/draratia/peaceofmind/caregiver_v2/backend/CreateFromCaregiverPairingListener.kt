/*
 * Completion callback that hands the outcome of the Firestore write creating a caregiver-side
 * pairing record back to a suspended coroutine. Success resumes the continuation with the id of
 * newDoc, and failure resumes it with a failure result. The scope only supplies the log tag, while
 * the helper supplies the logger and the caregiver's Firebase id for both messages.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class CreateFromCaregiverPairingListener(
    private val helper: BackendHelper,
    private val scope: CoroutineScope,
    private val newDoc: DocumentReference,
    private val patientEmail: String?,
    private val continuation: Continuation<PMResult<String>>
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            val guid = newDoc.id
            helper.appLogger.v(getLOG_TAG(scope), "Successfully created from caregiver pairing record with id $guid with patientEmail $patientEmail, caregiver firebase id ${helper.userInfo.getFirebaseId()}")
            continuation.resume(PMResult<String>(newDoc.id))
        } else {
            helper.appLogger.w(getLOG_TAG(scope), "Failed to create pairing record with patientEmail $patientEmail, caregiver firebase id ${helper.userInfo.getFirebaseId()}")
            // A failed Task can carry no exception, so an UNKNOWN Firestore exception is
            // substituted to keep the failure result meaningful.
            continuation.resume(PMResult.failure<String>(task.exception
                ?: FirebaseFirestoreException("Failed to create the from caregiver pairing record with no exception", FirebaseFirestoreException.Code.UNKNOWN)))
        }
    }
}

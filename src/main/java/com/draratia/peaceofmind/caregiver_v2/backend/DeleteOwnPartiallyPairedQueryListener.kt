/*
 * Success callback for the query that finds the user's partial pairing record with a patient; it
 * validates the result, deletes that record and resumes the caller's continuation with the
 * outcome. An empty result gives PMResult(false), a completed delete PMResult(true), and a failed
 * delete a failure holding its exception.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class DeleteOwnPartiallyPairedQueryListener(
    private val helper: BackendHelper,
    private val scope: CoroutineScope,
    private val continuation: Continuation<PMResult<Boolean>>,
    private val patientFirebaseId: String
): OnSuccessListener<QuerySnapshot> {

    override fun onSuccess(snapshot: QuerySnapshot) {
        if (snapshot.isEmpty) {
            helper.appLogger.w(
                    scope.LOG_TAG,
                    "The record for email ${helper.userInfo.getEmail()} is not there to delete"
            )
            // A missing record counts as nothing deleted rather than an error, and the return
            // keeps single() below from throwing on an empty list.
            continuation.resume(PMResult(false))
            return
        }

        // check throws IllegalStateException when two or more records match, so only a single
        // record is ever deleted.
        check(snapshot.documents.size == 1) {
            "We should not have more then one partial pairing record in firestore for email ${helper.userInfo.getEmail()} and patient $patientFirebaseId"
        }

        // a partial pairing record has no caregiver id yet
        check(snapshot.documents.single().get("_caregiverFirebaseId")?.toString().isNullOrBlank()) {
            "We should not call deleteOwnNotFullyPairedPairingRecord when we are fully paired"
        }

        // The delete is a second asynchronous task, so the continuation resumes from its listeners
        // rather than from onSuccess itself.
        snapshot.documents.single().reference
                .delete()
                .addOnSuccessListener { _ ->
                    helper.appLogger.d(
                            scope.LOG_TAG,
                            "Successfully deleted partial pairing record for email ${helper.userInfo.getEmail()} and patient $patientFirebaseId"
                    )
                    continuation.resume(PMResult(true))
                }
                .addOnFailureListener { e ->
                    continuation.resume(PMResult.failure<Boolean>(e))
                }
    }
}

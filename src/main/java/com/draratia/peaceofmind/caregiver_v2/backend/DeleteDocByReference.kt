package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.google.firebase.firestore.DocumentSnapshot
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Delete a document from Firestore, given a DocumentSnapshot.
 *
 * @param documentSnapshot snapshot of the document we wish to delete
 *
 * @return result with true or the failure
 */
suspend fun deleteDocByReference(documentSnapshot: DocumentSnapshot): PMResult<Boolean> = suspendCoroutine { continuation ->
    val documentReference = documentSnapshot.reference
    // Exactly one listener resumes the coroutine. Success gives true and failure gives the wrapped
    // exception, so this never completes with false.
    documentReference.delete()
        .addOnSuccessListener { _ ->
            continuation.resume(PMResult(true))
        }
        .addOnFailureListener { exception ->
            continuation.resume(PMResult.failure<Boolean>(exception))
        }
}

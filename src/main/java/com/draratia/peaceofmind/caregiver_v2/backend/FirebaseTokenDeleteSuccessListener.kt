/*
 * Success half of the Firestore token delete, sharing a Continuation<Exception?> with
 * FirebaseTokenDeleteFailureListener; it logs the deletion and resumes the caller.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class FirebaseTokenDeleteSuccessListener(
    private val helper: BackendHelper,
    private val scope: CoroutineScope,
    private val continuation: Continuation<Exception?>
): OnSuccessListener<Void?> {

    override fun onSuccess(v: Void?) {
        helper.appLogger.i(
                scope.LOG_TAG,
                "Firebase token successfully deleted from Firestore"
        )
        // null is the no-error result, set against the exception the failure listener passes.
        continuation.resume(null)
    }
}

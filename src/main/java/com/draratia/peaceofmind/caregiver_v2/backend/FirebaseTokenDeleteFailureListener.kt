/*
 * Failure half of a Firestore token delete: it logs a warning naming this device and hands the
 * exception to the waiting coroutine as a value instead of throwing it.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class FirebaseTokenDeleteFailureListener(
    private val helper: BackendHelper,
    private val scope: CoroutineScope,
    private val continuation: Continuation<Exception?>
) : OnFailureListener  {

    override fun onFailure(e: Exception) {
        helper.appLogger.w(
                scope.LOG_TAG,
                "No devices document in Firestore for device ${helper.deviceID}"
        )
        // A non-null value signals failure.
        continuation.resume(e)
    }
}

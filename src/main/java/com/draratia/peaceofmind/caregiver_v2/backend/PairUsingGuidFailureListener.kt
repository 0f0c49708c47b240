/*
 * Failure callback for converting a partial pairing record, looked up by guid, into a full one. It
 * calls helper.clearPairingRecord, maps the error to a PairingResult and resumes the waiting
 * coroutine with that enum wrapped as an ordinary result, so callers branch on the enum rather
 * than on an exception.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.communication.PairingResult
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class PairUsingGuidFailureListener(
    private val helper: BackendHelper,
    private val scope: CoroutineScope,
    private val continuation: Continuation<PMResult<PairingResult>>,
    private val guid: String?
): OnFailureListener {
    override fun onFailure(exception: Exception) {
        helper.appLogger.w(getLOG_TAG(scope), "PAIR_STATE:2 PPRECORD: Clearing paring record on failure with $exception")
        helper.clearPairingRecord()
        val result =
        if (exception is FirebaseFirestoreException && exception.code == FirebaseFirestoreException.Code.NOT_FOUND) {
            helper.appLogger.w(getLOG_TAG(scope), "PPRECORD: Cannot find partial pairing record with guid $guid to convert it to full pairing record.")
            PairingResult.NO_PAIRING_RECORD
        } else {
            helper.appLogger.e(exception, getLOG_TAG(scope), "PPRECORD: Error making full pairing record from partial on firestore.")
            PairingResult.FAILED
        }
        continuation.resume(PMResult<PairingResult>(result))
    }
}

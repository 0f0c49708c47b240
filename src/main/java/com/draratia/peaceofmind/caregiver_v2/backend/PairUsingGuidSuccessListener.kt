/*
 * Success callback for turning a partial pairing record into a full one: it logs at debug level
 * and resumes the waiting coroutine with PAIRED_SUCCESSFULLY. The Void payload is ignored, and
 * each instance serves one call because a continuation can be resumed only once.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.communication.PairingResult
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class PairUsingGuidSuccessListener(
    private val helper: BackendHelper,
    private val scope: CoroutineScope,
    private val continuation: Continuation<PMResult<PairingResult>>
): OnSuccessListener<Void> {
    override fun onSuccess(v: Void?) {
        helper.appLogger.d(getLOG_TAG(scope), "PPRECORD: Partial pairings updated to full pairing successfully")
        continuation.resume(PMResult<PairingResult>(PairingResult.PAIRED_SUCCESSFULLY))
    }
}

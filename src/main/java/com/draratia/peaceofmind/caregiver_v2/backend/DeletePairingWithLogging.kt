/*
 * Deletes a pairing record document and, only when the delete succeeds, records an UnPair event in
 * the caregiver logging table with the caregiver's Firebase id. A null doc returns false without
 * touching Firestore, and a failed delete is logged with its exception and its result returned
 * unchanged.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.communication.EventType
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.CoroutineScope

suspend fun BackendHelper.deletePairingWithLogging(scope: CoroutineScope, doc: DocumentSnapshot?): PMResult<Boolean> {
    if (doc == null) {
        return PMResult(false)
    }
    val res = deleteDocByReference(doc)

    if (res.isFailure) {
        this.appLogger.e(res.exceptionOrNull(), getLOG_TAG(scope), "Failed to delete pairing record")
        return res
    } else {
        val data = hashMapOf<String, String?>("unpaired_firebase_id" to userInfo.getFirebaseId())
        sendLoggingTableFromCaregiver(EventType.UnPair, data)
        return PMResult(true)
    }
}

/*
 * Success callback for the query that finds the pairing record to delete, turning the
 * QuerySnapshot into a single-document result for the suspended caller. Zero matches resume with a
 * result holding null rather than a failure, and exactly one match resumes with that document; the
 * match count is logged first at verbose level.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

class DeletePairingRecordSuccessListener(
    private val helper: BackendHelper,
    private val scope: CoroutineScope,
    private val continuation: Continuation<PMResult<DocumentSnapshot>>
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(snapshot: QuerySnapshot) {
        helper.appLogger.v(getLOG_TAG(scope), "LostThread: get succeeded with ${snapshot.count()} records")
        if (snapshot.isEmpty) {
            helper.appLogger.w(getLOG_TAG(scope), "LostThread: The record is not there to delete")
            val ret : PMResult<DocumentSnapshot> = PMResult(null)
            continuation.resume(ret)
        } else {
            // More than one match breaks the rule of one record per device id and pairing guid,
            // and is reported by throwing IllegalStateException instead of resuming.
            if (snapshot.documents.size != 1) {
                throw IllegalStateException("We should not have more then one pairing record in firestore for given device id and pairing guid")
            } else {
                val doc = snapshot.documents[0]
                helper.appLogger.v(getLOG_TAG(scope), "LostThread: Returning doc $doc")
                continuation.resume(PMResult<DocumentSnapshot>(doc))
            }
        }
    }
}

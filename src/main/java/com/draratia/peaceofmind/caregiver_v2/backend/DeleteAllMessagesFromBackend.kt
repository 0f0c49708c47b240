/*
 * Deletes the current user's incoming messages in the caregiver's pairing: one query matches the
 * pairing's messages whose _toFirebaseId is this user, then each returned document gets its own
 * delete task. The function returns without waiting, and results only reach the log.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.deleteAllMessagesFromBackendWork(helper: BackendHelper) {
    // The !! throws NullPointerException when no pairing guid is stored, before any query starts.
    helper.firestoreCollectionMessages(pairingGuid = helper.repPairingInfoCaregiver.pairingGuid!!)
        .whereEqualTo("_toFirebaseId", helper.userInfo.getFirebaseId())
        .get()
        .addOnSuccessListener { querySnapshot ->
            helper.appLogger.d(LOG_TAG, "Start deleting firestore records, count equals ${querySnapshot.documents.size} from ${helper.repPairingInfoCaregiver.pairingGuid}")
            for (snapshot in querySnapshot.documents) {
                snapshot.reference
                    .delete()
                    .addOnFailureListener { e ->
                        helper.appLogger.i(LOG_TAG, "Error deleting firestore record from ${helper.repPairingInfoCaregiver.pairingGuid}  $snapshot")
                    }
            }
        }
        .addOnFailureListener { e ->
            helper.appLogger.e(e, LOG_TAG, "Error deleting firestore records for guid ${helper.repPairingInfoCaregiver.pairingGuid}")
        }
}

package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.communication.EventType
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.communication.PairingResult
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BackendHelper(
    internal val appLogger: AppLogger,
    internal val userInfo: RepUserInfo,
    private val ioScope: CoroutineScope,
    private val crashlytics: FirebaseCrashlytics,
) : BackendHelperBase(
    appLogger,
    crashlytics,
    ioScope,
    userInfo,
) {
    private var pairingRegister: ListenerRegistration? = null
    fun startWatchPairingRecordChanges() {
        appLogger.d(LOG_TAG, "PAIR_STATE: Start listening to firebase pairings")
        // Removing the old registration first keeps exactly one listener alive, so repeated calls
        // never deliver each snapshot twice.
        stopWatchPairingRecordChanges() // clear out any previous listener

        pairingRegister = getPairingRecordQuery().addSnapshotListener(
            MetadataChanges.EXCLUDE,
        ) { querySnapshot: QuerySnapshot?, exception: FirebaseFirestoreException? ->
            appLogger.d(
                LOG_TAG,
                "PAIR_STATE:2 startWatchPairingRecordChanges Pairings updated with count ${querySnapshot?.documents?.size}."
            )

            // Only server-confirmed snapshots change the pairing state, so a stale cached copy at
            // startup can neither restore nor clear a pairing. MetadataChanges.EXCLUDE also keeps
            // metadata-only changes from firing this listener.
            if (querySnapshot != null && querySnapshot.metadata?.isFromCache == false) {
                if (querySnapshot.documents.isNotEmpty()) {
                    // A caregiver may match at most one record; more than one throws
                    // IllegalStateException inside the listener callback.
                    check(querySnapshot.documents.size == 1) {
                        "We should only have 0 or one pairing record for given caregiver, while we here got ${querySnapshot.documents.size}"
                    }

                    val pairingsRecord =
                        querySnapshot.documents.single()
                            .toObject(PairingBase.PairingRecord::class.java)

                    // A document that fails to map to a record (null) is treated the same as one
                    // that is no longer paired.
                    if (pairingsRecord?.isPaired == true) {
                        appLogger.d(LOG_TAG,
                            "PAIR_STATE: startWatchPairingRecordChanges We are still paired with the current device, use the new record," +
                                    " from cache: ${querySnapshot.metadata.isFromCache}" +
                                    " hasPendingWrites: ${querySnapshot.metadata.hasPendingWrites()}"
                        )
                        setNewPairingRecord(pairingsRecord)
                    } else {
                        appLogger.d(LOG_TAG, "PAIR_STATE:2 new record is not paired.")
                        clearPairingRecord()
                    }

                } else {
                    // This runs only for a non-null, server-confirmed, empty snapshot; when an
                    // exception is present the current pairing record is kept rather than cleared.
                    if (exception != null) {
                        Firebase.crashlytics.recordException(exception)
                        appLogger.e(
                            exception,
                            LOG_TAG,
                            "PAIR_STATE:2 Error getting pairings from firestore."
                        )
                    } else {
                        appLogger.d(
                            LOG_TAG,
                            "PAIR_STATE:2 after pairing update we don't have any pairings."
                        )
                        clearPairingRecord()
                    }
                }
            } else {
                appLogger.v(LOG_TAG, "Ignoring cached pairing record")
            }
        }
    }

    // get the query for partial pairing records: records for this caregiver
    // that are still missing the caregiver firebase id
    private fun getPartialPairingRecordsQuery(): Query {
        return firestoreCollectionPairings
            .whereEqualTo("caregiver_email", userInfo.email)
            .whereEqualTo("_caregiverFirebaseId", "")
    }

    /**
     * try and get an incomplete pairing record for the caregiver. Return the results
     */
    suspend fun getPartialPairingRecordFromFirestore():
            PMResult<List<PairingBase.PairingRecord>?> =
        suspendCoroutine { cont ->
            getPartialPairingRecordsQuery()
                .get()
                .addOnSuccessListener { querySnapshot: QuerySnapshot ->
                    if (!querySnapshot.isEmpty) {
                        val fullList = getPartialPairingRecords(querySnapshot)

                        // The repository is updated before resuming, so the caller sees the same
                        // list in the repository as in the result.
                        getRepPartialPairingInfo().setPartialPairingRecords(
                            fullList
                        )

                        appLogger.d(
                            LOG_TAG,
                            "PARTIAL_PAIRING: Pairings updated with ${querySnapshot.documents.size} new documents. there are ${fullList.size} new records"
                        )

                        cont.resume(PMResult(fullList))
                    } else {
                        appLogger.d(
                            LOG_TAG,
                            "PARTIAL_PAIRING: We don't have any partial pairings."
                        )
                        getRepPartialPairingInfo().clearPartialPairingRecords()
                        // No matching documents is a success with a null value, not an empty list,
                        // so callers must handle null separately from failure.
                        cont.resume(PMResult(null))
                    }
                }
                .addOnFailureListener { e: Exception ->
                    getRepPartialPairingInfo().clearPartialPairingRecords()
                    appLogger.e(
                        e, LOG_TAG,
                        "PARTIAL_PAIRING: Error getting partial pairings from firestore."
                    )

                    // The cause is logged on its own so the underlying Firestore error is not
                    // hidden behind the wrapper.
                    if (e.cause != null) {
                        appLogger.e(
                            e.cause,
                            LOG_TAG,
                            "PARTIAL_PAIRING: Error getting partial pairings from firestore."
                        )
                    }

                    cont.resume(PMResult.failure(e))
                }
        }

    /**
     * complete a partial pairing record. We only have the guid and device Id,
     * so use the pairing guid and update the rest of the fields
     */
    suspend fun makeFullPairingRecordFromPartial(
        partialRecord: PairingBase.PairingRecord
    ): PMResult<PairingResult> = pairUsingGuidOnly(partialRecord.pairing_guid)

    /**
     * Completes the pairing from the guid alone by filling in this caregiver's id, email and
     * device name on the existing document.
     */
    suspend fun pairUsingGuidOnly(guid: String): PMResult<PairingResult> {
        appLogger.i(LOG_TAG, "PPRECORD: pairUsingGuidOnly with guid:$guid")

        // NonCancellable lets the update and the follow-up pair log finish even if the caller is
        // cancelled mid-pairing.
        val pairingResult = withContext(Dispatchers.IO + NonCancellable) {
            // Only these three fields are written; update fails if no pairing document exists for
            // the guid, so this cannot create a record.
            val info = hashMapOf(
                "_caregiverFirebaseId" to userInfo.firebaseId,
                "caregiver_device_name" to getDeviceName(),
                "caregiver_email" to userInfo.email
            )

            val result = suspendCoroutine<PMResult<PairingResult>> { cont ->
                try {
                    firestorePairingsDocument(guid)
                        .update(info)
                        .addOnSuccessListener {
                            appLogger.d(LOG_TAG, "PPRECORD: Pairing record updated")
                            cont.resume(PMResult(PairingResult.PAIRED_SUCCESSFULLY))
                        }
                        .addOnFailureListener { e: Exception ->
                            appLogger.w(LOG_TAG, "PPRECORD: Failed to update pairing record $guid: $e")
                            cont.resume(PMResult.failure(e))
                        }
                } catch (e: Exception) {
                    appLogger.w(LOG_TAG, "PPRECORD: Exception: $e")
                    cont.resume(PMResult.failure(e))
                }
            }

            // if we are successful pairing, send a log table update to
            // let know what has been happening
            if (result.isSuccess) {
                // The pair event is sent only for a confirmed PAIRED_SUCCESSFULLY; failures send
                // no log table entry.
                if (result.getOrNull() == PairingResult.PAIRED_SUCCESSFULLY) {
                    appLogger.d(LOG_TAG, "PPRECORD: Sending pairing log info")
                    sendLoggingTableFromCaregiver(
                        EventType.Pair,
                        HashMap()
                    )
                }
            }

            return@withContext result
        }

        appLogger.d(LOG_TAG, "PPRECORD:pairUsingGuidOnly returning ${pairingResult.getOrNull()}")
        return pairingResult
    }
}

package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.communication.EventType
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase.PairingRecord
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BackendHelper (
    private val appLogger: AppLogger,
) : BackendHelperBase() {

    private var messageRegister: ListenerRegistration? = null

    private var pairingRegister: ListenerRegistration? = null
    private var partialPairingsRegister: ListenerRegistration? = null


    /*
     * The below code gets a snapshot of the pairing for the provided guid.
     */
    suspend fun getPairingRecordForGuid(guid: String): PMResult<PairingBase.PairingRecord?> {
        appLogger.i(LOG_TAG, "getPairingRecordForGuid with guid:$guid")
        return withContext(Dispatchers.IO) {
            try {
                val firestoreDoc =
                    firestorePairingsDocument(guid)
                val snapshot = firestoreDoc.get().await()
                PMResult(
                    value = if (snapshot.exists()) {
                        // A missing document gives a successful result holding null, which is
                        // distinct from a failure.
                        snapshot.toObject(PairingBase.PairingRecord::class.java)
                    } else null,
                )
            } catch (e: Exception) {
                appLogger.w(LOG_TAG, "getPairingRecordForGuid: Exception: $e")
                Firebase.crashlytics.recordException(e)
                PMResult.failure(e)
            }
        }
    }

    /**
     * Start listening to the partial pairing records.
     * Updates the the repository of the latest value
     */
    fun startWatchPartialPairingRecordChanges() {
        appLogger.d(LOG_TAG, "PPRECORD: Start listening to firebase partial pairings")

        // Any previous registration is removed first, so restarting never stacks two listeners on
        // the same query.
        stopWatchPartialPairingRecordChanges()

        //Get the query from a helper
        val partialPairingsQuery = getPartialPairingRecordsQuery()

        // listen to firebase partial pairing changes
        partialPairingsRegister =
            //We want to add the snapshot listener to the query which is created in the helper function
            partialPairingsQuery.addSnapshotListener(
                MetadataChanges.EXCLUDE,
            ) { querySnapshot, firebaseException ->
                onPartialPairingRecordsChanged(querySnapshot, firebaseException)
            }
    }

    /*
    The partial pairing record callback that gets called when anything inside the partial pairings
    collection changes
     */
    private fun onPartialPairingRecordsChanged(
        querySnapshot: QuerySnapshot?,
        firebaseException: FirebaseFirestoreException?
    ) {
        Firebase.crashlytics.log("partial paring change triggered with ex:$firebaseException")

        if (querySnapshot != null && !querySnapshot.documents.isNullOrEmpty()) {
            appLogger.d(
                LOG_TAG,
                "PAIR_STATE:2 startWatchPartialPairingRecordChanges Partial Pairings updated with count " +
                        "${querySnapshot.documents.size}."
            )
            // Only server-confirmed snapshots reach the repository. Cache-only updates are
            // skipped, so the repository is never set from possibly stale local data.
            if (!querySnapshot.metadata.isFromCache) {
                val records = getPartialPairingRecords(querySnapshot)
                getRepPartialPairingInfo().setPartialPairingRecords(records)
            } else {
                appLogger.d(
                    LOG_TAG,
                    "PAIR_STATE:2 Ignore the cached update to pairings record"
                )
            }
        } else {
            // An error leaves the repository unchanged. Only a snapshot that is empty or missing
            // with no error clears it.
            if (firebaseException != null) {
                Firebase.crashlytics.recordException(firebaseException)
                appLogger.e(
                    firebaseException, LOG_TAG,
                    "PAIR_STATE:2 Error getting  partial pairings from firestore."
                )
            } else {
                getRepPartialPairingInfo().clearPartialPairingRecords()
                appLogger.d(
                    LOG_TAG,
                    "PAIR_STATE:2 after partial pairing list update we don't have any pairings."
                )
            }
        }
    }

    suspend fun deleteOwnPartiallyPairedPairingRecord(patientFirebaseId: String): PMResult<Boolean?> {
        // NonCancellable lets the deletion and its log entry finish even if the caller is
        // cancelled partway through.
        return withContext(Dispatchers.IO + NonCancellable) {
            // The success listener launches on this withContext scope, so the deletes run on IO
            // and stay NonCancellable. The continuation is resumed exactly once, from either the
            // delete coroutine or the failure listener.
            val result = suspendCoroutine<PMResult<Boolean?>> { continuation ->
                getPartialPairingRecordsQuery()
                    .whereEqualTo("_patientFirebaseId", patientFirebaseId)
                    .get()
                    .addOnSuccessListener { querySnapshot ->
                        launch {
                            try {
                                // Deletes run one at a time. The first failure stops the loop and
                                // returns a failure, but records already deleted stay deleted. If
                                // the query matches nothing, the result is still PMResult(true).
                                querySnapshot.documents.forEach { it.reference.delete().await() }
                                continuation.resume(PMResult(true))
                            } catch (e: Exception) {
                                appLogger.w(LOG_TAG, "deleteOwnPartiallyPairedPairingRecord: Exception: $e")
                                continuation.resume(PMResult.failure(e))
                            }
                        }
                    }
                    .addOnFailureListener { e ->
                        continuation.resume(PMResult.failure(e))
                    }
            }

            //When finally calling this, enter a logging record into the logging table.

            if(result.isSuccess() && result.getOrNull() == true) {
                // Only a true result is logged, which includes the case where nothing matched and
                // nothing was deleted.
                sendLoggingTableFromCaregiver(
                    EventType.DeleteOwnPartiallyPairedPairingRecord,
                    HashMap(),
                )
            }
            result
        }
    }

    private fun getPartialPairingRecords(snapshot: QuerySnapshot): List<PairingRecord> {
        val ar: List<PairingRecord> = snapshot.documents.map {
            // A document that can't be mapped, or a fully paired one, throws here. That aborts the
            // whole list, so no records from this snapshot are stored.
            val pairingRecord = it.toObject(PairingRecord::class.java)!!
            // Only partially paired records are expected here
            if (pairingRecord.isPaired) {
                throw IllegalStateException("We should not be getting fully paired records here")
            }
            pairingRecord
        }
        return ar
    }

    fun clearPairingRecord() {
        appLogger.v(LOG_TAG, "PAIR_STATE:2 NOSERVICE: clearPairingRecord called")
        getRepPairingInfoCaregiver().clearPairingRecord()
    }

    private fun setNewPairingRecord(newRecord: PairingRecord?) {
        val oldRecord = getRepPairingInfoCaregiver().getPairingRecord()
        appLogger.i(LOG_TAG, "setNewPairingRecord: new:$newRecord old:$oldRecord")
        // A null record does not clear the stored record. It only stops message listening.
        if (newRecord != null) {
            getRepPairingInfoCaregiver().setPairingRecord(newRecord)
        } else {
            stopListeningToMessages()
        }
    }

    fun stopWatchPartialPairingRecordChanges() {
        // Calling this again is harmless: once the registration is removed and nulled, later calls
        // do nothing.
        if (partialPairingsRegister != null) {
            appLogger.d(LOG_TAG, "NOSERVICE: PAIR_STATE: Stop listening to firebase partial pairings")

            partialPairingsRegister?.remove()
            partialPairingsRegister = null
        }
    }

    fun stopWatchPairingRecordChanges() {
        if (pairingRegister != null) {
            appLogger.d(LOG_TAG, "NOSERVICE: PAIR_STATE: Stop listening to firebase pairings")

            pairingRegister?.remove()
            pairingRegister = null
        }
    }

    fun stopListeningToMessages() {
        if (messageRegister != null) {
            appLogger.d(LOG_TAG, "NOSERVICE: stopListeningToMessages")
            messageRegister?.remove()
            messageRegister = null
        }
    }

    suspend fun updateDBWithFirebasePushNotificationToken(token: String) : PMResult<Boolean> {
        return withContext(Dispatchers.IO) {
            updatePushNotificationTokenInDb(token, this@BackendHelper)
        }
    }
}

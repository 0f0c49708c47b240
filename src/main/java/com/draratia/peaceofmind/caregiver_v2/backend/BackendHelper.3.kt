package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase.PairingRecord
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase.PairingRequestRecord
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.google.firebase.firestore.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class BackendHelper (
    private val appLogger: AppLogger,
    private val userInfo: RepUserInfo,
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver
) : BackendHelperBase() {
    //////////////////
    //
    //  Getting pairing record help functions
    //
    ///////////////////////
    private suspend fun getOtherExistingPairingRecordsForSameCaregiverIdAndPatient(
        patientFirebaseID: String, patientDeviceId: String
    ): PMResult<List<PairingRecord?>> = suspendCoroutine { continuation ->
        getOtherPairingsForCaregiverIdAndPatientQuery(
            patientFirebaseID,
            patientDeviceId
        )
            .get()
            .addOnSuccessListener { querySnapshot ->
                if (!querySnapshot.isEmpty) {
                    // A snapshot served from the local cache is treated like no match: the caller
                    // gets an empty list, so only server-backed results produce records.
                    if (!querySnapshot.metadata.isFromCache) {
                        appLogger.d(LOG_TAG, "PAIRING_CHANGE: Got ${querySnapshot.documents.size} pairing record(s)  for caregiver id ${userInfo.firebaseId}.")
                        // toObject can yield null for a document, which is why the list holds
                        // nullable records.
                        continuation.resume(PMResult(querySnapshot.documents.map {
                            it.toObject(PairingRecord::class.java)
                        }))
                    } else {
                        appLogger.d( LOG_TAG, "PAIRING_CHANGE: No pairing record for caregiver firebase id ${userInfo.firebaseId}")
                        continuation.resume(PMResult(listOf()))
                    }
                } else {
                    appLogger.d( LOG_TAG, "PAIRING_CHANGE:We don't have any pairings for the caregiver firebase id ${userInfo.firebaseId}")
                    continuation.resume(PMResult(listOf()))
                }
            }
            .addOnFailureListener {
                appLogger.e( LOG_TAG, "PAIRING_CHANGE: Error getting pairing info for caregiver firebase id {mUserInfo.firebaseId from firestore.")
                // Failures resume with a failure result instead of throwing, so the caller always
                // gets a PMResult.
                continuation.resume(PMResult.failure(it))
            }
    }

    /**
     * Every snapshot listener is stopped so none keeps delivering updates after sign-out.
     */
    fun unregisterSnapshotListenersBeforeSignOut() {
        appLogger.i( LOG_TAG, "PPRECORD: unregister all snapshotListeners before logoff")
        stopListeningToMessages()
        stopWatchPairingRequestsFromBackend()
        repSubscriptionInfo.stopWatchingToBackendChanges()
        getRepPairingInfoCaregiver().stopWatchingToBackend()
        getRepPartialPairingInfo().stopWatchingToBackend()
    }

    private fun makePairingRecord(
        requestRecord: PairingRequestRecord,
        existingPairingRecord: PairingRecord?,
        nickname: String
    ) : PairingRecord {
        appLogger.d( LOG_TAG, "Timing: createNewRecord when mCaregiverFirebaseId is ${userInfo.firebaseId}")
        val newRecord = PairingRecord().apply {
            caregiver_firebase_id = userInfo.firebaseId
            caregiver_device_name = nickname
            caregiver_email = userInfo.email
            // Device ids and names start as one-element lists from the request; only the guid is
            // taken from an existing record.
            patient_device_ids = listOf(requestRecord.patient_device_id)
            patient_firebase_id = requestRecord.patient_firebase_id
            patient_phone_number = requestRecord.patient_phone_number
            patient_device_names = listOf(requestRecord.patient_device_name)
            patient_email = requestRecord.patient_email
            // One timestamp feeds both fields, so a new record has time_generated equal to
            // time_updated.
            val timeStampNow = LocalDateTime.now().toTimestampAtZone()
            time_generated = timeStampNow
            time_updated = timeStampNow
        }
        // Keep the guid of an existing pairing, otherwise generate a new one
        newRecord.pairing_guid = existingPairingRecord?.pairing_guid ?: PairingBase.generateRandomPairingGuid()
        return newRecord
    }

    suspend fun setDailySummaryDeliveryState(deliver: Boolean) : PMResult<Boolean> {
        // NonCancellable lets the Firestore update finish even if the calling coroutine is
        // cancelled midway.
        return withContext(Dispatchers.IO + NonCancellable) {
            // Any exception from the update, such as a missing document, becomes a failure result.
            try {
                firestorePairingsDocument(getRepPairingInfoCaregiver().getPairingGuid())
                    .update("getting_daily_updates", deliver)
                    .await()
                PMResult.success(true)
            } catch (e : Exception) {
                PMResult.failure(e)
            }
        }
    }

    private fun getPairingRecordQuery() : Query {
        return this.firestoreCollectionPairings.whereEqualTo("_caregiverFirebaseId", userInfo.firebaseId)
    }

    private fun getOtherPairingsForCaregiverIdAndPatientQuery(patientFirebaseId: String, patientDeviceId: String) : Query {
        appLogger.d( LOG_TAG,"Looking up pairing record with caregiver id:${userInfo.firebaseId}, patient id:${patientFirebaseId}, patient device:${patientDeviceId}")

        // Matches this caregiver's records for the patient whose device id list contains
        // patientDeviceId.
        return this.firestoreCollectionPairings.
            whereEqualTo("_caregiverFirebaseId", userInfo.firebaseId).
            whereEqualTo("_patientFirebaseId", patientFirebaseId).
            whereArrayContains(PairingRecord::patient_device_ids.name, patientDeviceId)
    }
    ////////////////////////
    //
    //  Public methods
    //
    ////////////////////////
    ///////
    // Get pairing methods
    ///////
    suspend fun getCurrentPairingInfo() : PMResult<PairingRecord?>  {
        when {
            // Once paired, the stored record is returned with no Firestore read; the !! relies on
            // isPaired() meaning a record is set.
            getRepPairingInfoCaregiver().isPaired()  -> {
                // localRepository has a pairing record from the last time queried (cached)
                appLogger.d( LOG_TAG, "PAIR_STATE:2 getPairingInfoFromFirestore returning cached pairing record with ${getRepPairingInfoCaregiver().getPairingRecord()}")
                return PMResult(getRepPairingInfoCaregiver().getPairingRecord()!!)
            } else -> {
                val newRecordResult = getPairingRecordFromFirestore()
                appLogger.d( LOG_TAG, "PAIR_STATE:2 getPairingInfoFromFirestore returning pairing record with new $newRecordResult old ${getRepPairingInfoCaregiver().getPairingRecord()}")
                // Only a non-null record is stored here; an empty result or a failure is returned
                // as is.
                newRecordResult.getOrNull()?.let { record ->
                    appLogger.d( LOG_TAG, "PAIR_STATE:2 new record not null, saving in repPairingInfo $record}")
                    getRepPairingInfoCaregiver().setPairingRecord(record)
                }
                return newRecordResult
            }
        }
    }

    private fun resetListeningToMessages() {
        appLogger.d( LOG_TAG, "NOSERVICE: resetListeningToMessages calling stopListeningToMessages")

        // Stopping first keeps a restart from leaving two message listeners active.
        stopListeningToMessages()
        startListeningToMessages()
    }

    private suspend fun getPairingRecordFromFirestore() : PMResult<PairingRecord?>{
        return try {
            val querySnapshot = getPairingRecordQuery().get().await()
            if (!querySnapshot.isEmpty) {
                appLogger.d( LOG_TAG, "PAIRING_CHANGE: Pairings updated with ${querySnapshot.documents.size} new documents.")
                // single() throws when more than one document matches this caregiver; that
                // exception is caught below and turned into a failure result.
                val newPairing: PairingRecord? = querySnapshot.documents.single().toObject(PairingRecord::class.java)
                appLogger.d( LOG_TAG, "PAIRING_CHANGE: Pairings updated with ${querySnapshot.documents.size} new documents. new record is $newPairing")
                setNewPairingRecord(newPairing)
                PMResult(newPairing)
            } else {
                appLogger.d( LOG_TAG, "PAIR_STATE:2 PAIRING_CHANGE:We don't have any pairings.")
                clearPairingRecord()
                PMResult(null)
            }
        } catch (e: Exception) {
            appLogger.e(e, LOG_TAG, "PAIR_STATE:2 PAIRING_CHANGE: Error getting pairings from firestore.")
            // Errors go through the same clearPairingRecord path as an empty result, then return
            // the failure.
            clearPairingRecord()
            PMResult.failure(e)
        }
    }

    suspend fun unPair() : Boolean {
        // The !! requires a current pairing record; calling this while unpaired throws
        // NullPointerException.
        return super.removePairingRecord(getRepPairingInfoCaregiver().getPairingRecord()!!)
    }

    suspend fun convertToPartial() : Boolean {
        // Same precondition as unPair: a pairing record must be set.
        return super.convertPairingRecordToPartial(getRepPairingInfoCaregiver().getPairingRecord()!!)
    }

}

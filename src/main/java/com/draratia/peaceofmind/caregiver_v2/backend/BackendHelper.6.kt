package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.communication.EventType
import com.draratia.peaceofmind.sharedlibrary.communication.InfoSource
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase.PairingRecord
import com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver.DataMessageBaseCaregiver
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BackendHelper(
    private val userInfo: RepUserInfo,
    private val appLogger: AppLogger
) : BackendHelperBase(getLOG_TAG(BackendHelper::class.java)) {

    suspend fun deletePairingRecord(guid: String): PMResult<Boolean> {
        // NonCancellable lets the lookup and the delete finish even if the calling coroutine is
        // cancelled midway.
        return withContext(Dispatchers.IO + NonCancellable) {
            appLogger.v(getLOG_TAG(), "LostThread: deletePairingRecord called")
            // Look up this caregiver's pairing document for the given guid
            val getResult = suspendCoroutine<PMResult<DocumentSnapshot?>> { c ->
                firestoreCollectionPairings.whereEqualTo("pairing_guid", guid)
                    .whereEqualTo("_caregiverFirebaseId", userInfo.getFirebaseId()).get()
                    .addOnSuccessListener { result ->
                        c.resume(PMResult(result.documents.firstOrNull()))
                    }
                    .addOnFailureListener { e -> c.resume(PMResult(e)) }
            }
            if (!getResult.isSuccess) {
                return@withContext PMResult(getResult.exceptionOrNull()!!)
            }
            deletePairingWithLogging(getResult.getOrNull())
        }
    }

    private suspend fun deletePairingWithLogging(doc: DocumentSnapshot?): PMResult<Boolean> {
        return withContext(Dispatchers.IO + NonCancellable) {
            // Use databases batching to make a guaranteed delete
            val pairingRecord = doc!!.toObject(PairingRecord::class.java)!!
            // All four writes commit together or not at all, so a pairing is never removed without
            // its log entry and the two info documents.
            val batch = FirebaseFirestore.getInstance().batch()

            batch.delete(firestoreCollectionPairings.document(doc.id))

            // A fresh random action_guid makes every deletion write a changed logging document,
            // keyed by the pairing document id.
            batch.set(
                underScorePairingLogging(doc.id),
                hashMapOf("action_guid" to UUID.randomUUID().toString())
            )
            batch.delete(
                firestoreCollectionLovedOnesCaregiverLotsInfo(pairingRecord.patient_firebase_id)
                    .document(pairingRecord.caregiver_firebase_id)
            )
            // first() throws on an empty list, so the pairing record must hold at least one
            // patient device id.
            batch.delete(
                firestoreCollectionLovedOnesDevicesInfo(pairingRecord.patient_device_ids.first())
                    .document(doc.id)
            )

            // suspendCoroutine must be resumed exactly once; each path below resumes a single
            // time.
            return@withContext suspendCoroutine { continuation ->
                try {
                    batch.commit()
                        .addOnSuccessListener {
                            appLogger.v(getLOG_TAG(),
                                "LostThread: Batch Write deletePairingRecord success")
                            continuation.resume(PMResult(true)) }
                        .addOnFailureListener { result ->
                            continuation.resume(PMResult(result)) }
                } catch (e: Exception) {
                    // If commit() throws before returning a Task, the error is still delivered as
                    // a failed result.
                    continuation.resume(PMResult(e))
                }
            }
        }
    }

    /**
     * Deleting a document that is already gone counts as success, so repeated calls give the same
     * result.
     */
    internal suspend fun deleteDocByReference(documentSnapshot: DocumentSnapshot): PMResult<Boolean> {
        return withContext(Dispatchers.IO + NonCancellable) {
            return@withContext suspendCoroutine { continuation ->
                documentSnapshot.reference
                    .delete()
                    .addOnSuccessListener {
                        continuation.resume(PMResult(true)) }
                    .addOnFailureListener { result ->
                        if (result is FirebaseFirestoreException &&
                            result.code == FirebaseFirestoreException.Code.NOT_FOUND) {
                            // not found is ok, treat as success here
                            continuation.resume(PMResult(true))
                        }
                        else {
                            // Any other failure is passed to the caller unchanged.
                            continuation.resume(PMResult(result)) }
                    }
            }
        }
    }

    /**
     * Returns null on success and the failure otherwise. FieldValue.delete() removes only the
     * token field and leaves the device document in place.
     */
    private suspend fun deleteFirebasePushNotificationToken(): Exception? {
        return withContext(Dispatchers.IO + NonCancellable) {
               return@withContext suspendCoroutine { c ->
               firestoreCollectionDevices.document(deviceID)
                    .update(hashMapOf("caregiver_cloud_messaging_token" to FieldValue.delete()
                            as Any?))
                    .addOnSuccessListener { c.resume(null) }
                    .addOnFailureListener { result -> c.resume(result) }
            }
        }
    }

    /**
     * Returns the pairing record that belongs to the current caregiver, or null if there is none.
     */
    private fun findCurrentCaregiverFirebaseIdPairing(pairingRecords: List<PairingRecord>): PairingRecord? {
        var tmp: PairingRecord? = null

        // The first match wins if several records share the caregiver id, and an empty list gives
        // null.
        for (pairingRecord in pairingRecords) {
            if (pairingRecord.caregiver_firebase_id == userInfo.getFirebaseId()) {
                tmp = pairingRecord
                break
            }
        }

        return tmp
    }

    /**
     * This write is not awaited. The caller gets no result, and failures are only logged and
     * reported.
     */
    fun sendMessageToPatient(dataMessage: DataMessageBaseCaregiver) {
        appLogger.d(getLOG_TAG(), "sendMessageToPatient with $dataMessage")
        val caregiverToPairingMessagesRef = firestoreToCaregiverMessagesCollection(
            getRepPairingInfoCaregiver().getPairingGuid())
        // Not asked to set a specific ID, so the database will set the ID to a random name.
        val caregiverToPairingMessageRef = dataMessage.messageDocumentId?.let { id ->
            caregiverToPairingMessagesRef.document(id)
        } ?: caregiverToPairingMessagesRef.document()

        val timeNow = LocalDateTime.now()

        dataMessage.timeSent = timeNow.toTimestampAtZone()
        dataMessage.fromFirebaseId = userInfo.getFirebaseId()
        dataMessage.fromDeviceId = deviceID
        // Only the first patient device is addressed. Both lines throw if no pairing record is
        // stored.
        dataMessage.toDeviceIds = mutableListOf(getRepPairingInfoCaregiver().getPairingRecord()!!.patient_device_ids.first())
        dataMessage.toFirebaseId = getRepPairingInfoCaregiver().getPairingRecord()!!.patient_firebase_id

        caregiverToPairingMessageRef.set(dataMessage)
            .addOnCompleteListener { task: Task<Void?> ->
                if (task.isSuccessful) {
                    appLogger.d(getLOG_TAG(),"Message with id ${dataMessage .messageId} messages sent")
                } else {
                    appLogger.w(getLOG_TAG(),"Message with id ${dataMessage .messageId} failed sent with error ${task.exception}")
                    // A failed Task may carry no exception, so a placeholder is recorded to keep
                    // the failure visible.
                    Firebase.crashlytics.recordException(task.exception
                        ?: IllegalStateException("Firebase write failed while no exception"))
               }
        }
    }

    internal suspend fun sendLoggingTableFromCaregiver(
        cEventType: EventType,
        otherInfo: HashMap<String, String?>
    ): PMResult<Boolean> {
        return withContext(Dispatchers.IO + NonCancellable) {
            // create the new reference
            val loggingMessageRef = firestoreLoggingTableDoc()
            val timeNow = LocalDateTime.now()

            val map: HashMap<String, Any?> = hashMapOf(
                "firebase_id" to userInfo.getFirebaseId(),
                "device_id" to deviceID,
                "date_time" to timeNow.toTimestampAtZone(),
                "_source" to InfoSource.Caregiver,
                "_email" to userInfo.getEmail(),
                "event_type" to cEventType
            )
            // Keys in otherInfo are written after the base fields, so a caller passing
            // "event_type" or "device_id" replaces the value set above.
            map.putAll(otherInfo)
            appLogger.d(getLOG_TAG(), "LoggingTableMap Contains $map")

            return@withContext suspendCoroutine { c ->
                loggingMessageRef.set(map)
                    .addOnCompleteListener { task: Task<Void> ->
                        if (task.isSuccessful) {
                            c.resume(PMResult(true))
                        } else {
                            c.resume(PMResult(task.exception!!))
                        }
                    }
            }
        }
    }
}

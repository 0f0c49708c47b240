/*
 * Builds Firestore document and collection references under a versioned root and reads or writes
 * pairing records, caregiver pairing requests, subscription records and logging entries. The
 * abstract class gets appBuildType from a subclass, and that value goes into the version document
 * id, so every reference resolves under versions/<version id>/... and shares the one Firestore
 * instance held in the companion. Suspending updates and deletes switch to Dispatchers.IO combined
 * with NonCancellable, so a started write runs to the end even if the caller is cancelled. One
 * snapshot listener for caregiver pairing requests is kept in a field: starting a new one removes
 * the old one, and stopping clears it.
 */
package com.draratia.peaceofmind.sharedlibrary.communication

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.draratia.peaceofmind.sharedlibrary.repository.RepPairingRequestInfo
import com.draratia.peaceofmind.sharedlibrary.repository.RepSubscriptionInfo
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionInfoData
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.capitalize
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.draratia.peaceofmind.sharedlibrary.utils.toZonedDateTime
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

/**
 * The lazy references below read firebaseVersionString on first access and keep the result, so a
 * subclass must have appBuildType ready before any reference is first touched; a later change to
 * it does not move those references.
 */
abstract class BackendHelperBase : IBackendWatches, KoinComponent {
    companion object: KoinComponent {
        internal val appLogger: AppLogger by inject()

        /**
         * Each read of this getter fetches the default instance and assigns new settings with
         * on-disk persistence and SSL turned on, so callers in this class go through
         * mFirebaseStore instead.
         */
        internal val fireStore: FirebaseFirestore
            get() {
                val firebaseFireStore = FirebaseFirestore.getInstance()
                val settings = FirebaseFirestoreSettings.Builder()
                    .setPersistenceEnabled(true)
                    .setSslEnabled(true)
                    .build()
                firebaseFireStore.firestoreSettings = settings

                return firebaseFireStore
            }

        /**
         * The lazy wrapper makes the fireStore getter, and so the settings assignment, run only
         * once, on first access.
         */
        internal val mFirebaseStore: FirebaseFirestore by lazy {
            fireStore
        }

        private val pmAnalyticsHelper: PMAnalyticsHelper by inject()

        /**
         * The manufacturer is left out when the model already starts with it, so Google with
         * "Pixel 7" gives "Google Pixel 7", while a model "Google Pixel" is only capitalized. The
         * startsWith check is case-sensitive.
         */
        fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.startsWith(manufacturer)) {
                model.capitalize()
            } else {
                "${manufacturer.capitalize()} $model"
            }
        }
    }

    private val repPairingRequestInfo: RepPairingRequestInfo by inject()

    private val repUserInfo: RepUserInfo by inject()

    protected abstract val appBuildType: String

    /**
     * This adds only a colon, and only when the suffix constant is not blank; otherwise it adds
     * nothing.
     */
    private val suffix
        get () = if (SharedDatabaseDefinitions.FIRESTORE_DOCUMENT_VERSION_SUFFIX.isNotBlank()) ":" else ""

    /**
     * Version 4 padded to four digits gives "0004", so the id is "v0004_" followed by appBuildType
     * and suffix.
     */
    protected val firebaseVersionString: String
        get() {
            // version part of the firestore document path
            val paddedVersion = SharedDatabaseDefinitions.FIRESTORE_DATABASE_VERSION.toString().padStart(4, '0')
            // padStart adds zeros but never cuts digits, so version 12 becomes "0012" and version
            // 12345 stays "12345".
            return SharedDatabaseDefinitions.FIRESTORE_DOCUMENT_VERSION_PREFIX + paddedVersion + "_" + appBuildType + suffix
        }

    /**
     * This is the single root collection, and every other reference in the class goes through the
     * version document under it.
     */
    protected val firestoreCollectionRoot: CollectionReference by lazy {
        mFirebaseStore.collection("versions")
    }
    /**
     * The document id is computed once, on first access, and then reused by every collection built
     * from it.
     */
    protected val firestoreVersionDocument: DocumentReference by lazy {
        (firestoreCollectionRoot.document(firebaseVersionString))
    }

    protected val firestoreCollectionChannels: CollectionReference by lazy {
        firestoreVersionDocument.collection("channels")
    }

    protected val firestoreCollectionLoggingTables: CollectionReference by lazy {
        firestoreVersionDocument.collection("logging_table")
    }

    protected val firestoreCollectionPairingRequestsFromCaregiver: CollectionReference by lazy {
        firestoreVersionDocument.collection("pairing_requests_from_caregiver")
    }

    protected val firestoreCollectionPairings: CollectionReference by lazy {
        firestoreVersionDocument.collection("pairings")
    }

    /**
     * Unlike the other collection references, this one is public, so code outside the subclasses
     * can query devices directly.
     */
    val firestoreCollectionDevices: CollectionReference by lazy {
        firestoreVersionDocument.collection("devices")
    }

    protected val firestoreCollectionSubscriptions: CollectionReference by lazy {
        firestoreVersionDocument.collection("subscriptions")
    }

    protected val firestoreCollectionPatientInfo: CollectionReference by lazy {
        firestoreVersionDocument.collection("patient")
    }

    /**
     * Each read returns a new WriteBatch, so a caller must keep the one it gets and add every
     * operation to it before committing.
     */
    protected val firestoreBatch
        get() = mFirebaseStore.batch()

    protected fun firestorePairingsDocument(guid: String): DocumentReference {
        return firestoreCollectionPairings
            .document(guid)
    }

    /**
     * The channel document is keyed by pairing guid, and the messages, dailySummaries,
     * toPatientMessages and settings subcollections all hang off it.
     */
    protected fun firestoreUserChannelDoc(pairingGuid: String): DocumentReference {
        return firestoreCollectionChannels
            .document(pairingGuid)
    }

    fun firestoreCollectionMessages(pairingGuid: String): CollectionReference {
        return firestoreUserChannelDoc(pairingGuid)
            .collection("messages")
    }

    protected fun firestoreCollectionDailySummary(pairingGuid: String): CollectionReference {
        return firestoreUserChannelDoc(pairingGuid)
            .collection("dailySummaries")
    }

    /**
     * document() with no argument creates a new random id on each call, so every logging entry
     * lands in its own new document.
     */
    protected fun firestoreLoggingTableDoc(): DocumentReference {
        return firestoreCollectionLoggingTables
            .document()
    }

    /**
     * The pairing logging document is keyed by the pairing document id.
     */
    protected fun underScorePairingLogging(pairingDocId: String): DocumentReference {
        return firestoreVersionDocument.collection("_pairing_logging")
            .document(pairingDocId)
    }

    /**
     * Both this and the devicesInfo helper use a document in loved_ones keyed by the patient id
     * passed in, and they differ only in the subcollection.
     */
    protected fun firestoreCollectionLovedOnesCaregiverLotsInfo(patientFirebaseId: String): CollectionReference {
        return firestoreVersionDocument.collection("loved_ones")
            .document(patientFirebaseId)
            .collection("caregiverLotsInfo")
    }

    protected fun firestoreCollectionLovedOnesDevicesInfo(patientDeviceId: String): CollectionReference {
        return firestoreVersionDocument.collection("loved_ones")
            .document(patientDeviceId)
            .collection("devicesInfo")
    }

    /**
     * The collection reached here is toPatientMessages under the pairing's channel document.
     */
    protected fun firestoreToCaregiverMessagesCollection(pairingGuid: String): CollectionReference {
        return firestoreUserChannelDoc(pairingGuid)
            .collection("toPatientMessages")
    }

    protected fun firestorePatientInfoDocument(patientInfoKey: String): DocumentReference {
        return firestoreCollectionPatientInfo
            .document(patientInfoKey)
    }

    protected fun firestoreCollectionSettings(pairingGuid: String): CollectionReference {
        return firestoreUserChannelDoc(pairingGuid)
            .collection("settings")
    }

    /**
     * There is one settings document per pairing, with the fixed id notificationSettings.
     */
    protected fun firestoreNotificationSettingDoc(pairingGuid: String): DocumentReference {
        return firestoreCollectionSettings(pairingGuid)
            .document("notificationSettings")
    }

    /**
     * The snapshot is parsed, and only on success are the full info and the level written to the
     * repository and an analytics event logged. On a null parse the repository keeps its old
     * values and the method returns false.
     */
    protected fun processSubscriptionRecordChange(
        documentSnapshot: DocumentSnapshot, repSubscriptionInfo: RepSubscriptionInfo
    ): Boolean {
        val subscriptionData = readSubscriptionInfoFromSnapshot(documentSnapshot)

        if (null != subscriptionData) {
            repSubscriptionInfo.subscriptionInfo =
                subscriptionData//save the info to the repository
            repSubscriptionInfo.subscriptionLevel =
                subscriptionData.subscriptionLevelFromRecord
            pmAnalyticsHelper.logEvent(
                EventType.Subscription.name,
                "SubscriptionLevel set to ${repSubscriptionInfo.subscriptionLevel} BackendHelperBase"
            )
        }

        return null != subscriptionData
    }

    /**
     * Returns null when expirationDate is missing, or when subscriptionType is missing, empty or
     * not recognized by getBySku. subscriptionUpdatedDate, purchaseToken, _caregiverFirebaseId and
     * _patientFirebaseId are required: a missing one throws NullPointerException out of this
     * method instead of giving null.
     */
    fun readSubscriptionInfoFromSnapshot(
        documentSnapshot: DocumentSnapshot
    ): SubscriptionInfoData? {
        val expirationDate = documentSnapshot.getTimestamp("expirationDate")
        if (expirationDate == null) {
            // The whole snapshot and its data map go into the Crashlytics breadcrumb log as well
            // as the app log, so the bad record can be seen in a later crash report.
            Firebase.crashlytics.log(
                "processSubscriptionRecordChange: No expiration date, snapshot: $documentSnapshot data:{${documentSnapshot.data}"
            )
            appLogger.e(
                LOG_TAG,
                "processSubscriptionRecordChange: No expiration date, snapshot: $documentSnapshot data:{${documentSnapshot.data}"
            )
            return null
        }
        val nextRefillTime = expirationDate.toZonedDateTime()
        val subscriptionLatestUpdateDate =
            documentSnapshot.getTimestamp("subscriptionUpdatedDate")!!.toZonedDateTime()
        val purchaseToken = documentSnapshot.getString("purchaseToken")!!
        val caregiverFirebaseId =
            documentSnapshot.getString("_caregiverFirebaseId")!!
        val patientFirebaseId =
            documentSnapshot.getString("_patientFirebaseId")!!
        val subscriptionTypeStr = documentSnapshot.getString("subscriptionType")

        var subscriptionLevel: SubscriptionLevel? = null
        if ((null != subscriptionTypeStr) && subscriptionTypeStr.isNotEmpty()
        ) {
            appLogger.d(LOG_TAG, "Found subscription record $subscriptionTypeStr")

            try {
                // Any exception from getBySku is caught and leaves subscriptionLevel null, so the
                // method returns null for an unknown sku.
                subscriptionLevel = SubscriptionLevel.getBySku(subscriptionTypeStr)
            } catch (ex: Exception) {
                appLogger.e(ex, LOG_TAG, "Illegal subscription level, assuming free")
            }
        } else {
            appLogger.d(LOG_TAG, "No subscription record, assuming membership_free")
            subscriptionLevel = null// assuming as a safe default, in case there is data corruption that we should never get in
        }

        appLogger.i(LOG_TAG, "Subscription level set to $subscriptionLevel")

        // A result is built only when a level was resolved, and the expiration date becomes the
        // nextRefillTime field.
        return if (null != subscriptionLevel) {
            SubscriptionInfoData(
                patientFirebaseId, caregiverFirebaseId, nextRefillTime,
                purchaseToken, subscriptionLatestUpdateDate, subscriptionLevel
            )
        } else null
    }

    /**
     * The pairing document id is the record's own pairing_guid, so writing the same record again
     * overwrites the same document instead of adding a new one.
     */
    protected fun makePairingsDocumentGuid(newPairingRecord: PairingBase.PairingRecord): String {
        return newPairingRecord.pairing_guid
    }

    /**
     * Writes the whole record as the pairing document and suspends until Firestore confirms the
     * write. Any failure comes back as PMResult.failure, and success is always
     * PAIRED_SUCCESSFULLY.
     */
    protected suspend fun writePairingRecord(pairingRecord: PairingBase.PairingRecord): PMResult<PairingResult> {
        try {
            //get the document guid for this record
            val newDocumentGuid: String = makePairingsDocumentGuid(pairingRecord)
            //send the data to firestore
            appLogger.d(
                LOG_TAG,
                "WPR: firestoreCollectionPairings.document(newDocumentGuid).set(pairingRecord) called"
            )
            // set replaces the full document content, so fields that are not in pairingRecord are
            // removed from an existing document.
            firestoreCollectionPairings.document(newDocumentGuid).set(pairingRecord).await()
        } catch (exc: Exception) {
            appLogger.e(LOG_TAG, "WPR: Exception ${exc.cause}")
            return PMResult.failure(exc)
        }
        try {
            appLogger.d(LOG_TAG, "WPR: Pairing record created with ${pairingRecord.pairing_guid}")
            return PMResult(PairingResult.PAIRED_SUCCESSFULLY)
        }
        catch (exc: Exception)
        {
            appLogger.e(LOG_TAG, "WPR: Exception ${exc.cause}")
            return PMResult.failure(exc)
        }
    }

    /**
     * The record must have at least one patient device id, because only the first one is used to
     * match; an empty list throws IndexOutOfBoundsException. Errors thrown by deletePairingRecord,
     * such as a failed query or several matching documents, pass through to the caller. A
     * successful delete also writes an UnPair logging entry that carries the current user's
     * firebase id.
     */
    suspend fun removePairingRecord(pairingInfo: PairingBase.PairingRecord): Boolean {
        return withContext(Dispatchers.IO + NonCancellable) {
            val deleteResult :PMResult<Boolean> = deletePairingRecord(pairingInfo.pairing_guid,
                            pairingInfo.caregiver_firebase_id, pairingInfo.patient_firebase_id,
                            pairingInfo.patient_device_ids[0])
            if (deleteResult.isSuccess) {
                //log the unpairing event
                val otherInfo = HashMap<String, String>()
                otherInfo["unpaired_firebase_id"] = repUserInfo.getFirebaseId()

                // This call only launches the logging write and returns, so the success log below
                // does not wait for it.
                sendLoggingTableFromPatient(
                    EventType.UnPair, otherInfo
                )
                               appLogger.i(
                    LOG_TAG,
                    "PAIR_STATE: Unpairing succeeded to delete the whole record"
                )
            } else {
                appLogger.e(deleteResult.exceptionOrNull(),
                    LOG_TAG, "PAIR_STATE: Unpairing failed to delete the whole record"
                )
            }
            deleteResult.isSuccess//return the result
        }
    }

    /**
     * Instead of deleting the pairing, this blanks the caregiver id and caregiver device name,
     * leaving the patient side of the record in place. Firestore update fails on a missing
     * document, and that failure, like any other exception, returns false.
     */
    suspend fun convertPairingRecordToPartial(pairingInfo: PairingBase.PairingRecord): Boolean {
        return withContext(Dispatchers.IO + NonCancellable) {
            try {

                // The cast is needed because DocumentReference.update takes Map<String, Any>, and
                // a Map<String, String> does not match that type.
                val unpairMap = mapOf<String, String>(
                "_caregiverFirebaseId" to "",
                "caregiver_device_name" to ""
            ) as Map<String, Any>

            firestoreCollectionPairings.document(pairingInfo.pairing_guid)
                .update(unpairMap).await()

            appLogger.i(
                LOG_TAG, "Successfully converted full pairing record with " +
                        "guid ${pairingInfo.pairing_guid} to partial"
            )
            true
        }
            catch (ex: Exception)
            {
                appLogger.e(
                    ex, LOG_TAG,"Failed to convert full pairing record with " +
                            "guid ${pairingInfo.pairing_guid} to partial")
                false
            }
        }
    }

    /**
     * The record is found by guid, caregiver id, patient id and device together. No match gives a
     * successful PMResult holding false, one match is deleted and gives true, or false if the
     * delete throws. More than one match throws IllegalStateException, and a failed query also
     * throws, because neither is wrapped in PMResult.
     */
    private suspend fun deletePairingRecord(
        code: String, caregiverFirebaseId: String,
        patientFirebaseId: String, patientDeviceId: String):  PMResult<Boolean>
    {
        appLogger.d(LOG_TAG, "Delete pairing record called with guid $code,"+
                " caregiverID $caregiverFirebaseId, patientId $patientFirebaseId, "+
                "patientDevice $patientDeviceId")
        return withContext(Dispatchers.IO + NonCancellable) {

            // whereArrayContains matches when patientDeviceId is any element of
            // patient_device_ids, not only the first.
            val pairingResult =
                firestoreCollectionPairings.whereEqualTo("pairing_guid", code)
                    .whereEqualTo("_caregiverFirebaseId", caregiverFirebaseId)
                    .whereEqualTo("_patientFirebaseId", patientFirebaseId)
                    .whereArrayContains("patient_device_ids", patientDeviceId).get().await()

            return@withContext if (pairingResult.documents.isEmpty()) {
                appLogger.w(LOG_TAG, "The record is not there to delete")
                PMResult<Boolean>(false)
            } else if (pairingResult.documents.size == 1) {
                val pairingRecord = pairingResult.documents[0]
                try {
                    pairingRecord.reference.delete().await()
                    PMResult<Boolean>(true)
                } catch (ex: Exception) {
                    PMResult<Boolean>(false)
                }
            } else {
                throw IllegalStateException(
                    "We should not have more then one pairing "
                            + "record in firestore for given device id and pairing guid, "
                            + "instead we got ${pairingResult.documents.size}"
                )
            }
        }
    }

    /**
     * Works in two steps: find the single request document for this caregiver id and patient
     * email, then delete it. No match and several matches both end as PMResult(false). Only a
     * failed delete in deleteGivenFromCaregiverDoc comes back as a failure result.
     */
    suspend fun deleteFromCaregiverPairingRequest(fromCaregiverRequest: PairingRequestFromCaregiver): PMResult<Boolean> {

        return withContext(Dispatchers.IO + NonCancellable) {
            val getPairingRequestFromCaregiverResult = try {
                val querySnapshot =
                    firestoreCollectionPairingRequestsFromCaregiver
                        .whereEqualTo("_caregiverFirebaseId", fromCaregiverRequest.caregiver_firebase_id)
                        .whereEqualTo("patient_email", fromCaregiverRequest.patient_email).get().await()

                val snapshotList = querySnapshot.documents

                if (snapshotList.isEmpty()) {
                    appLogger.w(
                        LOG_TAG, "Matrix: No Partial pairing request record with " +
                            "patientEmail ${fromCaregiverRequest.patient_email}, caregiver firebase id ${repUserInfo.getFirebaseId()}"
                    )

                    // A successful result holding null is how the lookup reports that there was
                    // nothing to delete.
                    PMResult<DocumentReference?>(null)//null value will mark failure
                } else if (snapshotList.size == 1) {
                    appLogger.v(
                        LOG_TAG, "Successfully got the from caregiver pairing request record with " +
                            "patientEmail ${fromCaregiverRequest.patient_email}, " +
                            "caregiver firebase id ${fromCaregiverRequest.caregiver_firebase_id}"
                    )
                    //if we deleted, we want to delete the from caregiver record too
                    PMResult<DocumentReference?>(snapshotList.single().reference)
                } else {
                    //this should NEVER happen, if it does we got a serious problem
                    val exceptionMsg = "There is more than one from caregiver pairing request record " +
                            "for patientEmail ${fromCaregiverRequest.patient_email}, " +
                            "caregiver firebase id ${fromCaregiverRequest.caregiver_firebase_id}"
                    val ex = IllegalStateException(exceptionMsg)
                    appLogger.e(ex, LOG_TAG, exceptionMsg)
                    Firebase.crashlytics.recordException(ex)
                    PMResult.failure<DocumentReference?>(IllegalStateException(exceptionMsg))
                }
            } catch (ex: Exception) {
                appLogger.e(
                    ex, LOG_TAG,
                    "Failed to delete pairing request"
                )
                // Only the cause is sent to Crashlytics, so an exception without a cause is only
                // written to the app log.
                ex.cause?.let {
                    Firebase.crashlytics.recordException(it)
                }
                PMResult.failure<DocumentReference?>(ex)
            }

            // A failed lookup and a missing document are merged into one plain false result here,
            // so callers cannot tell them apart.
            if (!getPairingRequestFromCaregiverResult.isSuccess
                || (null == getPairingRequestFromCaregiverResult.getOrNull())
            ) {
                PMResult(false)
            } else {
                // The non-null assertion holds because the branch above has already handled a null
                // value.
                val docReferenceToDelete = getPairingRequestFromCaregiverResult.getOrNull()!!
                //delete the Given from caregiver record
                deleteGivenFromCaregiverDoc(docReferenceToDelete)
            }
        }
    }

    private suspend fun deleteGivenFromCaregiverDoc(docReferenceToDelete: DocumentReference): PMResult<Boolean> {
        return try {
            docReferenceToDelete.delete().await()
            PMResult(true)
        } catch (exc: Exception) {
            appLogger.e(
                exc, LOG_TAG,
                "Failed to delete pairing request"
            )
            exc.cause?.let {
                Firebase.crashlytics.recordException(it)
            }
            PMResult.failure(exc)
        }
    }

    /**
     * This is fire-and-forget: it launches on a new IO scope and returns at once, so the caller
     * cannot await the write, and a failure is only logged and sent to Crashlytics. Entries from
     * otherInfo are added after the fixed fields, so a key such as device_id in otherInfo replaces
     * the fixed value, while a new key such as unpaired_firebase_id is simply added.
     */
    fun sendLoggingTableFromPatient(
        pEventType: EventType,
        otherInfo: HashMap<String, String>,
        deviceId: String = ""
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            //create a recordRef
            val loggingTableRecord = firestoreLoggingTableDoc()
            // Local wall-clock time is taken here and turned into a Firestore Timestamp by
            // toTimestampAtZone.
            val now= LocalDateTime.now()
            //create a record to send
            val loggingTableMap: HashMap<String, Any> = hashMapOf(
                "firebase_id" to repUserInfo.getFirebaseId(),
                "device_id" to deviceId,
                "date_time" to now.toTimestampAtZone(),
                "_source" to InfoSource.Patient,
                "_email" to repUserInfo.getEmail(),
                "event_type" to pEventType
            )
            loggingTableMap.putAll(otherInfo)

            appLogger.d(LOG_TAG, "LoggingTableMap Contains $loggingTableMap")
            try {
                loggingTableRecord.set(loggingTableMap).await()
                appLogger.v(LOG_TAG, "Logging Table added to firebase")
            } catch (ex: Exception) {
                appLogger.w(LOG_TAG, "Logging Table Failed to add to Firebase with error = $ex")
                Firebase.crashlytics.recordException(ex)
            }
        }
    }

    /**
     * This holds the one active pairing-request listener, or null when nothing is being watched.
     */
    private var mPairingRequestListener: ListenerRegistration? = null

    /**
     * Any existing listener is removed first, so at most one is ever active. The query matches
     * caregiver_email or patient_email, depending on the flag. MetadataChanges.EXCLUDE means
     * changes to metadata alone, such as pending-write state, do not trigger the callback. A
     * non-empty result replaces the repository list, an empty result with no error clears it, and
     * an error is only logged, so the last list stays in place.
     */
    protected fun startWatchCaregiverPairingRequests(
        email: String, searchByCaregiverEmail: Boolean
    ) {
        appLogger.d(
            LOG_TAG,
            "Matrix: startWatchCaregiverPairingRequests start listening to pairing requests from caregiver changes"
        )
        if (null != mPairingRequestListener) {
            appLogger.i(
                LOG_TAG,
                "Matrix: startWatchCaregiverPairingRequests called while we are already listening"
            )
            stopWatchCaregiverPairingRequests()
        }
        mPairingRequestListener =
            firestoreCollectionPairingRequestsFromCaregiver.whereEqualTo(
                if (searchByCaregiverEmail) "caregiver_email" else "patient_email",
                email
            ).addSnapshotListener(MetadataChanges.EXCLUDE) { querySnapshot, e ->
                if ((querySnapshot != null) && !querySnapshot.isEmpty) {
                    val query = querySnapshot.documents
                    val pList = ArrayList<PairingRequestFromCaregiver>(query.size)

                    for (snapshot in query) {
                        // Every document in the result is mapped to PairingRequestFromCaregiver
                        // through Firestore's class mapping, so the field names must match that
                        // class.
                        pList.add(snapshot.toObject(PairingRequestFromCaregiver::class.java)!!)
                    }
                    repPairingRequestInfo.pairingRequestList = pList //save to rep

                    appLogger.d(
                        LOG_TAG, "Matrix: Retrieved list of ${pList.size} pending pairing requests " +
                                "from caregiver to patients ${pList.joinToString { "," }}"
                    )
                }
                else {
                    if (null == e) {//no failure, just no pairing request
                        repPairingRequestInfo.clear()
                        appLogger.d(
                            LOG_TAG,
                            "Matrix: No pairing request"
                        )
                    } else {//We have an actual error
                        appLogger.e(
                            e,
                            LOG_TAG,
                            "Matrix: Error listening to pairing request changes"
                        )
                    }
                }
            }
    }

    /**
     * Calling this when nothing is being watched is harmless, because the null-safe remove is
     * skipped.
     */
    protected fun stopWatchCaregiverPairingRequests() {
        appLogger.d(LOG_TAG, "PAIR_STATE: stopWatCaregiverPairingRequests")
        mPairingRequestListener?.remove()
        mPairingRequestListener = null
    }

    /**
     * Only the new_record field is changed. A missing document or any other failure is caught and
     * returns false.
     */
    suspend fun setPairingRecordNewFlag(
        pairingRecordGuid: String,
        isNew: Boolean
    ): Boolean {
        return withContext(Dispatchers.IO + NonCancellable) {
            try {

                val updateMap = mapOf(
                    "new_record" to isNew
                )

                firestoreCollectionPairings.document(pairingRecordGuid)
                    .update(updateMap).await()

                appLogger.i(
                    LOG_TAG, "Successfully updated pairing record with " +
                            "guid $pairingRecordGuid to new flag value $isNew"
                )
                true
            }
            catch (ex: Exception)
            {
                appLogger.e(
                    ex, LOG_TAG,"Failed to update full pairing record with " +
                            "guid ${pairingRecordGuid}  to new flag value $isNew")
                false
            }
        }
    }


    /**
     * Every matching request document is updated one at a time with its own await, not as one
     * atomic write. If a later update throws, the earlier ones stay changed and false is returned,
     * and zero matches still return true.
     */
    suspend fun setPairingRequestRecordNewFlag(
        pairingRequest: PairingRequestFromCaregiver,
        isNew: Boolean
        ): Boolean
    {
        return withContext(Dispatchers.IO + NonCancellable) {
            try {
                val querySnapshot =
                    firestoreCollectionPairingRequestsFromCaregiver
                        .whereEqualTo("_caregiverFirebaseId", pairingRequest.caregiver_firebase_id)
                        .whereEqualTo("_caregiverFirebaseId", pairingRequest.caregiver_firebase_id)
                        .whereEqualTo("patient_email", pairingRequest.patient_email).get().await()

                val docList = querySnapshot.documents

                val updateMap = mapOf(
                    "new_record" to isNew
                )

                for (doc in docList)
                {
                    doc.reference.update(updateMap).await()
                }

                appLogger.i(
                    LOG_TAG, "Successfully updated ${docList.size} pairing requests " +
                            "to new flag value $isNew")
                true
            }
            catch (ex: Exception)
            {
                appLogger.e(
                    ex, LOG_TAG,"Failed to update pairing request records new flags")
                ex.cause?.let { Firebase.crashlytics.recordException(it) }
                false
            }
        }
    }
}

/**
 * Reads the platform's Settings.Secure ANDROID_ID for this device through the given context's
 * content resolver.
 */
fun getCurrentDeviceId(appContext: Context): String {
    return Settings.Secure.getString(
        appContext.contentResolver,
        Settings.Secure.ANDROID_ID
    )
}

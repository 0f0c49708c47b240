/*
 * Wraps the caregiver app's calls to Firestore and Cloud Functions. These cover subscription
 * records, pairing and partial pairing records, shared notification settings, messages in both
 * directions, daily summaries and logging entries. Callback-based Firestore tasks become suspend
 * functions through await or suspendCoroutine, mostly on Dispatchers.IO and often NonCancellable,
 * so a started write runs to its end even if the caller is cancelled; outcomes come back as
 * PMResult. Live snapshot listeners are kept in ListenerRegistration fields, and every start
 * method removes the previous registration first, so each kind of listener has at most one
 * registration per instance. Most queries read the caregiver firebase id from userInfo and the
 * pairing guid or record from repPairingInfoCaregiver, so sign-in and pairing must come first.
 * Incoming messages pass from the message listener through conversion into caregiver classes, into
 * localDataCache, and out as an EventNotifyOnNewMessage on the EventBus.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import android.annotation.SuppressLint
import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.DailySummaries
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepositoryManager
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.NightMotionMessageConfig
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsData
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsHelper
import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.communication.EventType
import com.draratia.peaceofmind.sharedlibrary.communication.InfoSource
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase.PairingRecord
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase.PairingRequestRecord
import com.draratia.peaceofmind.sharedlibrary.communication.PairingRequestFromCaregiver
import com.draratia.peaceofmind.sharedlibrary.communication.PairingResult
import com.draratia.peaceofmind.sharedlibrary.communication.getCurrentDeviceId
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBase
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver.DataMessageBaseCaregiver
import com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver.ToPatientMessagePullToRefresh
import com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver.ToPatientMessageSettings
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionInfoData
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.timeSentAsDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestamp
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.ktx.Firebase
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * The lint suppression covers the Context kept in appContext, which is read only lazily by
 * deviceID; handing in an application Context avoids keeping an Activity alive for as long as this
 * object lives.
 */
@SuppressLint("StaticFieldLeak")
/**
 * This class is responsible for all communications with the backend
 * Encapsulates firebase and any possible class that gets data from server
 */
class BackendHelper constructor(
    private val appContext: Context,
    internal val appLogger: AppLogger,
    private val eventBus: EventBus,
    private val localDataCache: LocalDataCache,
    internal val userInfo: RepUserInfo,
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver,
    private val prefs: AppPreferences,
    private val sharedSettings: SharedSettings,
) : BackendHelperBase(), KoinComponent {

    /**
     * The override returns the same fixed string on every call, whatever build variant the app was
     * actually built as.
     */
    override val appBuildType: String
        get() = "release"

    // pairing
    internal val repPairingInfoCaregiver: RepPairingInfoCaregiver by inject()
    /**
     * Koin resolves these injected repositories on first access through the delegate, not when the
     * constructor runs.
     */
    private val repPartialPairingInfo: RepPartialPairingRecords by inject()

    /**
     * Used only when startListeningToMessages finds leftover cached messages and has to reset the
     * repositories along with the cache.
     */
    private val repositoryManager: RepositoryManager by inject()

    /**
     * Computed once, on first access, and then reused as the sender id on outgoing messages, in
     * logging entries and as the key of this device's document.
     */
    val deviceID: String by lazy { getCurrentDeviceId(appContext) }

    //
    // Subscription
    //
    private var subscriptionRegister: ListenerRegistration? = null

    /**
     * The listener filters the subscriptions collection by the caregiver firebase id taken from
     * the current pairing record, so this must only run while paired; the !! throws otherwise.
     * MetadataChanges.EXCLUDE keeps metadata-only changes, such as pending-write flags, from
     * firing the callback.
     */
    private fun startWatchSubscriptionChanges() {
        appLogger.d(getLOG_TAG(this), "SUBSCR: startWatchSubscriptionChanges start listening to subscription changes")

        // Removing any earlier registration first means repeated calls replace the listener
        // instead of stacking several callbacks on the same query.
        stopWatchSubscriptionChanges()
        // Monitor the changes
        subscriptionRegister = firestoreCollectionSubscriptions
            .whereEqualTo("_caregiverFirebaseId", repPairingInfoCaregiver.pairingRecord!!.caregiver_firebase_id)
            .addSnapshotListener(MetadataChanges.EXCLUDE)
            { snapshot, ex ->
                Firebase.crashlytics.log("Subscription change triggered with ex:" + ex)
                // Three outcomes are told apart here. A non-empty snapshot is processed. A
                // Firestore error arrives with a null snapshot and is only logged. An empty result
                // with no error is passed on as null, which
                // validateAndProcessSubscriptionRecordChange treats as a deleted record and
                // answers by dropping the level to free.
                if (snapshot != null && !snapshot.isEmpty) {
                    appLogger.d(
                        getLOG_TAG(this),
                        "SUBSCR: ${snapshot.documentChanges.size} subscriptions found, fromCache: ${snapshot.metadata.isFromCache}"
                    )
                    validateAndProcessSubscriptionRecordChange(snapshot, repSubscriptionInfo)
                } else if (ex != null) {
                    appLogger.e(
                        ex,
                        getLOG_TAG(this),
                        "SUBSCR: Error watching subscription settings from firestore"
                    )
                    Firebase.crashlytics.recordException(ex);
                } else {
                    // no records found
                    validateAndProcessSubscriptionRecordChange(null, repSubscriptionInfo)
                    appLogger.d(getLOG_TAG(this), "SUBSCR: We don't have a subscription record")
                }
            }
    }

    /**
     * Safe to call repeatedly: when nothing is registered the apply block is skipped, and after
     * removal the field is nulled so a second call does nothing.
     */
    private fun stopWatchSubscriptionChanges() {
        subscriptionRegister?.apply {
            remove()
            subscriptionRegister = null
        }
    }

    /**
     * If the repository already reports the subscription as loaded, its value is returned and no
     * query is made. Otherwise one Firestore read by caregiver firebase id runs. Every exception,
     * including the NullPointerException from an unpaired state raised inside the try, ends as
     * null, so callers cannot tell a failure from a missing record.
     */
    private suspend fun getCaregiverSubscriptionInfoFromFirestore(): SubscriptionInfoData? {
        if (repSubscriptionInfo.isLoaded()) {
            return repSubscriptionInfo.subscriptionInfo
        }

        try {
            val qs = this.firestoreCollectionSubscriptions
                .whereEqualTo("_caregiverFirebaseId", repPairingInfoCaregiver.pairingRecord!!.caregiver_firebase_id)
                .get()
                .await()

            // An empty result means this caregiver has no subscription document, which callers
            // read as "create one".
            if (qs.isEmpty) {
                return null
            }

            // Only the first document is read; any further matching documents are ignored here.
            val ds = qs.documents.first()
            return readSubscriptionInfoFromSnapshot(ds)
        } catch (e: Exception) {
            // failures are treated as "no subscription record"
        }

        return null
    }

    // compares the Play Store subscription data with the subscription record in firestore
    // if data differs, call updateFirestoreSubscriptionRecord
    suspend fun updateSubscriptionIfNeeded(subscriptionLevel: SubscriptionLevel, purchaseToken: String, expirationTime: ZonedDateTime): PMResult<Boolean> = withContext(
        Dispatchers.IO) {
        // check if the data differs
        val subscriptionInfo = getCaregiverSubscriptionInfoFromFirestore()
        // Starts as true so that a missing record, where subscriptionInfo is null, leads straight
        // to creating one.
        var needUpdate = true
        if (subscriptionInfo != null) {
            // The checks run in a fixed order and only the first mismatch is logged: patient id,
            // then purchase token, then level, then expiration. For example, a record for another
            // patient with a different token logs only the patient mismatch; either way needUpdate
            // stays true.
            if (subscriptionInfo.patientFirebaseId != repPairingInfoCaregiver.pairingRecord?.patient_firebase_id) {
                appLogger.i(
                    getLOG_TAG(this),
                    "UPDATE_SU: " +
                        " Subscription record patient firebase id ${subscriptionInfo.patientFirebaseId} does not match currently paired patient's firebase id " +
                        "${repPairingInfoCaregiver.pairingRecord?.patient_firebase_id}"
                )
            } else if (subscriptionInfo.purchaseToken != purchaseToken) {
                appLogger.i(
                    getLOG_TAG(this),
                    "UPDATE_SU: " +
                        " Subscription record purchase token does not match the playstore one"
                )
            } else if (subscriptionInfo.subscriptionLevelFromRecord != subscriptionLevel) {
                appLogger.i(
                    getLOG_TAG(this),
                    "UPDATE_SU: " +
                        " Subscription level from firestore ${subscriptionInfo.subscriptionLevelFromRecord} does not match playstore one $subscriptionLevel"
                )
            } else if (subscriptionInfo.expirationDate.toInstant() != expirationTime.toInstant()) {
                // Comparing Instants makes the two dates equal whenever they name the same moment,
                // even in different zones; 12:00 at UTC and 14:00 at UTC+2 count as a match.
                appLogger.i(
                    getLOG_TAG(this),
                    "UPDATE_SU: " +
                        "Subscription level expiration firestore ${subscriptionInfo.expirationDate} does not match playstore one $expirationTime"
                )
            } else {
                // Reached only when all four values agree, and this is the only place that clears
                // the update flag.
                needUpdate = false
            }
        }

        if (!needUpdate) {
            // A false value here means "no write was needed"; it is a success, not a failure, and
            // callers must not read it as an error.
            return@withContext PMResult(value = false)
        }

        // The whole record is rewritten with the Play values whenever any single field differed or
        // no record existed.
        val result = updateFirestoreSubscriptionRecord(subscriptionLevel = subscriptionLevel, expirationTime = expirationTime, purchaseToken = purchaseToken)
        if (result.isFailure) {
            appLogger.w(getLOG_TAG(this), "UPDATE_SU: Failed to update subscription record in firestore")
        }
        return@withContext result
    }

    //region   Subscription Info---------------------------------------------------------------------------------------------
    suspend fun updateFirestoreSubscriptionRecord(
        subscriptionLevel: SubscriptionLevel,
        expirationTime: ZonedDateTime,
        purchaseToken: String
    ): PMResult<Boolean> {
        // Works as an upsert keyed by caregiver firebase id: the first matching document is
        // updated in place, or a new document with a generated id is added when none matches. Each
        // failure returns PMResult.failure with the exception, and success returns true.
        return withContext(Dispatchers.IO) {
            var docSnapshot: DocumentSnapshot? = null
            try {
                val record =
                    firestoreCollectionSubscriptions.whereEqualTo(
                        "_caregiverFirebaseId",
                        repPairingInfoCaregiver.pairingRecord!!.caregiver_firebase_id
                    ).get().await()

                if (record.documents.isNotEmpty()) {
                    // With several matching documents only the first one is updated; the others
                    // keep their old values.
                    docSnapshot = record.documents[0]
                }
            } catch (e: Exception) {
                appLogger.e(
                    e,
                    getLOG_TAG(this),
                    "UPDATE_SU: Failed to find subscription record to update"
                )

                return@withContext PMResult.failure<Boolean>(e)
            }
            val data: MutableMap<String, Any?>
            // The level is stored by its sku and the expiration as a Firestore Timestamp.
            // subscriptionUpdatedDate is stamped with the current time on every write, so even an
            // unchanged level refreshes it.
            data = hashMapOf(
                "_patientFirebaseId" to repPairingInfoCaregiver.pairingRecord!!.patient_firebase_id,
                "subscriptionType" to subscriptionLevel.sku,
                "expirationDate" to expirationTime.toTimestamp(),
                "_caregiverFirebaseId" to userInfo.getFirebaseId(),
                "purchaseToken" to purchaseToken,
                "subscriptionUpdatedDate" to ZonedDateTime.now().toTimestamp()

            )

            if (docSnapshot != null) {
                try {

                    // update writes only the keys in the map and leaves any other fields of the
                    // existing document as they were.
                    docSnapshot.reference.update(data).await()

                } catch (e: Exception) {
                    appLogger.e(
                        e,
                        getLOG_TAG(this),
                        "UPDATE_SU: Failed to update subscription record with exception"
                    )

                    return@withContext PMResult.failure<Boolean>(e)
                }
            } else {
                try {
                    // add lets Firestore pick a random document id; the record is found again
                    // later only through the _caregiverFirebaseId filter.
                    firestoreCollectionSubscriptions.add(data).await()

                } catch (e: Exception) {
                    appLogger.e(
                        e,
                        getLOG_TAG(this),
                        "UPDATE_SU: Failed to add subscription record with exception"
                    )

                    return@withContext PMResult.failure<Boolean>(e)
                }
            }
            return@withContext PMResult(true)
        }
    }

    /**
     * A null snapshot sets the level to membership_free. More than one document is logged and then
     * thrown as IllegalStateException out of the listener callback. Exactly one document is handed
     * to processSubscriptionRecordChange.
     */
    private fun validateAndProcessSubscriptionRecordChange(
        snapshot: QuerySnapshot?,
        repSubscriptionInfo: RepSubscriptionInfoCaregiver
    ) {
        if (snapshot == null) {
            appLogger.i(
                getLOG_TAG(this@BackendHelper),
                "Subscription record was deleted, set to free"
            )
            repSubscriptionInfo.subscriptionLevel = SubscriptionLevel.membership_free
        }
        else {
            if (snapshot.documents.size > 1) {
                val e =
                    IllegalStateException("There should be only one subscription record per caregiver, while we got " + snapshot.documents.size)

                appLogger.e(
                    e,
                    getLOG_TAG(this@BackendHelper),
                    "SUBSCR: Too many subscription records"
                )
                throw e
            }
            // Because the size has already been limited to at most one, singleOrNull is null only
            // for an empty snapshot. The warning below also fires when
            // processSubscriptionRecordChange itself yields null.
            val document = snapshot.documents.singleOrNull()
            val result: Boolean? = if (document == null) null else {
                appLogger.v(
                    getLOG_TAG(this@BackendHelper),
                    "SUBSCR:processSubscriptionRecordChange with ${snapshot.documents} "
                )
                processSubscriptionRecordChange(document, repSubscriptionInfo)
            }
            if (result == null)
                appLogger.w(
                    getLOG_TAG(this@BackendHelper),
                    "SUBSCR: Empty subscription record was read"
                )
        }
    }

    suspend fun verifyPurchaseCreateRecordAndAcknowledge(
        caregiverFirebaseId: String,
        patientFirebaseId: String,
        purchaseId: String,
        purchaseToken: String,
    ): Boolean {
        // The level is looked up from the sku only so that it can be logged; the call below passes
        // the raw purchaseId.
        val level = SubscriptionLevel.getBySku(purchaseId)
        appLogger.d(
            getLOG_TAG(this@BackendHelper),
            "verifyPurchaseCreateRecordAndAcknowledge function called with purchaseId: $purchaseId - level: $level"
        )
        // NonCancellable keeps the verification, record creation and acknowledgement running after
        // the caller's scope is cancelled. The withContext scope itself is passed on as scope, so
        // any work launched from it is covered too.
        return withContext(Dispatchers.IO + NonCancellable) {
            val result =
                verifyPurchaseCreateRecordAndAcknowledge2(
                    caregiverFirebaseId = caregiverFirebaseId,
                    patientFirebaseId = patientFirebaseId,
                    purchaseId = purchaseId,
                    purchaseToken = purchaseToken,
                    scope = this
                )
            return@withContext result
        }
    }

    /**
     * Asks the getPurchaseExpirationDate callable for the subscription's expiry. The response must
     * be a map whose expirationDate entry is a string of epoch milliseconds. A call failure, an
     * unexpected response shape or a non-numeric string each end as PMResult.failure instead of
     * throwing.
     */
    suspend fun getSubscriptionExpirationDateFromGooglePay(
        purchaseId: String,
        purchaseToken: String,
    ): PMResult<ZonedDateTime> {
        val data = hashMapOf(
            "purchaseId" to purchaseId,
            "purchaseToken" to purchaseToken
        )

        val level = SubscriptionLevel.getBySku(purchaseId)
        appLogger.d(
            getLOG_TAG(this@BackendHelper),
            "getSubscriptionExpirationDateFromGooglePay function called with purchaseId: $purchaseId - level: $level"
        )
        // The Functions instance is bound to the named region, so the callable is invoked in that
        // region.
        val functions = FirebaseFunctions.getInstance("us-east4")
        val result: HttpsCallableResult
        try {
            result = functions.getHttpsCallable("getPurchaseExpirationDate").call(data).await()
        } catch (e: Exception) {

            appLogger.e(
                e,
                getLOG_TAG(this@BackendHelper),
                "BillingManager: Failed to get expiration date for sku $purchaseId and token $purchaseToken from firebase function getSubscriptionExpirationDateFromGooglePay"
            )
            return PMResult.failure(e)
        }
        try {
            appLogger.d(
                getLOG_TAG(this@BackendHelper),
                "BillingManager: getPurchaseExpirationDate returned expiration date for sku $purchaseId is ${result.data.toString()}"
            )

            // A response that is not a HashMap, or an expirationDate that is missing or not a
            // String, makes these casts throw; the catch at the end turns that into a failure.
            val map = (result.data as HashMap<*, *>)
            val dateString = (map["expirationDate"] as String)

            // The function returns the expiration date as epoch milliseconds in a string
            val milliseconds = dateString.toLongOrNull()
                ?: return PMResult.failure(IllegalArgumentException("Illegal expiration date string was returned by Firebase function $dateString"))

            // The system default zone only changes how the instant is shown; the moment is the
            // same as the milliseconds returned by the function.
            val expirationDate =
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), ZoneId.systemDefault())

            appLogger.d(
                getLOG_TAG(this@BackendHelper),
                "BillingManager: getSubscriptionExpirationDateFromGooglePay returned expiration date for sku $purchaseId is ${expirationDate.toString()}"
            )

            return PMResult.success(expirationDate)

        } catch (e: Exception) {
            appLogger.e(
                e,
                getLOG_TAG(this@BackendHelper),
                "BillingManager: Failed to get expiration date for sku $purchaseId and token $purchaseToken from firebase function getSubscriptionExpirationDateFromGooglePay"
            )

            return PMResult.failure(e)

        }
    }

    //endregion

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
                    // Only a result read from the server is mapped. A non-empty result served from
                    // the local cache resumes with an empty list, exactly as if nothing matched.
                    // Entries may be null wherever toObject cannot build a PairingRecord.
                    if (!querySnapshot.metadata.isFromCache) {
                        appLogger.d(LOG_TAG, "PAIRING_CHANGE: Got ${querySnapshot.documents.size} pairing record(s)  for caregiver id ${userInfo.getFirebaseId()}.")
                        continuation.resume(PMResult(querySnapshot.documents.map {
                            it.toObject(PairingRecord::class.java)
                        }))
                    } else {
                        appLogger.d( LOG_TAG, "PAIRING_CHANGE: No pairing record for caregiver firebase id ${userInfo.getFirebaseId()}")
                        continuation.resume(PMResult(listOf<PairingRecord?>()))
                    }
                } else {
                    appLogger.d( LOG_TAG, "PAIRING_CHANGE:We don't have any pairings for the caregiver firebase id ${userInfo.getFirebaseId()}")
                    continuation.resume(PMResult(listOf<PairingRecord?>()))
                }
            }
            .addOnFailureListener {
                appLogger.e( LOG_TAG, "PAIRING_CHANGE: Error getting pairing info for caregiver firebase id {mUserInfo.firebaseId from firestore.")
                // The continuation is resumed exactly once: either here with the task's exception,
                // or in the success branch above.
                continuation.resume(PMResult.failure(it))
            }
    }

    /**
     * Stops the message listener and the pairing-request watch held here, then asks the
     * subscription, pairing and partial pairing repositories to stop their own backend watching
     * before sign-out.
     */
    fun unregisterSnapshotListenersBeforeSignOut() {
        appLogger.i( LOG_TAG, "PPRECORD: unregister all snapshotListeners before logoff")
        stopListeningToMessages()
        stopWatchPairingRequestsFromBackend()
        repSubscriptionInfo.stopWatchingToBackendChanges()
        repPairingInfoCaregiver.stopWatchingToBackend()
        repPartialPairingInfo.stopWatchingToBackend()
    }

    /**
     * Builds a fresh pairing record for the signed-in caregiver from a patient's request. The
     * patient device id and device name each become one-element lists.
     */
    private fun makePairingRecord(
        requestRecord: PairingRequestRecord,
        existingPairingRecord: PairingRecord?,
        nickname: String
    ) : PairingRecord {
        appLogger.d( LOG_TAG, "Timing: createNewRecord when mCaregiverFirebaseId is ${userInfo.getFirebaseId()}")
        val newRecord = PairingRecord().apply {
            caregiver_firebase_id = userInfo.getFirebaseId()
            caregiver_device_name = nickname
            caregiver_email = userInfo.getEmail()
            patient_device_ids = listOf(requestRecord.patient_device_id)
            patient_firebase_id = requestRecord.patient_firebase_id
            patient_phone_number = requestRecord.patient_phone_number
            patient_device_names = listOf(requestRecord.patient_device_name)
            patient_email = requestRecord.patient_email
            // The single timestamp goes into both fields, so a newly built record always has
            // time_generated equal to time_updated.
            val timeStampNow = LocalDateTime.now().toTimestampAtZone()
            time_generated = timeStampNow
            time_updated = timeStampNow
        }
        // Keep the guid of an existing pairing, otherwise generate a new one
        newRecord.pairing_guid = existingPairingRecord?.pairing_guid ?: PairingBase.generateRandomPairingGuid()
        return newRecord
    }

    /**
     * Sets getting_daily_updates on the current pairing document. The missing-guid case, where the
     * !! throws, happens inside the try, so it comes back as PMResult.failure rather than a crash.
     */
    suspend fun setDailySummaryDeliveryState(deliver: Boolean) : PMResult<Boolean> {
        return withContext(Dispatchers.IO + NonCancellable) {
            try {
                firestorePairingsDocument(repPairingInfoCaregiver.pairingGuid!!)
                    .update("getting_daily_updates", deliver)
                    .await()
                PMResult.success(true)
            } catch (e : Exception) {
                PMResult.failure(e)
            }
        }
    }

    /**
     * Selects every pairing for this caregiver; the callers treat more than one result as an
     * error, through single() or check.
     */
    private fun getPairingRecordQuery() : Query {
        return this.firestoreCollectionPairings.whereEqualTo("_caregiverFirebaseId", userInfo.getFirebaseId())
    }

    /**
     * The device filter uses the PairingRecord property name as the field name, so it follows any
     * rename of that property; the other two filters use fixed field names.
     */
    private fun getOtherPairingsForCaregiverIdAndPatientQuery(patientFirebaseId: String, patientDeviceId: String) : Query {
        appLogger.d( LOG_TAG,"Looking up pairing record with caregiver id:${userInfo.getFirebaseId()}, patient id:${patientFirebaseId}, patient device:${patientDeviceId}")

        return this.firestoreCollectionPairings.
            whereEqualTo("_caregiverFirebaseId", userInfo.getFirebaseId()).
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
            // A paired repository is trusted as is, with no network read. Only when not paired is
            // Firestore queried.
            repPairingInfoCaregiver.isPaired  -> {
                // localRepository has a pairing record from the last time queried (cached)
                appLogger.d( LOG_TAG, "PAIR_STATE:2 getPairingInfoFromFirestore returning cached pairing record with ${repPairingInfoCaregiver.pairingRecord}")
                return PMResult(repPairingInfoCaregiver.pairingRecord!!)
            } else -> {
                // getPairingRecordFromFirestore already updates or clears the repository itself;
                // the explicit setPairingRecord below stores a non-null record once more.
                val newRecordResult = getPairingRecordFromFirestore()
                appLogger.d( LOG_TAG, "PAIR_STATE:2 getPairingInfoFromFirestore returning pairing record with new $newRecordResult old ${repPairingInfoCaregiver.pairingRecord}")
                newRecordResult.getOrNull()?.let { record ->
                    appLogger.d( LOG_TAG, "PAIR_STATE:2 new record not null, saving in repPairingInfo $record}")
                    repPairingInfoCaregiver.setPairingRecord(record)
                }
                return newRecordResult
            }
        }
    }

    /**
     * Stopping and then starting rebuilds the message query, so the start date from
     * getFirestoreDataStartDate is computed again.
     */
    private fun resetListeningToMessages() {
        appLogger.d( LOG_TAG, "NOSERVICE: resetListeningToMessages calling stopListeningToMessages")

        stopListeningToMessages()
        startListeningToMessages()
    }

    /**
     * An empty result clears the repository and returns success with null. One document is
     * converted and stored. A second document makes single() throw, which, like any query error,
     * clears the repository and returns a failure.
     */
    private suspend fun getPairingRecordFromFirestore() : PMResult<PairingRecord?>{
        return try {
            val querySnapshot = getPairingRecordQuery().get().await()
            if (!querySnapshot.isEmpty) {
                appLogger.d( LOG_TAG, "PAIRING_CHANGE: Pairings updated with ${querySnapshot.documents.size} new documents.")
                val newPairing: PairingRecord? = querySnapshot.documents.single().toObject(PairingRecord::class.java)
                appLogger.d( LOG_TAG, "PAIRING_CHANGE: Pairings updated with ${querySnapshot.documents.size} new documents. new record is $newPairing")
                // When toObject returns null, setNewPairingRecord stops the message listener and
                // leaves the repository untouched.
                setNewPairingRecord(newPairing)
                PMResult(newPairing)
            } else {
                appLogger.d( LOG_TAG, "PAIR_STATE:2 PAIRING_CHANGE:We don't have any pairings.")
                clearPairingRecord()
                PMResult(null)
            }
        } catch (e: Exception) {
            appLogger.e(e, LOG_TAG, "PAIR_STATE:2 PAIRING_CHANGE: Error getting pairings from firestore.")
            clearPairingRecord()
            PMResult.failure(e)
        }
    }

    /**
     * Passes the current record to the inherited removal; the !! throws when there is no pairing
     * record.
     */
    suspend fun unPair() : Boolean {
        return super.removePairingRecord(repPairingInfoCaregiver.pairingRecord!!)
    }

    /**
     * Like unPair, this requires a current pairing record; the !! throws when it is missing.
     */
    suspend fun convertToPartial() : Boolean {
        return super.convertPairingRecordToPartial(repPairingInfoCaregiver.pairingRecord!!)
    }

    /**
     * The live listener reacts only to server snapshots. A paired record replaces the stored one,
     * while an unpaired record or an empty server result clears it. Anything else, including
     * cached snapshots, only logs and leaves the repository unchanged.
     */
    fun startWatchPairingRecordChanges() {
        appLogger.d(LOG_TAG, "PAIR_STATE: Start listening to firebase pairings")
        stopWatchPairingRecordChanges() // clear out any previous listener

        pairingRegister = getPairingRecordQuery().addSnapshotListener(
            MetadataChanges.EXCLUDE,
        ) { querySnapshot: QuerySnapshot?, exception: FirebaseFirestoreException? ->
            appLogger.d(
                LOG_TAG,
                "PAIR_STATE:2 startWatchPairingRecordChanges Pairings updated with count ${querySnapshot?.documents?.size}."
            )

            // The safe call on metadata together with the == false comparison means a null
            // snapshot and a cached snapshot both fall to the final else branch.
            if (querySnapshot != null && querySnapshot.metadata?.isFromCache == false) {
                if (querySnapshot.documents.isNotEmpty()) {
                    // Two or more records make check throw IllegalStateException with this message
                    // from inside the listener callback.
                    check(querySnapshot.documents.size == 1) {
                        "We should only have 0 or one pairing record for given caregiver, while we here got ${querySnapshot.documents.size}"
                    }

                    val pairingsRecord =
                        querySnapshot.documents.single()
                            .toObject(PairingBase.PairingRecord::class.java)

                    // Comparing with == true also treats a null from toObject as not paired, so
                    // such a record clears the pairing.
                    if (pairingsRecord?.isPaired() == true) {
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
        // Both filters are equality filters. A record therefore counts as partial only while its
        // _caregiverFirebaseId is exactly the empty string, and pairUsingGuidOnly drops a record
        // from this query by writing that field.
        return firestoreCollectionPairings
            .whereEqualTo("caregiver_email", userInfo.getEmail())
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
                        // Each document is converted and checked not to be fully paired. The list
                        // is stored in repPartialPairingInfo before the continuation resumes, so
                        // the repository already holds what the caller receives. Task listeners
                        // without an executor run on the main thread.
                        val fullList = getPartialPairingRecords(querySnapshot)

                        repPartialPairingInfo.setPartialPairingRecords(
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
                        // An empty result clears the repository and returns null, not an empty
                        // list; callers must handle the null.
                        repPartialPairingInfo.clearPartialPairingRecords()
                        cont.resume(PMResult(null))
                    }
                }
                .addOnFailureListener { e: Exception ->
                    repPartialPairingInfo.clearPartialPairingRecords()
                    appLogger.e(
                        e, LOG_TAG,
                        "PARTIAL_PAIRING: Error getting partial pairings from firestore."
                    )

                    // The cause is logged separately because the wrapping Firestore exception can
                    // hide the underlying error.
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
     * Claims the pairing document named by guid by writing this caregiver's firebase id, device
     * name and email into it. Only a PAIRED_SUCCESSFULLY result leads to a logging entry.
     * NonCancellable lets the update and the log finish even if the caller goes away.
     */
    suspend fun pairUsingGuidOnly(guid: String): PMResult<PairingResult> {
        appLogger.i(LOG_TAG, "PPRECORD: pairUsingGuidOnly with guid:$guid")

        val pairingResult = withContext(Dispatchers.IO + NonCancellable) {
            // Only these three fields change; the patient side of the record stays as it was.
            val info = hashMapOf(
                "_caregiverFirebaseId" to userInfo.getFirebaseId(),
                "caregiver_device_name" to getDeviceName(),
                "caregiver_email" to userInfo.getEmail()
            )

            // The failure path is handed to PairUsingGuidFailureListener together with the
            // continuation and this scope, so the result on failure is whatever that listener
            // resumes with.
            val result = suspendCoroutine<PMResult<PairingResult>> { cont ->
                try {
                    firestorePairingsDocument(guid)
                        .update(info)
                        .addOnSuccessListener {
                            appLogger.d(LOG_TAG, "PPRECORD: Pairing record updated")
                            cont.resume(PMResult(PairingResult.PAIRED_SUCCESSFULLY))
                        }
                        .addOnFailureListener(PairUsingGuidFailureListener(this@BackendHelper, this, cont, guid))
                } catch (e: Exception) {
                    // Synchronous errors, such as an invalid document path built from guid, are
                    // caught here, so the continuation still resumes exactly once.
                    appLogger.w(LOG_TAG, "PPRECORD: Exception: $e")
                    cont.resume(PMResult.failure(e))
                }
            }

            // if we are successful pairing, send a log table update to
            // let know what has been happening
            if (result.isSuccess) {
                // Other PairingResult values that the failure listener may produce do not log. The
                // logging result is ignored, so a failed log does not change the pairing result.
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

    /**
     * Holds the active message listener, or null when none is registered; startListeningToMessages
     * and stopListeningToMessages are the only code here that changes it.
     */
    private var messageRegister: ListenerRegistration? = null

    /**
     * Each registration field is non-null exactly while its listener is live, and its stop method
     * removes the registration and resets the field to null.
     */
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

        // Replacing any earlier registration keeps a single partial-pairings listener per
        // instance.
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
        // Called for every snapshot of the partial-pairings query. A non-empty server snapshot
        // replaces the repository list, and a non-empty cached snapshot is ignored. An error is
        // only recorded, while an empty result with no error clears the list.
        Firebase.crashlytics.log("partial paring change triggered with ex:$firebaseException")

        if (querySnapshot != null && !querySnapshot.documents.isNullOrEmpty()) {
            appLogger.d(
                LOG_TAG,
                "PAIR_STATE:2 startWatchPartialPairingRecordChanges Partial Pairings updated with count " +
                        "${querySnapshot.documents.size}."
            )
            // Cached snapshots leave the previous list in place, so the repository changes only on
            // data confirmed by the server.
            if (!querySnapshot.metadata.isFromCache) {
                val records = getPartialPairingRecords(querySnapshot)
                repPartialPairingInfo.setPartialPairingRecords(records)
            } else {
                appLogger.d(
                    LOG_TAG,
                    "PAIR_STATE:2 Ignore the cached update to pairings record"
                )
            }
        } else {
            if (firebaseException != null) {
                Firebase.crashlytics.recordException(firebaseException)
                appLogger.e(
                    firebaseException, LOG_TAG,
                    "PAIR_STATE:2 Error getting  partial pairings from firestore."
                )
            } else {
                // Reached only when there is no error, so a failed listen never wipes the stored
                // partial pairings.
                repPartialPairingInfo.clearPartialPairingRecords()
                appLogger.d(
                    LOG_TAG,
                    "PAIR_STATE:2 after partial pairing list update we don't have any pairings."
                )
            }
        }
    }

    /**
     * Deletes every partial pairing record of this caregiver for the given patient, one after
     * another, and logs the event on success. An empty match still returns true and still writes
     * the log entry, even though nothing was deleted.
     */
    suspend fun deleteOwnPartiallyPairedPairingRecord(patientFirebaseId: String): PMResult<Boolean?> {
        return withContext(Dispatchers.IO + NonCancellable) {
            val result = suspendCoroutine<PMResult<Boolean?>> { continuation ->
                getPartialPairingRecordsQuery()
                    .whereEqualTo("_patientFirebaseId", patientFirebaseId)
                    .get()
                    .addOnSuccessListener { querySnapshot ->
                        launch {
                            try {
                                // Deletes run in order and stop at the first failure; documents
                                // deleted before that failure stay deleted.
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

            if(result.isSuccess && result.getOrNull() == true) {
                // Only a true success result is logged; the result of the logging call itself is
                // ignored.
                sendLoggingTableFromCaregiver(
                    EventType.DeleteOwnPartiallyPairedPairingRecord,
                    HashMap(),
                )
            }
            result
        }
    }

    /**
     * Converts every document, and the !! throws if one cannot be read as a PairingRecord. Any
     * record that is already fully paired throws IllegalStateException, so one bad document
     * rejects the whole list.
     */
    private fun getPartialPairingRecords(snapshot: QuerySnapshot): List<PairingRecord> {
        val ar: List<PairingRecord> = snapshot.documents.map {
            val pairingRecord = it.toObject(PairingRecord::class.java)!!
            // Only partially paired records are expected here
            if (pairingRecord.isPaired()) {
                throw IllegalStateException("We should not be getting fully paired records here")
            }
            pairingRecord
        }
        return ar
    }

    fun clearPairingRecord() {
        appLogger.v(LOG_TAG, "PAIR_STATE:2 NOSERVICE: clearPairingRecord called")
        repPairingInfoCaregiver.clearPairingRecord()
    }

    /**
     * A non-null record replaces the stored one. A null record stops the message listener but
     * leaves the repository holding the old record. oldRecord is only used for the log line.
     */
    private fun setNewPairingRecord(newRecord: PairingRecord?) {
        val oldRecord = repPairingInfoCaregiver.pairingRecord
        appLogger.i(LOG_TAG, "setNewPairingRecord: new:$newRecord old:$oldRecord")
        if (newRecord != null) {
            repPairingInfoCaregiver.setPairingRecord(newRecord)
        } else {
            stopListeningToMessages()
        }
    }

    /**
     * The null check makes repeated calls harmless; only the first call after a start removes
     * anything.
     */
    fun stopWatchPartialPairingRecordChanges() {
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

    /**
     * The same stop pattern as the other listeners, called from sign-out, from setNewPairingRecord
     * on a null record, and before every restart.
     */
    fun stopListeningToMessages() {
        if (messageRegister != null) {
            appLogger.d(LOG_TAG, "NOSERVICE: stopListeningToMessages")
            messageRegister?.remove()
            messageRegister = null
        }
    }

    /**
     * Hands the IO scope to updatePushNotificationTokenInDb, which does the actual write and
     * produces the result.
     */
    suspend fun updateDBWithFirebasePushNotificationToken(token: String) : PMResult<Boolean> {
        return withContext(Dispatchers.IO) {
            updatePushNotificationTokenInDb(this, token)
        }
    }

    /**
     * First looks up the document for the guid, restricted to this caregiver's firebase id.
     * DeletePairingRecordSuccessListener and DeletePairingRecordFailureListener resume with the
     * lookup result, and only a successful lookup leads to the batched delete.
     */
    suspend fun deletePairingRecord(guid: String): PMResult<Boolean> {
        return withContext(Dispatchers.IO + NonCancellable) {
            appLogger.v(getLOG_TAG(this@BackendHelper), "LostThread: deletePairingRecord called")
            // Look up this caregiver's pairing document for the given guid
            val getResult = suspendCoroutine<PMResult<DocumentSnapshot>> { c ->
                firestoreCollectionPairings.whereEqualTo("pairing_guid", guid)
                    .whereEqualTo("_caregiverFirebaseId", userInfo.getFirebaseId()).get()
                    .addOnSuccessListener(DeletePairingRecordSuccessListener(this@BackendHelper, this, c))
                    .addOnFailureListener(DeletePairingRecordFailureListener(this@BackendHelper, c))
            }
            if (!getResult.isSuccess) {
                // A failed PMResult always carries an exception, which the !! relies on; it is
                // returned without any further logging.
                return@withContext PMResult.failure(getResult.exceptionOrNull()!!)
            }
            deletePairingWithLogging(getResult.getOrNull())
        }
    }

    /**
     * Builds one write batch: it deletes the pairing document, writes a pairing log document with
     * a random action_guid, and deletes the patient-side caregiver info and device info documents.
     * A Firestore batch commits all of these writes or none of them, so the pairing cannot vanish
     * without its log entry.
     */
    private suspend fun deletePairingWithLogging(doc: DocumentSnapshot?): PMResult<Boolean> {
        return withContext(Dispatchers.IO + NonCancellable) {
            // Use databases batching to make a guaranteed delete
            val pairingRecord = doc!!.toObject(PairingRecord::class.java)!!
            val batch = FirebaseFirestore.getInstance().batch()

            batch.delete(firestoreCollectionPairings.document(doc.id))

            batch.set(
                underScorePairingLogging(doc.id),
                hashMapOf("action_guid" to UUID.randomUUID().toString())
            )
            batch.delete(
                firestoreCollectionLovedOnesCaregiverLotsInfo(pairingRecord.patient_firebase_id)
                    .document(pairingRecord.caregiver_firebase_id)
            )
            batch.delete(
                firestoreCollectionLovedOnesDevicesInfo(pairingRecord.patient_device_ids.first())
                    .document(doc.id)
            )

            // The continuation resumes once with true on a successful commit, or with the commit's
            // exception or a synchronous one.
            return@withContext suspendCoroutine { continuation ->
                try {
                    batch.commit()
                        .addOnSuccessListener {
                            appLogger.v(getLOG_TAG(this@BackendHelper),
                                "LostThread: Batch Write deletePairingRecord success")
                            continuation.resume(PMResult(true)) }
                        .addOnFailureListener { result ->
                            continuation.resume(PMResult.failure(result)) }
                } catch (e: Exception) {
                    continuation.resume(PMResult.failure(e))
                }
            }
        }
    }

    /**
     * Deletes the snapshot's document. A NOT_FOUND error counts as success, so deleting an already
     * removed document also returns true; every other error is returned as a failure.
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
                            continuation.resume(PMResult.failure(result)) }
                    }
            }
        }
    }

    /**
     * FieldValue.delete removes only the token field from this device's document. The cast widens
     * the map's value type to Any?, and the two listeners receive the continuation and decide the
     * returned Exception or null.
     */
    private suspend fun deleteFirebasePushNotificationToken(): Exception? {
        return withContext(Dispatchers.IO + NonCancellable) {
               return@withContext suspendCoroutine { c ->
               firestoreCollectionDevices.document(deviceID)
                    .update(hashMapOf("caregiver_cloud_messaging_token" to FieldValue.delete()
                            as Any?))
                    .addOnSuccessListener(FirebaseTokenDeleteSuccessListener(this@BackendHelper, this, c))
                    .addOnFailureListener(FirebaseTokenDeleteFailureListener(this@BackendHelper, this, c))
            }
        }
    }

    /**
     * Returns the pairing record that belongs to the current caregiver, or null if there is none.
     */
    private fun findCurrentCaregiverFirebaseIdPairing(pairingRecords: List<PairingRecord>): PairingRecord? {
        // Returns the first record whose caregiver firebase id equals the signed-in user's id; an
        // empty list or no match gives null.
        var tmp: PairingRecord? = null

        for (pairingRecord in pairingRecords) {
            if (pairingRecord.caregiver_firebase_id == userInfo.getFirebaseId()) {
                tmp = pairingRecord
                break
            }
        }

        return tmp
    }

    /**
     * Fire-and-forget write into the messages collection of the current pairing. A message that
     * names its own document id overwrites any document with that id; otherwise Firestore
     * generates a new one. Errors are only logged and reported, never returned.
     */
    fun sendMessageToPatient(dataMessage: DataMessageBaseCaregiver) {
        appLogger.d(getLOG_TAG(this@BackendHelper), "sendMessageToPatient with $dataMessage")
        val caregiverToPairingMessagesRef = firestoreToCaregiverMessagesCollection(
            repPairingInfoCaregiver.pairingGuid!!)
        // Not asked to set a specific ID, so the database will set the ID to a random name.
        val caregiverToPairingMessageRef = dataMessage.getMessageDocumentId()?.let { id ->
            caregiverToPairingMessagesRef.document(id)
        } ?: caregiverToPairingMessagesRef.document()

        val timeNow = LocalDateTime.now()

        // The send time and the sender and recipient ids are stamped here, overwriting whatever
        // the caller put into the message.
        dataMessage.timeSent = timeNow.toTimestampAtZone()
        dataMessage.fromFirebaseId = userInfo.getFirebaseId()
        dataMessage.fromDeviceId = deviceID
        // Only the first patient device is addressed, even when the pairing lists several device
        // ids.
        dataMessage.toDeviceIds = mutableListOf(repPairingInfoCaregiver.pairingRecord!!.patient_device_ids.first())
        dataMessage.toFirebaseId = repPairingInfoCaregiver.pairingRecord!!.patient_firebase_id

        // set replaces the whole target document. When a failed task carries no exception, a
        // placeholder IllegalStateException is reported so Crashlytics still gets an entry.
        caregiverToPairingMessageRef.set(dataMessage)
            .addOnCompleteListener { task: Task<Void?> ->
                if (task.isSuccessful) {
                    appLogger.d(getLOG_TAG(this@BackendHelper),"Message with id ${dataMessage .messageId} messages sent")
                } else {
                    appLogger.w(getLOG_TAG(this@BackendHelper),"Message with id ${dataMessage .messageId} failed sent with error ${task.exception}")
                    Firebase.crashlytics.recordException(task.exception
                        ?: IllegalStateException("Firebase write failed while no exception"))
               }
        }
    }

    /**
     * Writes one logging document with the standard caregiver fields plus otherInfo. The result is
     * whatever SendLoggingTableListener resumes with once the write completes, and NonCancellable
     * lets the write finish even if the caller is cancelled.
     */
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
            // putAll runs after the standard fields, so a key in otherInfo replaces one of them;
            // passing "device_id" to "x" would store x instead of deviceID.
            map.putAll(otherInfo)
            appLogger.d(getLOG_TAG(this@BackendHelper), "LoggingTableMap Contains $map")

            return@withContext suspendCoroutine { c ->
                loggingMessageRef.set(map)
                    .addOnCompleteListener(SendLoggingTableListener(this@BackendHelper, this, c))
            }
        }
    }

    // Reading and writing shared settings - Caregiver side
    suspend fun readSharedSettingFromFirestore(sharedSettingsData: SharedSettingsData): PMResult<Boolean> {
        // The return value reflects only the read. A successful read that finds nothing saves the
        // passed defaults and returns true. A failed read also saves the defaults but returns
        // false. The save's own result is ignored.
        val result = doReadSharedSetting()
        val settings = if (result.isSuccess) result.getOrNull() else null
        if (settings == null) {
            // Save them to firebase with default settings
            saveSharedSettings(sharedSettingsData)
        } else {
            // Copy the loaded settings into the local shared settings
            sharedSettings.setSharedSettingData(settings)
            appLogger.i(getLOG_TAG(this), "GetShared: Loaded settings after copy over Activity: ${sharedSettings.getMassageConfig(
                MessageType.ActivityMessage)?.shouldSendNotification} Worn:${sharedSettings.getMassageConfig(
                MessageType.WornMessage)?.shouldSendNotification} NightMotion:${(sharedSettings.getMassageConfig(
                MessageType.NightMotionMessage) as NightMotionMessageConfig).nmlThumb }")
        }
        return PMResult(result.isSuccess)
    }

    /**
     * Reads the settings document for the current pairing and caregiver. An empty result is
     * success with null. More than one document, a missing guid and any Firestore error all come
     * back as PMResult.failure through the catch.
     */
    private suspend fun doReadSharedSetting(): PMResult<SharedSettingsData?> = withContext(Dispatchers.IO) {
        try {
            val settingSnapshot =
                firestoreCollectionSettings(repPairingInfoCaregiver.pairingGuid!!)
                    .whereEqualTo("_caregiverFirebaseId", userInfo.getFirebaseId())
                    .get()
                    .await()

            if (settingSnapshot.isEmpty) {
                // We don't have a document in firestore
                appLogger.d(getLOG_TAG(this), "GetShared: ReadSharedSettings:: EMPTY from cache = ${settingSnapshot.metadata.isFromCache}")
                return@withContext PMResult(null)
            }

            val documents = settingSnapshot.documents
            if (documents.size != 1) {
                throw IllegalStateException("We should not have mor ethan 1 document in settings, got " + documents.size)
            }

            val settingDoc = documents.single()

            appLogger.d(getLOG_TAG(this), "GetShared: ReadSharedSettings: Read document :SUCCESS from cache = ${settingSnapshot.metadata.isFromCache}")
            val res = readSettingsFromFirestoreSnapshot(settingDoc)
            PMResult(res)
        } catch (e: Exception) {
            appLogger.d(
                getLOG_TAG(this),
                "GetShared: _checkHasSharedSettings: Exception listing document: $e"
            )
            PMResult.failure(e)
        }
    }

    /**
     * toObject fills the regular fields. The raw messageConfigs map is then passed to
     * processSpecialMessageConfigs, which rebuilds the night motion entry as a
     * NightMotionMessageConfig. The cast throws if messageConfigs is missing or is not a map.
     */
    private fun readSettingsFromFirestoreSnapshot(settingDoc: DocumentSnapshot): SharedSettingsData {
        val settings = settingDoc.toObject(SharedSettingsData::class.java)!!

        // To read special configs, we have to read from "data" map
        val rawData = settingDoc.data!! // Guaranteed to be not null if exists
        val msgConfigs = rawData["messageConfigs"]
        processSpecialMessageConfigs(settings, msgConfigs as Map<*, *>)
        appLogger.d(
            getLOG_TAG(this),
            "GetShared: ReadSharedSettings: Parsed document :SUCCESS"
        )
        return settings
    }

    /**
     * Returns false without writing when signed out or unpaired. The settings message goes to the
     * patient before the Firestore write, so the patient is informed even if the write fails. Only
     * FirebaseFirestoreException is caught; any other exception reaches the caller.
     */
    suspend fun saveSharedSettings(sharedSettingsData: SharedSettingsData): PMResult<Boolean> = withContext(Dispatchers.IO + NonCancellable) {
        if (!userInfo.isSignedIn()) {
            appLogger.e(getLOG_TAG(this), "GetShared: We cannot save settings unless we are logged in")
            return@withContext PMResult(false)
        }
        if (!repPairingInfoCaregiver.isPaired) {
            appLogger.w(getLOG_TAG(this), "GetShared: We cannot save settings unless we are paired")
            return@withContext PMResult(false)
        }

        sendSettingsMessageToPatient()

        // This and isEntitledForSubscription act on the injected sharedSettings and
        // SharedSettingsHelper; the document written below is the sharedSettingsData passed in.
        sharedSettings.setCaregiverFirebaseId(userInfo.getFirebaseId())
        try {

            appLogger.i(getLOG_TAG(this), "GetShared: Saving settings before save Activity: ${sharedSettings.getMassageConfig(
                MessageType.ActivityMessage)?.shouldSendNotification} Worn:${sharedSettings.getMassageConfig(
                MessageType.WornMessage)?.shouldSendNotification}")

            isEntitledForSubscription()

            appLogger.i(getLOG_TAG(this), "GetShared: saving shared settings with values Worn isEntitled =: ${sharedSettings.getMassageConfig(
                MessageType.WornMessage)?.isEntitled}")

            // set replaces the entire settings document for this pairing with the given data.
            firestoreNotificationSettingDoc(
                repPairingInfoCaregiver.pairingGuid!!
            ).set(sharedSettingsData)
                .await()

            appLogger.i(
                getLOG_TAG(this),
                "GetShared: called Saving settings after save"
            )
            PMResult(true)
        } catch (e: FirebaseFirestoreException) {
            appLogger.e(e, getLOG_TAG(this), "GetShared: Failed to save Settings")
            Firebase.crashlytics.recordException(e)
            e.cause?.let { Firebase.crashlytics.recordException(it) }
            PMResult.failure(e)
        }
    }

    /**
     * Fetches SharedSettingsHelper from Koin on each call and passes it the current subscription
     * level. It returns nothing; its effect is whatever
     * saveNotificationSwitchesForSubscriptionChange does to the saved switches.
     */
    private fun isEntitledForSubscription() {
        val savedSharedSettingsHelper: SharedSettingsHelper = get()
        savedSharedSettingsHelper.saveNotificationSwitchesForSubscriptionChange(repSubscriptionInfo.subscriptionLevel)
    }

    /**
     * Copies nmlThumb into nightStartTime and nmrThumb into nightEndTime and sends them through
     * sendMessageToPatient. A missing night motion config throws IllegalArgumentException before
     * anything is sent.
     */
    private fun sendSettingsMessageToPatient() {
        val settings = ToPatientMessageSettings().apply {
            val type = MessageType.NightMotionMessage
            val nightMotionMessageConfig = (
                (sharedSettings.getMassageConfig(type)
                    ?: throw IllegalArgumentException("Wrong type for $type"))
                        as NightMotionMessageConfig)

            nightStartTime = nightMotionMessageConfig.nmlThumb
            nightEndTime = nightMotionMessageConfig.nmrThumb
        }

        sendMessageToPatient(dataMessage = settings)
    }

    private fun processSpecialMessageConfigs(newSettings: SharedSettingsData, configsMap: Map<*, *>) {
        // Every type in typeToClassMap that the stored configs hold goes through
        // getSpecialMessageConfig, which throws for any type other than NightMotionMessage.
        for (messageType in MessageType.values()) {
            if (SharedSettings.typeToClassMap.containsKey(messageType) && configsMap.containsKey(messageType.toString())) {
                val messageConfig =
                    getSpecialMessageConfig(messageType, configsMap)
                // Whatever type matched, the parsed config is stored under the NightMotionMessage
                // key; since getSpecialMessageConfig returns only for NightMotionMessage, that key
                // is the only one written.
                newSettings.messageConfig[MessageType.NightMotionMessage.toString()] = messageConfig
            }
        }
    }

    /**
     * Builds a NightMotionMessageConfig from the raw Firestore map under the NightMotionMessage
     * key. Any other message type throws IllegalArgumentException.
     */
    private fun getSpecialMessageConfig(
        messageType: MessageType,
        configsMap: Map<*, *>
    ): NightMotionMessageConfig {

        return when (messageType) {
            MessageType.NightMotionMessage -> {
                NightMotionMessageConfig().apply {
                    // The notification flag and the thumb values are taken from the Firestore map.
                    val firestoreConfig = configsMap[MessageType.NightMotionMessage.toString()]

                    with(firestoreConfig as Map<*, *>) {
                        // Read as toObject reads the other types' configs; a missing flag is null, read as true.
                        shouldSendNotification = get("shouldSend") as Boolean?
                        val nightMotionLeftThumbValue = get("nightMotionLeftThumbValue").toString()
                        // Going through toString accepts whole numbers stored as Long, so 22
                        // becomes "22" and then 22. A value stored as 22.0 gives "22.0", and a
                        // missing one gives "null"; either way toInt throws NumberFormatException.
                        val nightMotionRightThumbValue = get("nightMotionRightThumbValue").toString()

                        nmlThumb = nightMotionLeftThumbValue.toInt()
                        nmrThumb = nightMotionRightThumbValue.toInt()
                    }
                }
            }
            else -> throw IllegalArgumentException("Case should be handled")
        }
    }

    /**
     * Reads the daily summary documents for the current pairing and caregiver that were generated
     * in the last seven days, and lays out each metric over seven day slots. The result is null
     * when there are no documents or the query fails.
     */
    suspend fun retrieveDailySummary(): DailySummaries? {
        return suspendCoroutine { continuation ->
            val query = firestoreCollectionDailySummary(
                pairingGuid = repPairingInfoCaregiver.pairingGuid!!
            )
                .whereEqualTo(
                    /* field = */ "_caregiverFirebaseId",
                    /* value = */ userInfo.getFirebaseId()
                )

            // The lower bound on date is set to one week
            val endTime = LocalDateTime.now().minusDays(7)

            // The lower bound is a moment, not a day start; run at 15:00, it keeps documents
            // generated after 15:00 seven days earlier.
            query
                .whereGreaterThan(
                    /* field = */ "_timeGenerated",
                    /* value = */ endTime.toTimestampAtZone()
                )
                .get()
                .addOnCompleteListener { task ->
                    appLogger.d(
                        logTag = LOG_TAG,
                        format = "it has exception = ${task.exception}"
                    )
                    // On failure both listeners run, but only the failure listener resumes,
                    // because this branch requires isSuccessful; the continuation therefore
                    // resumes once.
                    if (task.isSuccessful) {
                        val snapshot = task.result.documents
                        appLogger.d(
                            logTag = LOG_TAG,
                            format = "Query for Daily summery doc = $snapshot"
                        )

                        // A missing field reads as 0L, so every metric list keeps the same length
                        // and order as timeGenerated, as prepare needs.
                        val screenTransitionEvents =
                            snapshot.map { it.getLong("stressScreenTransitionTotal") ?: 0L }
                        val screenUseEvents =
                            snapshot.map { it.getLong("stressScreenUseTotal") ?: 0L }
                        val timeGenerated = snapshot.map {
                            appLogger.d(
                                logTag = LOG_TAG,
                                format = "DSD: DocId = ${it.id}"
                            )
                            // The date of each summary is parsed from the document id, not from
                            // the _timeGenerated field used in the query.
                            AppDateTimeUtils.toLocaleDate(
                                dateStr = it.id
                            )
                        }
                        val activityEpisodes =
                            snapshot.map { it.getLong("sleepNightActivityEpisodes") ?: 0L }
                        val sleepDuration =
                            snapshot.map { it.getLong("sleepEstimatedSleepDuration") ?: 0L }
                        val minutesAwayTotal =
                            snapshot.map { it.getLong("locationMinutesSpentAway") ?: 0L }
                        val locationEpisodes =
                            snapshot.map {
                                it.getLong("locationChangeNumberOfEpisodes") ?: 0L
                            }

                        if (timeGenerated.isEmpty()) {
                            appLogger.d(
                                LOG_TAG,
                                "Snapshot has no document, setting up daily summary to null"
                            )
                            continuation.resume(null)
                        } else {
                            // Every metric goes through prepare with the same timeGenerated list,
                            // so all six lists share the same seven day slots.
                            val sleepDurationList = prepare(sleepDuration, timeGenerated)
                            val screenTransitionTotal =
                                prepare(screenTransitionEvents, timeGenerated)
                            val screenUseTotal = prepare(screenUseEvents, timeGenerated)
                            val activityEpisodeTotal =
                                prepare(activityEpisodes, timeGenerated)
                            val minuteAwayTotal = prepare(minutesAwayTotal, timeGenerated)
                            val locationEpisodeList = prepare(locationEpisodes, timeGenerated)
                            continuation.resume(
                                DailySummaries(
                                    transition = screenTransitionTotal,
                                    screenUsage = screenUseTotal,
                                    sleepNightActivity = activityEpisodeTotal,
                                    estimatedSleepDuration = sleepDurationList,
                                    minutesAwayFromHome = minuteAwayTotal,
                                    locationChangeEpisodes = locationEpisodeList
                                )
                            )
                        }
                    }
                }
                .addOnFailureListener { exception ->
                    appLogger.d(
                        logTag = LOG_TAG,
                        format = "Daily summary query failed: $exception"
                    )
                    // A failure gives the same null as finding no documents, so callers cannot
                    // tell the two apart.
                    continuation.resume(null)
                }
        }
    }

    /**
     * Lays the events out over the last seven days, one slot per day, based on the given
     * timeGenerated list. Days that have no daily summary document in firestore get a zero.
     * The events and timeGenerated lists are expected to match index by index.
     */
    private fun prepare(
        events: List<Long>,
        timeGenerated: List<LocalDate>
    ): List<Long> {
        // Walks seven slots, with slot inx standing for 7 - inx days before today, so inx 0 is
        // seven days ago and inx 6 is yesterday. A pointer into timeGenerated moves on only when
        // its date's day of year equals the slot's day. For example, documents from five days ago
        // and two days ago give [0, 0, a, 0, 0, b, 0].
        val listToBeSend = ArrayList<Long>()
        var index = 0
        for (inx in 0..6) {
            if (index >= timeGenerated.size) {
                // add(inx, 0) always appends here, because exactly inx elements have been added
                // before slot inx.
                listToBeSend.add(inx, 0)
                continue
            }
            val dateToBeChecked = LocalDateTime.now().minusDays(7 - inx.toLong()).dayOfYear
            val dateFromDatabase = timeGenerated[index].dayOfYear
            if (dateToBeChecked == dateFromDatabase) {
                listToBeSend.add(inx, events[index])
                // The pointer never moves back, so documents must be in ascending date order for
                // later ones to be matched.
                index++
            } else {
                listToBeSend.add(inx, 0)
            }
        }
        return listToBeSend
    }

    /**
     * Writes a PairingRequestFromCaregiver for the given patient email into a new document.
     * CreateFromCaregiverPairingListener receives the document reference, the email and the
     * continuation, and resumes with the String result once the write completes.
     */
    suspend fun makeFromCaregiverPairingRequest(patientEmail: String): PMResult<String> {
        return withContext(Dispatchers.IO + NonCancellable) {
            appLogger.i(
                logTag = LOG_TAG,
                format = "Making from caregiver pairing request with " +
                        "patientEmail $patientEmail, caregiver firebaseId ${userInfo.getFirebaseId()}"
            )
            suspendCoroutine { continuation ->

                val pairingRequest = PairingRequestFromCaregiver(
                    caregiver_firebase_id = userInfo.getFirebaseId(),
                    caregiver_device_name = getDeviceName(),
                    caregiver_email = userInfo.getEmail(),
                    caregiver_device_id = deviceID,
                    patient_email = patientEmail,
                    Timestamp.now()
                )
                // document() creates a random id on the client before anything is written, so the
                // reference is known before the write finishes.
                val collection =
                    firestoreCollectionPairingRequestsFromCaregiver.document()

                collection
                    .set(/* documentSnapshot = */ pairingRequest)
                    .addOnCompleteListener(CreateFromCaregiverPairingListener(this@BackendHelper, this, collection, patientEmail, continuation))
            }
        }
    }

    /**
     * The strict greater-than skips a message whose _timeGenerated equals the start date exactly.
     */
    private fun getQueryForMessages(): Query {
        appLogger.i(
            logTag = LOG_TAG,
            format = "Pairing record ${repPairingInfoCaregiver.pairingRecord}"
        )

        val startDate: Timestamp = getFirestoreDataStartDate()

        return firestoreCollectionMessages(pairingGuid = repPairingInfoCaregiver.pairingGuid!!)
            // Only messages addressed to this caregiver
            .whereEqualTo(/* field = */ "_toFirebaseId", /* value = */ userInfo.getFirebaseId())
            // Skip messages generated before the start date
            .whereGreaterThan(/* field = */ "_timeGenerated", /* value = */ startDate)
            // Firestore needs the first orderBy on the field used in the inequality filter
            .orderBy(/* field = */ "_timeGenerated")
    }

    /**
     * The start is the later of the last cached message's date and 24 hours ago. A last message
     * three hours ago starts there; a last message two days ago, or none at all, starts 24 hours
     * back.
     */
    private fun getFirestoreDataStartDate(): Timestamp {
        // Grab the date of the last one we processed
        var lastDate: LocalDateTime? = localDataCache.getLastSentMessageDate()

        // Don't look back more than a day
        val startDate = LocalDateTime.now().minusDays(1)
        if (lastDate == null || lastDate < startDate) {
            lastDate = startDate
        }

        // lastDate has just been given a value when it was null, so this !! cannot throw.
        return lastDate!!.toTimestampAtZone()
    }

    /**
     * Reads group_channel_url from the patient's info document. A missing document or field still
     * resumes successfully, with a null value.
     */
    suspend fun retrieveChatInfo(): PMResult<String>{
        return suspendCoroutine { continuation ->
            var url: String? = null
            firestorePatientInfoDocument(repPairingInfoCaregiver.pairingRecord!!.patient_firebase_id).get()
                .addOnSuccessListener { documentSnapshot ->
                    appLogger.d(LOG_TAG, "SBDM: get chat channel url from firestore = ${documentSnapshot?.getString("group_channel_url")}")
                    url = documentSnapshot?.getString("group_channel_url")
                    continuation.resume(PMResult(url))
                } .addOnFailureListener{
                    exception -> appLogger.w(LOG_TAG, "Failed to get chat channel url from  from Firebase with error = $exception")
                    Firebase.crashlytics.recordException(exception)
                    val result = PMResult.failure<String>(exception)
                    continuation.resume(result)
                }
        }
    }

    // Retrieves messages from Firestore
    fun startListeningToMessages() {
        // Restarts the message stream from scratch. Any existing listener is removed. Leftover
        // cached messages are reported, then the cache and the repositories are cleared. The query
        // is registered, and finally a pull-to-refresh message asks the patient side for fresh
        // data.
        appLogger.i(LOG_TAG, "NOSERVICE: startListeningToMessages called when local data cache has ${localDataCache.getAllMessagesCount()} messages")

        if (messageRegister != null) {
            stopListeningToMessages()
        }

        if (localDataCache.getAllMessagesCount() != 0) {
            val dbgException = IllegalStateException("startListeningToMessages called when local data cache has ${localDataCache.getAllMessagesCount()} messages, could happen if the record is manually modified")

            appLogger.i(LOG_TAG, android.util.Log.getStackTraceString(dbgException))
        }

        // Clearing here happens before the query is built, so the start date is computed from the
        // cache after it was emptied.
        if (localDataCache.getAllMessagesCount() != 0) {
            appLogger.w(LOG_TAG,  "startListeningToMessages called when local data cache is not empty, clearing it")
            val dbgException = IllegalStateException("startListeningToMessages called when local data cache is not empty")
            appLogger.i(LOG_TAG, android.util.Log.getStackTraceString(dbgException))
            Firebase.crashlytics.recordException(dbgException)

            localDataCache.clearAllData()
            repositoryManager.cleanup()
        }

        // The first snapshot lists every matching document as ADDED, so messages from the start
        // date on are replayed into the cleared cache.
        messageRegister = getQueryForMessages().addSnapshotListener {snapshot: QuerySnapshot?, e ->
            if (snapshot != null && !snapshot.isEmpty) {
                val fromCache = snapshot.metadata.isFromCache
                val dataChangesAll = snapshot.documentChanges
                // Only added documents are processed; MODIFIED and REMOVED changes are ignored.
                val dataChangesAdded = dataChangesAll.filter { d -> d.type == DocumentChange.Type.ADDED}

                if (dataChangesAdded.isNotEmpty()) {
                    processNewMessages(dataChangesAdded, fromCache)
                    appLogger.i(LOG_TAG, "DocChange: Received ${dataChangesAdded.size} document adds, fromCache:$fromCache")
                }
            } else {
                if (e != null){
                    Firebase.crashlytics.recordException(e)
                    appLogger.e(e, LOG_TAG, "Failed to read messages")
                }else{
                    appLogger.w(LOG_TAG, "Empty snapshot")
                }
            }
        }
        // The pull-to-refresh is sent after the listener is registered, so replies written in
        // response are caught by it.
        sendMessageToPatient(ToPatientMessagePullToRefresh())
    }

    /**
     * Converts the changes, sorts them by timeSent ascending, and keeps only messageVersion 1 or
     * lower. Survivors go into the cache, and one event carries their distinct types and the
     * newest send time. A message with a null timeSent that ends up last makes the !! throw.
     */
    private fun processNewMessages(data: List<DocumentChange>, fromCache : Boolean){
        val messageList = readMessagesFromFirestoreChange(data)
        if (messageList.size > 1){
            // The size check only skips sorting a list that cannot be out of order.
            messageList.sortBy { it.timeSent }
        }

        //Filter messages with higher version that this app can handle
        val messagesFiltered = messageList.filter { x -> x.messageVersion <= 1 }

        //Add messages to cache
        if(messagesFiltered.isNotEmpty()) {
            appLogger.i(LOG_TAG, "Got messages: $messagesFiltered")
            // After the ascending sort, the last element holds the newest timeSent of the kept
            // messages.
            val lastTimeSent = messagesFiltered.last().timeSent
            localDataCache.addMessages(messagesFiltered)
            val messageTypesFiltered = determineMessageTypes(messagesFiltered)

            notifyOnNewMessages(messageTypesFiltered, lastTimeSent!!.toLocalDateTime(), fromCache)
        }else{
            appLogger.i(LOG_TAG, "Got messages: Ignoring this messages because all have messageVersion higher then needed Caregiver app")
        }
    }

    // Reads messages and returns Messages data
    private fun readMessagesFromFirestoreChange(data: List<DocumentChange>): MutableList<CaregiverDataMessageBase> {

        val result = mutableListOf<CaregiverDataMessageBase>()

        data.forEach { messageDoc ->

            val messageType = messageDoc.document.get("_messageType") as String
            // valueOf throws IllegalArgumentException for a _messageType string with no matching
            // enum constant, and a missing field fails the String cast; either way the whole batch
            // stops.
            val newMessageTypeObject = com.draratia.peaceofmind.sharedlibrary.messages.MessageType.valueOf(messageType)
            // The document is read into the handler class of its message type and then wrapped in
            // the caregiver class.
            val message = messageDoc.document.toObject(newMessageTypeObject._getHandlerClass().java)

            val convertedMessage = makeCaregiverMessage(message)
            val metaData = messageDoc.document.metadata
            val messageTypeDebug = message.messageType
            val messageTimeDebug = message.timeSentAsDateTime()
            val messageIdDebug = message.messageId
            val messageCachedDebug = metaData.isFromCache
            // These values are read only for this verbose log line.
            appLogger.v(LOG_TAG, "Processing message type:$messageTypeDebug time generated:$messageTimeDebug id:$messageIdDebug fromCache:$messageCachedDebug")
            result.add(convertedMessage)
        }

        return result
    }

    /**
     * Finds the caregiver class registered for the message's type and calls its primary
     * constructor with the shared message through reflection. A type missing from
     * messageTypeToCaregiverDataClassMap, or a class without a primary constructor, throws
     * IllegalStateException.
     */
    private fun makeCaregiverMessage(message: DataMessageBase): CaregiverDataMessageBase{
        val messageTypeToMessageCaregiverMap = CaregiverDataMessageBase.messageTypeToCaregiverDataClassMap
        val caregiverDataClass = messageTypeToMessageCaregiverMap[message.messageType] ?: throw IllegalStateException("You need to add the new class (${message}) to messageTypeToCaregiverDataClassMap and implement caregiver version of it")
        val primaryConstructor = caregiverDataClass.primaryConstructor ?: throw IllegalStateException("PrimaryConstructor: You need to add the new class with type(${message.messageType} - (${message}) to messageTypeToCaregiverDataClassMap and implement caregiver version of it - $caregiverDataClass")
        return primaryConstructor.call(message) as CaregiverDataMessageBase
    }

    /**
     * Returns at once: the work runs in the application scope, and NonCancellable lets
     * deleteAllMessagesFromBackendWork finish even if that scope is cancelled.
     */
    fun deleteAllMessagesFromBackend(){
        CaregiverApplication.instance.applicationScope.launch {
            withContext(Dispatchers.IO + NonCancellable) {
                deleteAllMessagesFromBackendWork(this@BackendHelper)
            }
        }
    }

    //Determine message types
    private fun determineMessageTypes(messageList : List<CaregiverDataMessageBase>): Set<MessageType> {
        // Gives each type once, so messages of types A, A, B give {A, B}.
        val messageTypes = messageList.distinctBy { mes -> mes.messageType}.map { x -> x.messageType}.toSet()
        appLogger.d(LOG_TAG, "Message types received $messageTypes")
        return messageTypes
    }

    /**
     * Subscribers on the EventBus receive the types, the newest send time and whether the batch
     * came from the cache.
     */
    private fun notifyOnNewMessages(messageTypesList : Set<MessageType>, lastMessageTime: LocalDateTime, fromCache: Boolean){
        appLogger.d(LOG_TAG,"Notifying on new messages of type $messageTypesList")

        val x = EventNotifyOnNewMessage(messageTypesList, lastMessageTime, fromCache)
        eventBus.post(x)
    }

    /**
     * These overrides connect the base class's start and stop hooks to the private subscription
     * watchers above.
     */
    override fun startWatchSubscriptionsFromBackend(){
        startWatchSubscriptionChanges()
    }

    override fun stopWatchSubscriptionsFromBackend(){
        stopWatchSubscriptionChanges()
    }

    override fun startWatchPairingRequestsFromBackend(){
        // Pairing requests are watched by the signed-in user's email, with the flag set to true.
        startWatchCaregiverPairingRequests(userInfo.getEmail(), true)
    }

    override fun stopWatchPairingRequestsFromBackend(){
        stopWatchCaregiverPairingRequests()
    }

    /**
     * Posted once per processed batch by notifyOnNewMessages: lastMessageTime is the newest
     * timeSent in the batch, and fromCache is the snapshot's cache flag.
     */
    class EventNotifyOnNewMessage (val messageTypes : Set<MessageType>, val lastMessageTime: LocalDateTime, val fromCache: Boolean)
}

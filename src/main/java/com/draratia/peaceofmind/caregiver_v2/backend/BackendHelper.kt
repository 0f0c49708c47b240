package com.draratia.peaceofmind.caregiver_v2.backend

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepositoryManager
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.communication.getCurrentDeviceId
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionInfoData
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.ZonedDateTime

class BackendHelper constructor(
    private val appContext: Context,
    private val appLogger: AppLogger,
    private val eventBus: EventBus,
    private val localDataCache: LocalDataCache,
    private val userInfo: RepUserInfo,
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver,
    private val prefs: AppPreferences,
    private val sharedSettings: SharedSettings,
) : BackendHelperBase(), KoinComponent {

    // pairing
    private val repPairingInfoCaregiver: RepPairingInfoCaregiver by inject()
    private val repPartialPairingInfo: RepPartialPairingRecords by inject()

    private val repositoryManager: RepositoryManager by inject()

    val deviceID: String by lazy { getCurrentDeviceId(appContext) }

    //
    // Subscription
    //
    private var subscriptionRegister: ListenerRegistration? = null

    private fun startWatchSubscriptionChanges() {
        appLogger.d(getLOG_TAG(this), "SUBSCR: startWatchSubscriptionChanges start listening to subscription changes")

        // Any earlier listener is removed first, so calling this again replaces the watch instead
        // of stacking a second listener. pairingRecord must already be set, or this throws before
        // anything is registered.
        stopWatchSubscriptionChanges()
        // Monitor the changes
        subscriptionRegister = firestoreCollectionSubscriptions
            .whereEqualTo("_caregiverFirebaseId", repPairingInfoCaregiver.pairingRecord!!.caregiver_firebase_id)
            .addSnapshotListener(MetadataChanges.EXCLUDE)
            { snapshot, ex ->
                Firebase.crashlytics.log("Subscription change triggered with ex:" + ex)
                // A non-empty snapshot is processed even when an exception came with it. Only a
                // missing or empty snapshot without an error is reported as "no record".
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

    private fun stopWatchSubscriptionChanges() {
        subscriptionRegister?.apply {
            remove()
            // Clearing the field makes a second stop call a no-op, so remove() runs only once per
            // registration.
            subscriptionRegister = null
        }
    }

    private suspend fun getCaregiverSubscriptionInfoFromFirestore(): SubscriptionInfoData? {
        // Once the repository is loaded, its value is returned as is, even when it holds null, and
        // Firestore is not queried.
        if (repSubscriptionInfo.isLoaded) {
            return repSubscriptionInfo.subscriptionInfo
        }

        try {
            // If there is no pairing record, the !! throws here, and the catch turns that into a
            // null result.
            val qs = this.firestoreCollectionSubscriptions
                .whereEqualTo("_caregiverFirebaseId", repPairingInfoCaregiver.pairingRecord!!.caregiver_firebase_id)
                .get()
                .await()

            if (qs.isEmpty) {
                return null
            }

            // If several records match the caregiver, only the first returned document is used.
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
        // Starts as true so that a missing or unreadable record always leads to a write.
        var needUpdate = true
        if (subscriptionInfo != null) {
            // The checks run in order and only the first mismatch is logged. If pairingRecord is
            // null, this counts as a mismatch unless the record's patient id is also null.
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
                appLogger.i(
                    getLOG_TAG(this),
                    "UPDATE_SU: " +
                        "Subscription level expiration firestore ${subscriptionInfo.expirationDate} does not match playstore one $expirationTime"
                )
            } else {
                needUpdate = false
            }
        }

        if (!needUpdate) {
            // A false result means nothing was written because the record already matches the Play
            // Store data.
            return@withContext PMResult(result = false)
        }

        val result = updateFirestoreSubscriptionRecord(subscriptionLevel = subscriptionLevel, expirationTime = expirationTime, purchaseToken = purchaseToken)
        if (result.isFailure) {
            appLogger.w(getLOG_TAG(this), "UPDATE_SU: Failed to update subscription record in firestore")
        }
        // When a write was attempted, the write's own result is returned, including a failure.
        return@withContext result
    }
}

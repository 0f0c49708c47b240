package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.utils.NightMotionMessageConfig
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsData
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsHelper
import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BackendHelper(
    private val appLogger: AppLogger,
    private val userInfo: RepUserInfo,
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver,
    private val sharedSettings: SharedSettings
) : BackendHelperBase(), KoinComponent {

    // Reading and writing shared settings - Caregiver side
    suspend fun readSharedSettingFromFirestore(sharedSettingsData: SharedSettingsData): PMResult<Boolean> {
        val result = doReadSharedSetting()
        // A failed read and a missing document are both treated as "no settings", so defaults are
        // saved in either case.
        val settings = if (result.isSuccess) result.getOrNull() else null
        if (settings == null) {
            // Save them to firebase with default settings
            saveSharedSettings(sharedSettingsData)
        } else {
            // Copy the loaded settings into the local shared settings
            sharedSettings.setSharedSettingData(settings)
            appLogger.i(getLOG_TAG(this), "GetShared: Loaded settings after copy over Activity: ${sharedSettings.getMassageConfig(
                MessageType.ActivityMessage).shouldSendNotification} Worn:${sharedSettings.getMassageConfig(
                MessageType.WornMessage).shouldSendNotification} NightMotion:${(sharedSettings.getMassageConfig(
                MessageType.NightMotionMessage) as NightMotionMessageConfig).nmlThumb }")
        }
        // This reports the read, not the default save. No document gives true; a read error gives
        // false even though defaults were saved.
        return PMResult(result.isSuccess)
    }

    private suspend fun doReadSharedSetting(): PMResult<SharedSettingsData?> = withContext(Dispatchers.IO) {
        try {
            val settingSnapshot =
                firestoreCollectionSettings(getRepPairingInfoCaregiver().getPairingGuid())
                    .whereEqualTo(SharedSettingsData::_caregiverFirebaseId.name, userInfo.getFirebaseId())
                    .get()
                    .await()

            // An empty result may come from the local cache, which is why the log records the
            // source.
            if (settingSnapshot.isEmpty) {
                // We don't have a document in firestore
                appLogger.d(getLOG_TAG(this), "GetShared: ReadSharedSettings:: EMPTY from cache = ${settingSnapshot.metadata.isFromCache}")
                return@withContext PMResult(null)
            }

            val documents = settingSnapshot.documents
            // More than one matching document is an error; the throw is caught below and returned
            // as a failure.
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

    private fun readSettingsFromFirestoreSnapshot(settingDoc: DocumentSnapshot): SharedSettingsData {
        // If the document cannot be mapped, this throws and the caller's catch turns it into a
        // failure result.
        val settings = settingDoc.toObject(SharedSettingsData::class.java)!!

        // To read special configs, we have to read from "data" map
        val rawData = settingDoc.data!! // Guaranteed to be not null if exists
        val msgConfigs = rawData["messageConfigs"]
        // If "messageConfigs" is missing or is not a map, the cast throws, with the same failure
        // outcome.
        processSpecialMessageConfigs(settings, msgConfigs as Map<*, *>)
        appLogger.d(
            getLOG_TAG(this),
            "GetShared: ReadSharedSettings: Parsed document :SUCCESS"
        )
        return settings
    }

    /**
     * NonCancellable lets the Firestore write finish even if the caller's coroutine is cancelled
     * midway. IO keeps the blocking work off the caller's thread.
     */
    suspend fun saveSharedSettings(sharedSettingsData: SharedSettingsData): PMResult<Boolean> = withContext(Dispatchers.IO + NonCancellable) {
        if (!userInfo.isSignedIn()) {
            appLogger.e(getLOG_TAG(this), "GetShared: We cannot save settings unless we are logged in")
            return@withContext PMResult(false)
        }
        if (!getRepPairingInfoCaregiver().isPaired()) {
            appLogger.w(getLOG_TAG(this), "GetShared: We cannot save settings unless we are paired")
            return@withContext PMResult(false)
        }

        // The patient is messaged before the Firestore write, so the message still goes out if the
        // write fails below.
        sendSettingsMessageToPatient()

        // The read query filters on this caregiver's Firebase id, so the id is stamped here before
        // saving.
        sharedSettings.setCaregiverFirebaseId(userInfo.getFirebaseId())
        try {

            appLogger.i(getLOG_TAG(this), "GetShared: Saving settings before save Activity: ${sharedSettings.getMassageConfig(
                MessageType.ActivityMessage).shouldSendNotification} Worn:${sharedSettings.getMassageConfig(
                MessageType.WornMessage).shouldSendNotification}")

            // Notification switches are adjusted to the current subscription level before the
            // write.
            isEntitledForSubscription()

            appLogger.i(getLOG_TAG(this), "GetShared: saving shared settings with values Worn isEntitled =: ${sharedSettings.getMassageConfig(
                MessageType.WornMessage).isEntitled}")

            firestoreNotificationSettingDoc(
                getRepPairingInfoCaregiver().getPairingGuid()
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
            // The underlying cause is recorded on its own so it shows up as a separate report.
            e.cause?.let { Firebase.crashlytics.recordException(it) }
            PMResult.failure(e)
        }
    }

    private fun isEntitledForSubscription() {
        // The helper is looked up through Koin on every call, not injected once.
        val savedSharedSettingsHelper: SharedSettingsHelper = get()
        savedSharedSettingsHelper.saveNotificationSwitchesForSubscriptionChange(repSubscriptionInfo.getSubscriptionLevel())
    }
}

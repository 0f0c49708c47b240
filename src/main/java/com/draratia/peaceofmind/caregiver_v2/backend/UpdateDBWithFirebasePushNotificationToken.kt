/*
 * Merges the caregiver's push-notification token, Firebase id and a generation timestamp into this
 * device's Firestore document, and reports the outcome as a PMResult.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import org.threeten.bp.LocalDateTime

suspend fun BackendHelper.updatePushNotificationTokenInDb(scope: CoroutineScope, token: String) : PMResult<Boolean> {
    // A null pairing record makes the !! below throw outside the try, so the caller gets an
    // exception rather than a failure result.
    val pairingRecord = repPairingInfoCaregiver.pairingRecord
    val timeGenerated = LocalDateTime.now()
    val updateMap = mapOf(
        "caregiver_cloud_messaging_token" to token,
        "_caregiverFirebaseId" to pairingRecord!!.caregiver_firebase_id,
        "_timeGenerated" to timeGenerated.toTimestampAtZone()
    )

    return try {
        // Merge keeps the document's other fields, and await suspends until the write completes or
        // throws.
        firestoreCollectionDevices.document(deviceID).set(updateMap, SetOptions.merge()).await()

        appLogger.i(
            scope.LOG_TAG,
            "Firestore token: $token added to the list of tokens Device id is = $deviceID"
        )
        PMResult.success(true)
    } catch (e: Exception) {
        PMResult.failure(e)
    }
}

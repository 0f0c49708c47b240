package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Asks the validatePurchaseAndCreateRecord Cloud Function to validate the purchase,
 * create its record and acknowledge it.
 *
 * Returns true if the call succeeded, false if it failed.
 */
suspend fun BackendHelper.verifyPurchaseCreateRecordAndAcknowledge2(
    scope: CoroutineScope,
    caregiverFirebaseId: String,
    patientFirebaseId: String,
    purchaseId: String,
    purchaseToken: String,
) : Boolean {
    return try {
        val data = hashMapOf<String, Any>(
            "caregiverFirebaseId"   to caregiverFirebaseId,
            "patientFirebaseId"     to patientFirebaseId,
            "purchaseId"            to purchaseId,
            "purchaseToken"         to purchaseToken,
        )
        // Callables are resolved per region, so this name must be served from us-east4.
        FirebaseFunctions.getInstance("us-east4")
            .getHttpsCallable("validatePurchaseAndCreateRecord")
            .call(data)
            .await()
        // The returned data is ignored; success only means the call completed without throwing.
        true
    } catch (e: Exception) {
        // Any failure, network or function error, is logged and reported as false.
        appLogger.e(e, scope.LOG_TAG, "BillingManager: Failed to acknowledge the purchase")
        false
    }
}

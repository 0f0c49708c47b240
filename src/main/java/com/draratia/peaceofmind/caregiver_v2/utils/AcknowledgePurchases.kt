package com.draratia.peaceofmind.caregiver_v2.utils

import com.android.billingclient.api.Purchase
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope

/**
 * For each qualifying purchase, sends only its first SKU and its token to the backend, together
 * with the paired caregiver and patient ids.
 */
internal suspend fun CoroutineScope.acknowledgePurchases(
        billingManager: BillingManager,
        purchases: MutableList<Purchase>
) {
    // Only purchased entries that are not yet acknowledged are handled, so pending or already
    // acknowledged purchases are skipped on repeated calls.
    purchases.forEach { purchase ->
        // Acknowledge the purchase if it hasn't already been acknowledged
        if (!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // If caregiver is unpaired, report an error
            if (billingManager.pairingInfo.isPaired) {
                // Verify the purchase with the backend, create its record and acknowledge it
                billingManager.backendHelper.verifyPurchaseCreateRecordAndAcknowledge(
                        billingManager.pairingInfo.pairingRecord!!.caregiver_firebase_id,
                        billingManager.pairingInfo.pairingRecord!!.patient_firebase_id,
                        purchase.skus[0],
                        purchase.purchaseToken)
            } else {
                // Without pairing there is no record to send, so the purchase is logged and
                // reported but not acknowledged here.
                billingManager.appLogger.e(getLOG_TAG(this), "Purchase confirmation came when Caregiver is un-paired!!")
                Firebase.crashlytics.recordException(IllegalStateException("Purchase confirmation came when Caregiver is un-paired!!"))
            }
        }
    }
}

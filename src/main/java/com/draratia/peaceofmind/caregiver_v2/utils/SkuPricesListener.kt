/*
 * Collects display prices for subscription levels from a SKU details query and hands them to a
 * suspended coroutine. Each returned SKU that maps to a known SubscriptionLevel writes its price
 * into the caller's map, keyed by that level's user string. On success, the same map the caller
 * passed in is resumed. On a non-OK code, a null or empty list, or an exception, the pending
 * subscription change flag is cleared and the coroutine resumes with null.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SkuPricesListener(
        private val billingManager: BillingManager,
        private val continuation: Continuation<HashMap<String, String>?>,
        private val billingPrices: HashMap<String, String>
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                !skuDetailsList.isNullOrEmpty()
        ) {
            try {
                for (skuDetails in skuDetailsList) {
                    // SKUs for which getBySku gives null are skipped, so their prices are not
                    // stored.
                    SubscriptionLevel.getBySku(skuDetails.sku)?.let {
                        // If two SKUs map to the same level, the later price overwrites the
                        // earlier one.
                        billingPrices[it.getUserString()] = skuDetails.price
                    }
                }
                continuation.resume(billingPrices)
                billingManager.appLogger.d(getLOG_TAG(billingManager), "we get all prices here = $billingPrices")
            } catch (e: Exception) {
                billingManager.appLogger.e(e, getLOG_TAG(billingManager),"_hasPendingSubscriptionChange set to false: Exception when calling querySkuDetailsAsync ")
                val message = "Price list of ${skuDetailsList.size} was returned but it did not contain all price levels"
                Firebase.crashlytics.log(message)
                Firebase.crashlytics.recordException(e)
                billingManager.repSubscriptionInfo.setPendingSubscriptionChange(false)
                // The caller receives null rather than a partly filled map when an exception
                // occurs.
                continuation.resume(null)
            }
        } else {
            billingManager.appLogger.w(
                    getLOG_TAG(billingManager),
                    "_hasPendingSubscriptionChange set to false: Failure querying for SKU details with response code ${billingResult.responseCode}.")
            billingManager.repSubscriptionInfo.setPendingSubscriptionChange(false)
            continuation.resume(null)
        }
    }
}

/*
 * Delivers the details of one subscription SKU to a suspended coroutine. The listener is built
 * with the SKU name being sought. When the billing library calls back, it either resumes with a
 * success holding the matching SkuDetails or, on a non-OK code or a null or empty list, clears the
 * pending subscription change flag and resumes with a failure.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SkuDetailsListener(
        private val billingManager: BillingManager,
        private val continuation: Continuation<PMResult<SkuDetails>>,
        private val subscriptionSkuName: String) : SkuDetailsResponseListener {
    /**
     * Resumes with the SKU details matching the requested subscription SKU
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult,
                                      skuDetailsList: List<SkuDetails>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                !skuDetailsList.isNullOrEmpty()) {
            // Picks the entry whose sku equals the requested name and ignores any other SKUs in
            // the response.
            val skuDetails = skuDetailsList.first { it.sku == subscriptionSkuName }
            billingManager.appLogger.v(
                    getLOG_TAG(billingManager),
                    "Downloaded $skuDetails for subscription level $subscriptionSkuName."
            )
            continuation.resume(PMResult.success(skuDetails))
        } else {
            billingManager.appLogger.w(
                    getLOG_TAG(billingManager),
                    "_hasPendingSubscriptionChange set to false: Failure querying for SKU details. Response code ${billingResult.responseCode}")
            // The pending subscription change flag is cleared on this failure path, as the warning
            // above states.
            billingManager.repSubscriptionInfo.setPendingSubscriptionChange(false)
            continuation.resume(PMResult.failure(Throwable("Failure querying for SKU details")))
        }
    }

}

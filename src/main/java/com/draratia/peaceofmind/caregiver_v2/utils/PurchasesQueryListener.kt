/*
 * Turns the billing library's callback for a purchases query into the result of a suspended
 * coroutine. When the callback fires, it logs how many purchases came back. It then passes the
 * billing result and the list to the billing manager's processQueryPurchasesResult and resumes the
 * cancellable continuation with whatever that returns.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

internal class PurchasesQueryListener(
        private val billingManager: BillingManager,
        private val scope: CoroutineScope,
        private val continuation: CancellableContinuation<PMResult<Purchase>>) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult,
                                          purchases: MutableList<Purchase>) {
        // The scope is used only to build the log tag.
        billingManager.appLogger.i(getLOG_TAG(scope),
                "queryPurchasesAsync returned result $billingResult with ${purchases.size} purchases")

        continuation.resume(billingManager.processQueryPurchasesResult(billingResult, purchases))
    }
}

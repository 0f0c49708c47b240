/*
 * Resumes a suspended coroutine with true once the billing library answers a purchase-history
 * query.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ClearPurchaseLocalCacheListener(private val cont: Continuation<Boolean>) :
        PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistory: MutableList<PurchaseHistoryRecord>?) {
        // The result code and history records are ignored, so true means only that the query
        // finished.
        cont.resume(true)
    }
}

/*
 * Passes a purchase result to billingManager to show its alert in the fragment's context, just as
 * showBuySubscriptionResult does.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager

internal fun SubscriptionsFragmentDialog.showNotifyBillingResult(result: BillingManager.PurchaseResult) {
    billingManager.showBillingResultAlert(result, requireContext())
}

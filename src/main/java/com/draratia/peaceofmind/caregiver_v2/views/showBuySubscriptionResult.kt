/*
 * Passes a purchase result to billingManager, which shows its alert in the fragment's context.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager

internal fun SubscriptionsFragmentDialog.showBuySubscriptionResult(result: BillingManager.PurchaseResult) {
    billingManager.showBillingResultAlert(result, requireContext())
}

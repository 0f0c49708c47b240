/*
 * Shows the billing-unsupported alert with the exception's message, or an empty one if it has
 * none, then disables the subscription card.
 */
package com.draratia.peaceofmind.caregiver_v2.views

internal fun SubscriptionsFragmentDialog.showBillingNotSupported(exception: IllegalStateException) {
    billingManager.showBillingNotSupportedAlert(requireActivity(), exception.localizedMessage ?: "")
    enableDisableSubscriptionCard(false)
}

/*
 * Asks billingManager to move to the given subscription level, passing the current purchase if
 * there is one, and waits for the result before showing its alert.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.android.billingclient.api.Purchase
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SubscriptionsFragmentDialog.changeSubscriptionAndNotify(level: SubscriptionLevel, purchase: Purchase?) {
    val result = billingManager.changeSubscription(level, purchase, requireActivity())
    // The alert is a UI dialog, so it is shown on the main dispatcher whatever thread the change
    // returned on.
    withContext(Dispatchers.Main) {
        billingManager.showBillingResultAlert(result, requireContext())
    }
}

/*
 * Shows an alert saying the current subscription could not be fetched. The dialog cannot be
 * cancelled and is kept in lastDialog until OK is pressed. The failure is logged only when OK is
 * pressed, not when the alert appears.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import androidx.appcompat.app.AlertDialog

import com.android.billingclient.api.Purchase
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult

import kotlinx.coroutines.CoroutineScope

internal fun SubscriptionsFragmentDialog.showCurrentSubscriptionFailureAlert(result: PMResult<Purchase>, scope: CoroutineScope) {
    lastDialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.failed_to_current_subscription_text)
        .setPositiveButton(context?.getString(R.string.ok)) { dialog, _ ->
            appLogger.e(result.exceptionOrNull() ?: IllegalStateException("Failed to get current subscription info"), scope.LOG_TAG, "BillingManager: Failed to get the new subscription info")
            dialog.dismiss()
            lastDialog = null
        }
        .setCancelable(false)
        .show()
}

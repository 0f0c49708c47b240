/*
 * Logs a warning that the requested and current levels match, then shows an alert that cannot be
 * cancelled and is kept in lastDialog until OK dismisses it.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import androidx.appcompat.app.AlertDialog

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

import kotlinx.coroutines.CoroutineScope

internal fun SubscriptionsFragmentDialog.showSameSubscriptionAlert(scope: CoroutineScope) {
    appLogger.w(scope.LOG_TAG, "BillingManager: Requested and current subscription levels are the same")
    lastDialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.failed_to_request_subscription_text)
        .setPositiveButton(context?.getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            // Clearing lastDialog on dismiss leaves no reference to the closed dialog.
            lastDialog = null
        }
        .setCancelable(false)
        .show()
}

/*
 * Fetches subscription prices through the dialog's price repository on the caller's dispatcher,
 * then switches to the main dispatcher to update the dialog: it either hands over the prices and
 * enables the subscription card, or reports that billing is not supported.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setupPricesForRegion(scope: CoroutineScope, dialog: SubscriptionsFragmentDialog) {
    dialog.appLogger.v(
        scope.LOG_TAG,
        "setupPricesForRegion:inside making the firestore call thread ${Thread.currentThread()}"
    )
    var pricesMap: Map<String, String>?
    try {
        // This call runs on whatever dispatcher the caller chose, and the log line above records
        // that thread; the returned map may be null.
        pricesMap = dialog.subPricesRepository.getPricesFromBillingManager()
        withContext(Dispatchers.Main) {
            // The map is passed on even when null, and setupPricesOrShowFailure receives the
            // main-dispatcher CoroutineScope as its second argument.
            dialog.setupPricesOrShowFailure(pricesMap, this)
            dialog.enableDisableSubscriptionCard(true)
        }
    } catch (e: IllegalStateException) {
        withContext(Dispatchers.Main) {
            dialog.showBillingNotSupported(e)
        }
    }
}

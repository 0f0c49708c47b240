/*
 * Applies a loaded price map to the dialog, or shows the failure alert when the map is null.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

import kotlinx.coroutines.CoroutineScope

internal fun SubscriptionsFragmentDialog.setupPricesOrShowFailure(mapOfPrices: Map<String, String>?, scope: CoroutineScope) {
    if (mapOfPrices == null) {
        showFailureAlert()
    } else {
        // Logs the calling thread, so it can be checked which thread setupPrices runs on.
        appLogger.v(
            scope.LOG_TAG,
            "setupPricesForRegion:Dispatchers.Main  thread ${Thread.currentThread()}"
        )
        setupPrices(mapOfPrices)
    }
}

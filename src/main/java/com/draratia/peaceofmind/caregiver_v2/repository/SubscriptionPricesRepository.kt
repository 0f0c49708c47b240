package com.draratia.peaceofmind.caregiver_v2.repository

import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionPricesRepository(val appLogger: AppLogger):KoinComponent
{
    private val billingManager: BillingManager by inject()

    /**
     *      Return a map of skuid .. to Price.  If repo has cached value just returns it.
     */
    private var mapOfPrices: Map<String, String>? = null
    suspend fun getPricesFromBillingManager(): Map<String, String>?
    {
        // A null or empty map is not cached, so a failed or empty load is retried on the next call
        // instead of being returned forever.
        if(mapOfPrices?.isNotEmpty() == true)
        {
            appLogger.d(LOG_TAG, "SubPrices: We have already prices returning map of prices = $mapOfPrices")
            return mapOfPrices
        }

        //  After loading it remember our map or prices and return it to all the callers
        appLogger.d(LOG_TAG, "SubPrices: calling pricesMap from Firestore")
        // Only a non-empty result short-circuits later calls.
        val map = billingManager.getPricesFromSkuDetails()
        mapOfPrices = map
        return mapOfPrices
    }
}

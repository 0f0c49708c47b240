/*
 * Wraps a Koin lookup of BillingManager in a function object that resolves it only when invoked.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BillingManagerProvider(private val callbacks : ComponentCallbacks,
                             private val qualifier : Qualifier?,
                             private val parameters : (() -> ParametersHolder)?) : () -> BillingManager {
    /**
     * Each call asks the Koin scope of the stored ComponentCallbacks for BillingManager,
     * forwarding the nullable qualifier and the parameter factory as given.
     */
    override fun invoke(): BillingManager = callbacks.getKoinScope().get(BillingManager::class,qualifier,parameters)
}

/*
 * Resolves BillingManager through Koin whenever it is invoked, so the lookup happens when the
 * function is called rather than when the provider is built.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BillingManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BillingManager {
    /**
     * Koin's get throws if no matching definition is registered for this qualifier.
     */
    override fun invoke(): BillingManager =
        callbacks.getKoinScope()
            .get<BillingManager>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

/*
 * Deferred lookup of a BillingManager. Invoking it asks the component's Koin scope for the
 * definition matching the stored qualifier and parameters.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BillingManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> BillingManager {
    override fun invoke(): BillingManager {
        // Nothing is cached here, so every invoke goes back to Koin for the instance.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

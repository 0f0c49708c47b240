/*
 * Resolves a BillingManager from the Koin scope of an Android component, wrapped as a no-argument
 * function so the lookup can be deferred until it is called.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BillingManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<BillingManager> {
    /**
     * Nothing is cached here, so each call asks Koin again.
     */
    override fun invoke(): BillingManager = callbacks.getKoinScope().get(
        BillingManager::class,
        qualifier,
        parameters,
    )
}

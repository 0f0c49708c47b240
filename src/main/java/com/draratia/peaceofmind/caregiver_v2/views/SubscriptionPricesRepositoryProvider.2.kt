/*
 * Wraps a Koin lookup of SubscriptionPricesRepository in a function object that resolves it only
 * when invoked.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.SubscriptionPricesRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SubscriptionPricesRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SubscriptionPricesRepository {
    /**
     * Each call asks the Koin scope of the stored ComponentCallbacks for
     * SubscriptionPricesRepository, forwarding the nullable qualifier and parameter factory
     * unchanged.
     */
    override fun invoke(): SubscriptionPricesRepository = callbacks.getKoinScope().get(SubscriptionPricesRepository::class, qualifier, parameters)
}

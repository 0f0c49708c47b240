/*
 * Wraps retrieval of SubscriptionPricesRepository from Koin in a callable object. Invoking it
 * resolves the repository from the component's scope, applying the qualifier and the optional
 * parameter definition supplied when the provider was created.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.SubscriptionPricesRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SubscriptionPricesRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SubscriptionPricesRepository {
    override fun invoke(): SubscriptionPricesRepository =
        callbacks.getKoinScope()
            .get<SubscriptionPricesRepository>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

/*
 * Gives lazy access to LocalDataCache through a zero-argument function that asks the component's
 * Koin scope for it. Null parameters mean no injection arguments, and a null qualifier picks the
 * default definition.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LocalDataCacheProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> LocalDataCache {
    override fun invoke(): LocalDataCache =
        callbacks.getKoinScope()
            .get<LocalDataCache>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

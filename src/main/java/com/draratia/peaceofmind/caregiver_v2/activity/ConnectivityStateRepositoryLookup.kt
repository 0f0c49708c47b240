/*
 * Wraps a Koin lookup of ConnectivityStateRepository in a Function0 that holds the component whose
 * scope is searched, plus an optional qualifier and parameter supplier.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ConnectivityStateRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<ConnectivityStateRepository> {
    /**
     * A null qualifier selects the unqualified definition, and a null parameters supplier passes
     * no injection parameters.
     */
    override fun invoke(): ConnectivityStateRepository =
        callbacks.getKoinScope().get(
            ConnectivityStateRepository::class,
            qualifier,
            parameters,
        )
}

/*
 * Wraps a Koin lookup of ConnectivityStateRepository in a function object, so the repository is
 * resolved only when invoke is called.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConnectivityStateRepositoryProvider(private val callbacks : ComponentCallbacks,
                                          private val qualifier : Qualifier?,
                                          private val parameters : (() -> ParametersHolder)?) : () -> ConnectivityStateRepository {
    /**
     * Each call asks the Koin scope reached through the stored ComponentCallbacks for
     * ConnectivityStateRepository, forwarding the nullable qualifier and parameter factory
     * unchanged.
     */
    override fun invoke(): ConnectivityStateRepository = callbacks.getKoinScope().get(ConnectivityStateRepository::class,qualifier,parameters)
}

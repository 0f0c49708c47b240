/*
 * Wraps a Koin lookup of BackendHelper in a function object, so resolution is deferred until
 * invoke runs.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BackendHelperProvider(private val callbacks : ComponentCallbacks,
                            private val qualifier : Qualifier?,
                            private val parameters : (() -> ParametersHolder)?) : () -> BackendHelper {
    /**
     * Each call asks the Koin scope of the stored ComponentCallbacks for BackendHelper, forwarding
     * the nullable qualifier and the parameter factory unchanged.
     */
    override fun invoke(): BackendHelper = callbacks.getKoinScope().get(BackendHelper::class,qualifier,parameters)
}

/*
 * Wraps a Koin lookup of SharedSettings in a function object that resolves it only when invoked.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SharedSettingsProvider(private val callbacks : ComponentCallbacks,
                             private val qualifier : Qualifier?,
                             private val parameters : (() -> ParametersHolder)?) : () -> SharedSettings {
    /**
     * Each call asks the Koin scope of the stored ComponentCallbacks for SharedSettings,
     * forwarding the nullable qualifier and parameter factory unchanged.
     */
    override fun invoke(): SharedSettings = callbacks.getKoinScope().get(SharedSettings::class,qualifier,parameters)
}

/*
 * Turns a Koin lookup of AppPreferences into a () -> AppPreferences, so it can be passed wherever
 * a zero-argument factory such as lazy is expected.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppPreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppPreferences {
    /**
     * Each call goes back to the Koin scope; a null qualifier selects the unqualified definition.
     */
    override fun invoke(): AppPreferences =
        callbacks.getKoinScope()
            .get<AppPreferences>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

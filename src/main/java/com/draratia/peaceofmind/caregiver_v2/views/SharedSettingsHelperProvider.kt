/*
 * Resolves SharedSettingsHelper through the component's Koin scope each time the function is
 * invoked. The stored qualifier chooses among named definitions, and the optional parameters are
 * passed through to the definition's constructor arguments.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SharedSettingsHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SharedSettingsHelper {
    override fun invoke(): SharedSettingsHelper =
        callbacks.getKoinScope()
            .get<SharedSettingsHelper>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

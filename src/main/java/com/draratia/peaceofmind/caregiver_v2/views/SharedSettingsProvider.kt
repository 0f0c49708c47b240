/*
 * Lets callers defer obtaining SharedSettings until it is needed by calling this function, which
 * asks Koin for the instance with the stored qualifier and parameters.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SharedSettingsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SharedSettings {
    /**
     * Nothing is memoised here; repeated calls repeat the lookup.
     */
    override fun invoke(): SharedSettings =
        callbacks.getKoinScope()
            .get<SharedSettings>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

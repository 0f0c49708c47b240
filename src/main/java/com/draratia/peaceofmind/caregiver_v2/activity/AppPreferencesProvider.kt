/*
 * Function object that fetches AppPreferences from the Koin scope of the given component, using
 * the stored qualifier and optional parameters, whenever it is called.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppPreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> AppPreferences {
    override fun invoke(): AppPreferences {
        // A null qualifier selects the default AppPreferences definition. A null factory supplies
        // no injection parameters.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

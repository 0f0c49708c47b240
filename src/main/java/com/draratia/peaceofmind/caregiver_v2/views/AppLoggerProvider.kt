/*
 * Wraps a Koin lookup of AppLogger in a zero-argument function. Each call resolves the logger
 * again from the given component's Koin scope, using the stored qualifier and parameters, and
 * keeps no cached copy.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppLoggerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppLogger {
    override fun invoke(): AppLogger =
        callbacks.getKoinScope()
            .get<AppLogger>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

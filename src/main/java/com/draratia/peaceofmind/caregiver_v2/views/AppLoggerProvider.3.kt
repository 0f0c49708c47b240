/*
 * Wraps a Koin lookup of AppLogger in a function object, so the logger is resolved only when
 * invoke is called.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppLoggerProvider(private val callbacks : ComponentCallbacks,
                        private val qualifier : Qualifier?,
                        private val parameters : (() -> ParametersHolder)?) : () -> AppLogger {
    /**
     * Each call looks AppLogger up in the Koin scope of the given ComponentCallbacks, passing the
     * qualifier and parameter factory through, either of which may be null.
     */
    override fun invoke(): AppLogger = callbacks.getKoinScope().get(AppLogger::class,qualifier,parameters)
}

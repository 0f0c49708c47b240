/*
 * Resolves an AppLogger from Koin only when invoked, passing the stored qualifier and parameters
 * on each call.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppLoggerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppLogger {
    override operator fun invoke(): AppLogger {
        // A scoped component uses its own scope; any other falls back to the root scope.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(AppLogger::class, qualifier, parameters)
    }
}

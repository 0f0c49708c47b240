/*
 * Lazily resolves a BackendHelper through Koin: every invoke looks it up again with the stored
 * qualifier and optional parameters factory.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BackendHelperProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BackendHelper {
    override operator fun invoke(): BackendHelper {
        // Scope choice is a KoinScopeComponent's own scope, otherwise Koin's root scope, so
        // non-scoped callers still resolve.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(BackendHelper::class, qualifier, parameters)
    }
}

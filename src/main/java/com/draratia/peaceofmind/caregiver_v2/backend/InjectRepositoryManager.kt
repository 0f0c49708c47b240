/*
 * Looks up the RepositoryManager through Koin. A scope-aware component supplies its own scope, and
 * any other component falls back to the root scope of its Koin instance, so both kinds of caller
 * share one entry point.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.repository.RepositoryManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
inline fun injectRepositoryManager(
    component: KoinComponent,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): RepositoryManager {
    val scope = when {
        component is KoinScopeComponent -> component.scope
        else -> {
            val koin = component.getKoin()
            // Access the rootScope property of ScopeRegistry
            koin.scopeRegistry.rootScope
        }
    }
    // The qualifier and parameters pass through unchanged to the scope lookup.
    return scope.get<RepositoryManager>(qualifier, parameters)
}

/*
 * Returns RepPartialPairingRecords from Koin on invocation; because lookup repeats on every call,
 * whether callers share one instance depends on how the definition is registered.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepPartialPairingRecordsProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RepPartialPairingRecords {
    override operator fun invoke(): RepPartialPairingRecords {
        // Uses the component's scope when it is a KoinScopeComponent, else the root scope.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(RepPartialPairingRecords::class, qualifier, parameters)
    }
}

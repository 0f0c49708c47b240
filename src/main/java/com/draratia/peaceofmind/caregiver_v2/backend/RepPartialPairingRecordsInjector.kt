/*
 * Resolves RepPartialPairingRecords from Koin on every invoke: a KoinScopeComponent resolves from
 * its own scope, any other component from the root scope of its Koin instance, forwarding the
 * qualifier and parameter definition to get.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RepPartialPairingRecordsInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<RepPartialPairingRecords> {
    override fun invoke(): RepPartialPairingRecords = 
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(RepPartialPairingRecords::class, qualifier, function)
}

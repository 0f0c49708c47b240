/*
 * Resolves RepPairingInfoCaregiver from Koin each time it is invoked: a component that is a
 * KoinScopeComponent uses its own scope, any other uses its Koin root scope, and the qualifier and
 * parameter definition pass straight through to get.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RepPairingInfoCaregiverInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<RepPairingInfoCaregiver> {
    override fun invoke(): RepPairingInfoCaregiver = 
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(RepPairingInfoCaregiver::class, qualifier, function)
}

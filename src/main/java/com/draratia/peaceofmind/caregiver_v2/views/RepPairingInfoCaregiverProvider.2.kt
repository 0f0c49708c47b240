/*
 * Acts as a deferred getter for RepPairingInfoCaregiver, fetching it from Koin each time it is
 * invoked with the qualifier and parameters given at construction.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepPairingInfoCaregiverProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RepPairingInfoCaregiver {
    override operator fun invoke(): RepPairingInfoCaregiver {
        // Falls back to the root scope when the component defines no scope of its own.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(RepPairingInfoCaregiver::class, qualifier, parameters)
    }
}

/*
 * Resolves RepPairingInfoCaregiver from the Koin scope of the given ComponentCallbacks at the
 * moment of invocation. The same qualifier and parameters are used on every call, and this class
 * does not hold or reuse a previously returned instance.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RepPairingInfoCaregiverProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> RepPairingInfoCaregiver {
    override fun invoke(): RepPairingInfoCaregiver =
        callbacks.getKoinScope()
            .get<RepPairingInfoCaregiver>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

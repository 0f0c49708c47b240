/*
 * Provider for RepPairingInfoCaregiver. Calling it fetches the repository from the Koin scope
 * belonging to the given component, using the stored qualifier and parameters.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepPairingInfoCaregiverProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> RepPairingInfoCaregiver {
    override fun invoke(): RepPairingInfoCaregiver {
        // The scope is read from the component on every call, so the lookup uses whatever scope
        // the component has at that moment.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

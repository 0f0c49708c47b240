/*
 * On each call, obtains the RepPartialPairingRecords repository from the component's Koin scope,
 * forwarding the optional qualifier and parameters factory.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepPartialPairingRecordsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> RepPartialPairingRecords {
    override fun invoke(): RepPartialPairingRecords {
        // Both extra arguments may be null. In that case the unqualified definition is requested
        // without parameters.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

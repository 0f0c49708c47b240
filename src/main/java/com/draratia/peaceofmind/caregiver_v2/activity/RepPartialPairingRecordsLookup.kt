/*
 * Supplies RepPartialPairingRecords from the Koin scope of the held ComponentCallbacks, so the
 * dependency is obtained when invoked instead of at construction.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class RepPartialPairingRecordsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<RepPartialPairingRecords> {
    /**
     * A null qualifier targets the unqualified definition, and a null parameter supplier means no
     * injection parameters.
     */
    override fun invoke(): RepPartialPairingRecords = callbacks.getKoinScope().get(
        RepPartialPairingRecords::class,
        qualifier,
        parameters,
    )
}

/*
 * Wraps a Koin lookup of RepPairingInfoCaregiver in a function object, so the repository is
 * resolved only when invoke is called.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepPairingInfoCaregiverProvider(private val callbacks : ComponentCallbacks,
                                      private val qualifier : Qualifier?,
                                      private val parameters : (() -> ParametersHolder)?) : () -> RepPairingInfoCaregiver {
    /**
     * Each call asks the Koin scope of the stored ComponentCallbacks for RepPairingInfoCaregiver,
     * forwarding the nullable qualifier and parameter factory unchanged.
     */
    override fun invoke(): RepPairingInfoCaregiver = callbacks.getKoinScope().get(RepPairingInfoCaregiver::class,qualifier,parameters)
}

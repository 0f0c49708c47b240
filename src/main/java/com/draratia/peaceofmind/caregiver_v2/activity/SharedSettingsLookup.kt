/*
 * Supplies SharedSettings by querying the Koin scope of the stored ComponentCallbacks whenever it
 * is invoked, passing on the optional qualifier and parameter supplier.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SharedSettingsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<SharedSettings> {
    /**
     * Nothing is cached, so each call goes back to Koin.
     */
    override fun invoke(): SharedSettings = callbacks.getKoinScope().get(
        SharedSettings::class,
        qualifier,
        parameters,
    )
}

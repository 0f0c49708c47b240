/*
 * Fetches PMRemoteConfig through Koin using the scope of the stored component; the qualifier and
 * parameters are passed to Koin's get as given.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PMRemoteConfigLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<PMRemoteConfig> {
    /**
     * Nothing is cached here, so every invoke does a fresh lookup.
     */
    override fun invoke(): PMRemoteConfig = callbacks.getKoinScope().get(
        PMRemoteConfig::class,
        qualifier,
        parameters,
    )
}

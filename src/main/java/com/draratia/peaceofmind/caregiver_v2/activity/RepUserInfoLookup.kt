/*
 * Resolves RepUserInfo from Koin through the given component's scope, wrapped as a Function0 so
 * resolution runs only when it is invoked.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class RepUserInfoLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<RepUserInfo> {
    /**
     * Repeated calls repeat the lookup; whether they share an instance depends on the Koin
     * definition.
     */
    override fun invoke(): RepUserInfo = callbacks.getKoinScope().get(
        RepUserInfo::class,
        qualifier,
        parameters,
    )
}

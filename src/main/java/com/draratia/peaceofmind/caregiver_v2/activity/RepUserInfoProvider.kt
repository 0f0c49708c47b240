/*
 * Function object that resolves RepUserInfo from the given component's Koin scope on demand,
 * forwarding its qualifier and parameters.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepUserInfoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> RepUserInfo {
    override fun invoke(): RepUserInfo {
        // The lookup happens here, at invoke time, not when the provider is built.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

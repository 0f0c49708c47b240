/*
 * Callable that retrieves a RepPairingRequestInfo from the Koin scope of the component it wraps,
 * using the qualifier and parameters given at construction.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.repository.RepPairingRequestInfo
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepPairingRequestInfoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> RepPairingRequestInfo {
    override fun invoke(): RepPairingRequestInfo {
        // Koin decides the instance: a single definition yields a shared one, while a factory
        // definition yields a new one per call.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

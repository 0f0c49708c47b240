/*
 * Creates a NetworkStateHelperShared from the Context and AppLogger found in the requesting Koin
 * scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.NetworkStateHelperShared
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkStateHelperSharedDefinition : Function2<Scope, ParametersHolder, NetworkStateHelperShared> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkStateHelperShared {
        // Both lookups must succeed before construction, because get throws when a type has no
        // definition. Caller-supplied parameters play no part in the result.
        return NetworkStateHelperShared(
            context = scope.get<Context>(),
            appLogger = scope.get<AppLogger>()
        )
    }
}

/*
 * Constructs a PMAnalyticsHelper for Koin, resolving its Context and AppLogger from the current
 * scope and ignoring parameters.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PMAnalyticsHelperDefinition : Function2<Scope, ParametersHolder, PMAnalyticsHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PMAnalyticsHelper {
        // The same Context and AppLogger types also feed the network helper definition, so both
        // helpers draw on whatever instances the scope holds.
        return PMAnalyticsHelper(
            context = scope.get<Context>(),
            appLogger = scope.get<AppLogger>()
        )
    }
}

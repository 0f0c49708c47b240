/*
 * Builds a PairingHelper for Koin out of four resolved dependencies. One of them is a
 * PMAnalyticsHelper, the type that PMAnalyticsHelperDefinition constructs.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.utils.PairingHelper
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairingHelperDefinition : Function2<Scope, ParametersHolder, PairingHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PairingHelper {
        // Resolving this helper can therefore trigger creation of the analytics helper and
        // BackendHelper first, and a missing definition for any of the four types makes get throw.
        return PairingHelper(
            appLogger = scope.get<AppLogger>(),
            pmAnalyticsHelper = scope.get<PMAnalyticsHelper>(),
            backendHelper = scope.get<BackendHelper>(),
            context = scope.get<Context>()
        )
    }
}

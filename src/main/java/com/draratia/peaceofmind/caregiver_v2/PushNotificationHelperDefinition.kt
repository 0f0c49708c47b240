/*
 * Assembles a PushNotificationHelper for Koin from six collaborators, all taken from the
 * requesting scope. The parameters holder is never used.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.PushNotificationHelper
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushNotificationHelperDefinition : Function2<Scope, ParametersHolder, PushNotificationHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushNotificationHelper {
        // The helper's prefs argument receives the AppPreferences instance. Its analytics
        // dependency is the PMAnalyticsHelper type built by PMAnalyticsHelperDefinition. Every one
        // of the six types needs a definition reachable from this scope, otherwise get throws
        // before the helper exists.
        return PushNotificationHelper(
            appLogger = scope.get<AppLogger>(),
            prefs = scope.get<AppPreferences>(),
            backendHelper = scope.get<BackendHelper>(),
            repUserInfo = scope.get<RepUserInfo>(),
            repPairingInfoCaregiver = scope.get<RepPairingInfoCaregiver>(),
            pmAnalyticsHelper = scope.get<PMAnalyticsHelper>()
        )
    }
}

/*
 * Builds an EmailUtils for Koin by pulling its four collaborators out of the requesting scope, and
 * it matches Koin's definition signature so it can be registered directly.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.SystemInfoRepository
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailUtilsDefinition : Function2<Scope, ParametersHolder, EmailUtils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmailUtils {
        // Named arguments tie each resolved instance to its constructor slot. Each get throws if
        // the scope has no definition for that type, so all four must be registered, and the
        // parameters holder is never read.
        return EmailUtils(
            context = scope.get<Context>(),
            appLogger = scope.get<AppLogger>(),
            systemInfoRepository = scope.get<SystemInfoRepository>(),
            repSubscriptionInfo = scope.get<RepSubscriptionInfoCaregiver>()
        )
    }
}

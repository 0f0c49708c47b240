/*
 * Produces a SharedSettingsHelper for Koin by wrapping the SharedSettings instance resolved from
 * the scope, and injection parameters are ignored.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedSettingsHelperDefinition : Function2<Scope, ParametersHolder, SharedSettingsHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedSettingsHelper {
        // Construction depends on a SharedSettings definition being present, since get throws
        // otherwise.
        return SharedSettingsHelper(
            sharedSettings = scope.get<SharedSettings>()
        )
    }
}

/*
 * Creates SharedSettings with the scope's AppLogger. BackendHelperFactory passes it as the last
 * BackendHelper argument, so this definition must be present for the backend to build.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedSettingsFactory : Function2<Scope, ParametersHolder, SharedSettings> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SharedSettings {
        return SharedSettings(scope.get<AppLogger>())
    }
}

/*
 * Creates the PMRemoteConfig from the scope's AppLogger and EventBus plus a fixed boolean.
 * AppCommunicationHelperFactory and UpdateUtilsFactory both pull this config type from the scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig

import kotlin.jvm.functions.Function2

import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PMRemoteConfigFactory : Function2<Scope, ParametersHolder, PMRemoteConfig> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PMRemoteConfig {
        // The boolean is a literal, so every config built here gets false whatever the
        // ParametersHolder holds.
        return PMRemoteConfig(
            scope.get<AppLogger>(),
            scope.get<EventBus>(),
            false
        )
    }
}

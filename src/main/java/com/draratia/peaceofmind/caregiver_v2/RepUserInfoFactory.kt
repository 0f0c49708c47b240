/*
 * Provides the shared-library RepUserInfo, built with the scope's AppLogger. BackendHelperFactory
 * uses it here, taking it as its fifth constructor argument.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepUserInfoFactory : Function2<Scope, ParametersHolder, RepUserInfo> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RepUserInfo {
        return RepUserInfo(scope.get<AppLogger>())
    }
}

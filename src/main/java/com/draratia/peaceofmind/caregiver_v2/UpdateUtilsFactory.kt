/*
 * Builds UpdateUtils from the scope's Context and PMRemoteConfig. It therefore receives whatever
 * the PMRemoteConfig definition supplies, including that config's fixed false flag when it is
 * built by PMRemoteConfigFactory.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context

import com.draratia.peaceofmind.caregiver_v2.utils.UpdateUtils
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateUtilsFactory : Function2<Scope, ParametersHolder, UpdateUtils> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): UpdateUtils {
        return UpdateUtils(
            scope.get<Context>(),
            scope.get<PMRemoteConfig>()
        )
    }
}

/*
 * Builds an AppCommunicationHelper for Koin from the AppLogger and PMRemoteConfig already
 * registered in the resolving scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.sharedlibrary.communication.AppCommunicationHelper
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppCommunicationHelperFactory : Function2<Scope, ParametersHolder, AppCommunicationHelper> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AppCommunicationHelper {
        // Each scope.get resolves its own definition first, so a missing AppLogger or
        // PMRemoteConfig definition makes resolution throw before the helper exists.
        return AppCommunicationHelper(
            scope.get<AppLogger>(),
            scope.get<PMRemoteConfig>()
        )
    }
}

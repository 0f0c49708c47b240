/*
 * Serves IBackendWatches by resolving BackendHelper from the scope and returning it upcast, so no
 * separate object is built here; callers get whatever the BackendHelper definition yields.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.sharedlibrary.communication.IBackendWatches

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BackendWatchesFactory : Function2<Scope, ParametersHolder, IBackendWatches> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): IBackendWatches = scope.get<BackendHelper>()
}

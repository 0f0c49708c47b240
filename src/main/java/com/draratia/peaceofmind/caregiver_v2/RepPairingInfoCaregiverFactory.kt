/*
 * Builds RepPairingInfoCaregiver from the scope's Context, AppLogger and BackendHelper.
 * BillingManagerFactory requests this repository too, so building a BillingManager passes through
 * here and through BackendHelper.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepPairingInfoCaregiverFactory : Function2<Scope, ParametersHolder, RepPairingInfoCaregiver> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RepPairingInfoCaregiver {
        // BackendHelper is resolved last, so a failure to build it surfaces only after the Context
        // and AppLogger lookups have succeeded.
        return RepPairingInfoCaregiver(
            scope.get<Context>(),
            scope.get<AppLogger>(),
            scope.get<BackendHelper>())
    }
}

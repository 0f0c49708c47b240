/*
 * Builds RepPartialPairingRecords from the scope's Context, AppLogger, BackendHelper and
 * AppPreferences. AppPreferences also feeds BackendHelper, so both receive whatever the
 * AppPreferences definition returns.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepPartialPairingRecordsFactory : Function2<Scope, ParametersHolder, RepPartialPairingRecords> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RepPartialPairingRecords {
        // Resolving BackendHelper here may construct it, which pulls in its own eight dependencies
        // before this repository exists.
        return RepPartialPairingRecords(
            scope.get<Context>(),
            scope.get<AppLogger>(),
            scope.get<BackendHelper>(),
            scope.get<AppPreferences>())
    }
}

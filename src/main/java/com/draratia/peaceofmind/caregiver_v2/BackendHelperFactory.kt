/*
 * Assembles a BackendHelper from eight dependencies pulled from the Koin scope: the Android
 * Context, logging, the EventBus, the local cache, the user and subscription repositories, and two
 * settings holders. Each scope.get resolves its own definition first, so all eight must be
 * registered before this one can be resolved.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger

import kotlin.jvm.functions.Function2

import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BackendHelperFactory : Function2<Scope, ParametersHolder, BackendHelper> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): BackendHelper {
        // BillingManagerFactory, RepPairingInfoCaregiverFactory, RepPartialPairingRecordsFactory
        // and BackendWatchesFactory all request BackendHelper, so any failed lookup here also
        // stops those from building.
        return BackendHelper(
            scope.get<Context>(),
            scope.get<AppLogger>(),
            scope.get<EventBus>(),
            scope.get<LocalDataCache>(),
            scope.get<RepUserInfo>(),
            scope.get<RepSubscriptionInfoCaregiver>(),
            scope.get<AppPreferences>(),
            scope.get<SharedSettings>()
        )
    }
}

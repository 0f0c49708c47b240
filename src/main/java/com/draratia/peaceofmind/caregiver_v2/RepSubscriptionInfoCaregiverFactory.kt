/*
 * Creates RepSubscriptionInfoCaregiver with only the scope's AppLogger. BackendHelperFactory and
 * BillingManagerFactory both request this repository, so it must be registered before either can
 * build.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepSubscriptionInfoCaregiverFactory : Function2<Scope, ParametersHolder, RepSubscriptionInfoCaregiver> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RepSubscriptionInfoCaregiver {
        return RepSubscriptionInfoCaregiver(scope.get<AppLogger>())
    }
}

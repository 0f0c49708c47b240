/*
 * Builds the BillingManager from the Context, the logger, the BackendHelper, the subscription and
 * pairing repositories, and the analytics helper, each looked up in the Koin scope. Resolving it
 * can therefore also trigger BackendHelper resolution, with its eight dependencies, when that
 * helper is not already available.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Billing manager factory
 *
 */
object BillingManagerFactory : Function2<Scope, ParametersHolder, BillingManager> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): BillingManager {
        // The Context comes from the scope, so it is whatever Context the Koin application
        // registered, not one passed in by the caller.
        return BillingManager(
            scope.get<Context>(),
            scope.get<AppLogger>(),
            scope.get<BackendHelper>(),
            scope.get<RepSubscriptionInfoCaregiver>(),
            scope.get<RepPairingInfoCaregiver>(),
            scope.get<PMAnalyticsHelper>()
        )
    }
}

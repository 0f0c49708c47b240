/*
 * Supplies RepDailySummary to Koin, built with the AppLogger from the same scope as its only
 * constructor argument; resolution fails if no AppLogger is registered.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.repository.RepDailySummary
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepDailySummaryFactory : Function2<Scope, ParametersHolder, RepDailySummary> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RepDailySummary {
        return RepDailySummary(scope.get<AppLogger>())
    }
}

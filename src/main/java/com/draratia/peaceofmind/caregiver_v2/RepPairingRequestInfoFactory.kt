/*
 * Provides RepPairingRequestInfo to Koin through its no-argument constructor. Unlike the other
 * factories here, it takes nothing from the scope and so cannot fail on a missing dependency.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.sharedlibrary.repository.RepPairingRequestInfo

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepPairingRequestInfoFactory : Function2<Scope, ParametersHolder, RepPairingRequestInfo> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RepPairingRequestInfo {
        return RepPairingRequestInfo()
    }
}

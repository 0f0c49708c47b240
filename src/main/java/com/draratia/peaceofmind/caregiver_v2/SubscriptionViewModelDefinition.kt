/*
 * Koin definition that builds a SubscriptionViewModel with no scope lookups.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionViewModelDefinition : Function2<Scope, ParametersHolder,
    SubscriptionViewModel> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): SubscriptionViewModel {
    // Every invocation returns a fresh instance, and injection parameters are ignored.
    return SubscriptionViewModel()
  }
}

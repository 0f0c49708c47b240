/*
 * Koin definition building a SleepQualityViewModel that needs nothing from the scope or its
 * parameters.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SleepQualityViewModelDefinition : Function2<Scope, ParametersHolder,
    SleepQualityViewModel> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): SleepQualityViewModel {
    // Nothing is cached here, so each call yields a separate instance.
    return SleepQualityViewModel()
  }
}

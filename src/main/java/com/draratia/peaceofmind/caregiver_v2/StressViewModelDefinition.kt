/*
 * Koin definition for a StressViewModel whose constructor needs no injected dependencies.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StressViewModelDefinition : Function2<Scope, ParametersHolder,
    StressViewModel> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): StressViewModel {
    // Returns a new instance each call and never reads parameterSet.
    return StressViewModel()
  }
}

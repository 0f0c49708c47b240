/*
 * Koin definition producing a PreferenceViewModel with no constructor arguments and no scope
 * lookups.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferenceViewModelDefinition : Function2<Scope, ParametersHolder,
    PreferenceViewModel> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): PreferenceViewModel {
    // Each call returns a new instance, and any parameters given at injection are ignored.
    return PreferenceViewModel()
  }
}

/*
 * Koin definition that creates a MapPanelViewModel without reading the scope, so no lookup can
 * fail here.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapPanelViewModelDefinition : Function2<Scope, ParametersHolder,
    MapPanelViewModel> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): MapPanelViewModel {
    // parameterSet is never read, so injected parameters are ignored.
    return MapPanelViewModel()
  }
}

/*
 * Koin definition that builds a DeviceViewModel with no dependencies to resolve.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceViewModelDefinition : Function2<Scope, ParametersHolder, DeviceViewModel> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): DeviceViewModel {
    // Each call makes a fresh instance, and any injected parameters are ignored.
    return DeviceViewModel()
  }
}

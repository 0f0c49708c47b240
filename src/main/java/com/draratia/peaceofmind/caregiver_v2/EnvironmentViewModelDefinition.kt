/*
 * Gives Koin a fresh EnvironmentViewModel that takes no constructor arguments, so the incoming
 * scope and parameters go unused.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnvironmentViewModelDefinition : Function2<Scope, ParametersHolder, EnvironmentViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnvironmentViewModel {
        return EnvironmentViewModel()
    }
}

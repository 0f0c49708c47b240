/*
 * Hands Koin a FitnessViewModel created with no dependencies, so neither the scope nor the
 * parameters are consulted.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FitnessViewModelDefinition : Function2<Scope, ParametersHolder, FitnessViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FitnessViewModel {
        return FitnessViewModel()
    }
}

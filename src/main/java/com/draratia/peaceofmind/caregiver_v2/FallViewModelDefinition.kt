/*
 * Supplies Koin with a new FallViewModel built with no arguments, so nothing is looked up in the
 * scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FallViewModelDefinition : Function2<Scope, ParametersHolder, FallViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FallViewModel {
        return FallViewModel()
    }
}

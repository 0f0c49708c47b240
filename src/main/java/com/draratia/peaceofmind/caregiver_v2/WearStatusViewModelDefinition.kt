/*
 * Supplies Koin with a WearStatusViewModel from its no-argument constructor, so nothing is
 * resolved from the incoming scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WearStatusViewModelDefinition : Function2<Scope, ParametersHolder, WearStatusViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WearStatusViewModel {
        return WearStatusViewModel()
    }
}

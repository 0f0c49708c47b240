/*
 * Creates a PatientActivityViewModel for Koin with no injected dependencies, so the supplied scope
 * and parameters are not read.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatientActivityViewModelDefinition : Function2<Scope, ParametersHolder, PatientActivityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PatientActivityViewModel {
        return PatientActivityViewModel()
    }
}

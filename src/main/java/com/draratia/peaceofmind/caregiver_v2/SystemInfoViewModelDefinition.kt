/*
 * Gives Koin a SystemInfoViewModel created with no arguments, without consulting the scope or the
 * parameters holder.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemInfoViewModelDefinition : Function2<Scope, ParametersHolder, SystemInfoViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemInfoViewModel {
        return SystemInfoViewModel()
    }
}

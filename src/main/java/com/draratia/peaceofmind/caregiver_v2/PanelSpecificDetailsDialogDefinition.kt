/*
 * Supplies Koin with a PanelSpecificDetailsDialog created through its no-argument constructor,
 * leaving the scope and parameters untouched.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.viewDetail.PanelSpecificDetailsDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PanelSpecificDetailsDialogDefinition : Function2<Scope, ParametersHolder, PanelSpecificDetailsDialog> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PanelSpecificDetailsDialog {
        return PanelSpecificDetailsDialog()
    }
}

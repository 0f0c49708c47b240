/*
 * Returns a new MapWrapper for Koin without reading the scope or any injection parameters.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.utils.MapWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapWrapperDefinition : Function2<Scope, ParametersHolder, MapWrapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MapWrapper {
        return MapWrapper()
    }
}

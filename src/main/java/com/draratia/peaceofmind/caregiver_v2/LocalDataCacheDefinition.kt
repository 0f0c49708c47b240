/*
 * Produces a LocalDataCache for Koin whose single constructor argument is the AppLogger resolved
 * from the requesting scope, while injection parameters are ignored.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalDataCacheDefinition : Function2<Scope, ParametersHolder, LocalDataCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalDataCache {
        return LocalDataCache(scope.get<AppLogger>())
    }
}

/*
 * Koin definition that builds a SystemInfoRepository from the AppLogger and LocalDataCache it
 * resolves from the calling scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.SystemInfoRepository
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemInfoRepositoryDefinition : Function2<Scope, ParametersHolder,
    SystemInfoRepository> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): SystemInfoRepository {
    // Both lookups pass no qualifier and follow the constructor's argument order, so a missing
    // definition for either type makes this call throw.
    return SystemInfoRepository(scope.get(AppLogger::class, null, null),
        scope.get(LocalDataCache::class, null, null))
  }
}

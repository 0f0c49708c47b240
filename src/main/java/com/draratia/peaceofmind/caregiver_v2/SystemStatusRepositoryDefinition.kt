/*
 * Koin definition that builds a SystemStatusRepository from the AppLogger and LocalDataCache
 * resolved in the calling scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.SystemStatusRepository
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemStatusRepositoryDefinition : Function2<Scope, ParametersHolder,
    SystemStatusRepository> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): SystemStatusRepository {
    // The logger goes first and the cache second, matching the constructor, and both lookups are
    // unqualified, so a missing definition for either type makes this throw.
    return SystemStatusRepository(scope.get(AppLogger::class, null, null),
        scope.get(LocalDataCache::class, null, null))
  }
}

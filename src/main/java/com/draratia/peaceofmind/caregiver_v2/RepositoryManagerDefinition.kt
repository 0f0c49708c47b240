/*
 * Koin definition that creates a RepositoryManager with no dependencies taken from the scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.repository.RepositoryManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryManagerDefinition : Function2<Scope, ParametersHolder,
    RepositoryManager> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): RepositoryManager {
    // A new manager comes from every call, and parameterSet goes unused.
    return RepositoryManager()
  }
}

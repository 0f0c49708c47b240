/*
 * Gives Koin an AppPreferences, built on the Context it resolves from the scope doing the
 * injection.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPreferencesDefinition : Function2<Scope, ParametersHolder,
    AppPreferences> {
  override fun invoke(scope: Scope, parameterSet: ParametersHolder): AppPreferences {
    // The lookup has no qualifier, so it throws if the scope has no plain Context definition.
    return AppPreferences(scope.get(Context::class, null, null))
  }
}

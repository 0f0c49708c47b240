/*
 * Supplies the app's default SharedPreferences by handing the scope's Context to androidx
 * PreferenceManager.getDefaultSharedPreferences.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedPreferencesFactory : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SharedPreferences {
        // The default preferences file is named after the package, so any Context registered for
        // this app leads to the same underlying file.
        return PreferenceManager.getDefaultSharedPreferences(scope.get<Context>())
    }
}

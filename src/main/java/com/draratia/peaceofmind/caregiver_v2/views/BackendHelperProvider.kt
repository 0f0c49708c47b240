/*
 * Supplies BackendHelper on demand by resolving it from the component's Koin scope. The qualifier
 * and parameters are fixed at construction and reused unchanged on every invocation, and the
 * instance comes from Koin each time.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BackendHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BackendHelper {
    override fun invoke(): BackendHelper =
        callbacks.getKoinScope()
            .get<BackendHelper>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

/*
 * Resolves a PMAnalyticsHelper lazily. Each invocation queries the component's Koin scope with the
 * qualifier and optional parameters captured at construction.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PMAnalyticsHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> PMAnalyticsHelper {
    override fun invoke(): PMAnalyticsHelper {
        // A parameters factory, when given, is evaluated by Koin during this lookup, not at
        // construction.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

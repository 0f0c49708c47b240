/*
 * Looks up an AppCommunicationHelper in the component's Koin scope each time it is invoked. The
 * optional qualifier and parameters factory are passed through to that lookup.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.communication.AppCommunicationHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppCommunicationHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> AppCommunicationHelper {
    override fun invoke(): AppCommunicationHelper {
        // Each call repeats the lookup. Whether the same instance comes back depends on how the
        // Koin definition is declared.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

/*
 * Supplies EmailUtils on demand by resolving it from the Koin scope tied to the given component,
 * passing the stored qualifier and parameters factory.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EmailUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> EmailUtils {
    override fun invoke(): EmailUtils {
        // Koin throws if the scope and its linked scopes hold no matching definition.
        return callbacks.getKoinScope().get(qualifier, function)
    }
}

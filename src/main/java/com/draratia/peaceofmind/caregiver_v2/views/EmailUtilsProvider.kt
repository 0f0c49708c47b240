/*
 * Wraps a Koin lookup of EmailUtils in a function object that resolves it only when invoked.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EmailUtilsProvider(private val callbacks : ComponentCallbacks,
                         private val qualifier : Qualifier?,
                         private val parameters : (() -> ParametersHolder)?) : () -> EmailUtils {
    /**
     * Each call asks the Koin scope of the stored ComponentCallbacks for EmailUtils, forwarding
     * the nullable qualifier and parameter factory unchanged.
     */
    override fun invoke(): EmailUtils = callbacks.getKoinScope().get(EmailUtils::class,qualifier,parameters)
}

/*
 * Supplies EmailUtils on demand from the Koin scope of the given ComponentCallbacks, passing the
 * stored qualifier and parameter supplier to Koin unchanged.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class EmailUtilsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<EmailUtils> {
    /**
     * The lookup happens when this is called, not when the object is constructed.
     */
    override fun invoke(): EmailUtils = callbacks.getKoinScope().get(
        EmailUtils::class,
        qualifier,
        parameters,
    )
}

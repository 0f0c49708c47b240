/*
 * Defers fetching UpdateUtils until call time by asking Koin for it in the scope of the stored
 * Android component.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.utils.UpdateUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class UpdateUtilsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<UpdateUtils> {
    /**
     * The qualifier and parameters are passed to Koin unchanged; null means none.
     */
    override fun invoke(): UpdateUtils = callbacks.getKoinScope().get(
        UpdateUtils::class,
        qualifier,
        parameters,
    )
}

/*
 * Resolves FirebaseUIManager from the Koin scope of an Android component, exposed as a Function0
 * so it can be passed to code that expects a plain supplier.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.sharedlibrary.login.FirebaseUIManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FirebaseUIManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<FirebaseUIManager> {
    /**
     * Each call repeats the lookup.
     */
    override fun invoke(): FirebaseUIManager = callbacks.getKoinScope().get(
        FirebaseUIManager::class,
        qualifier,
        parameters,
    )
}

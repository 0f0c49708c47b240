/*
 * Wraps a Koin lookup of RepSubscriptionInfoCaregiver in a function object, so the repository is
 * resolved only when invoke is called.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepSubscriptionInfoCaregiverProvider(private val callbacks : ComponentCallbacks,
                         private val qualifier : Qualifier?,
                         private val parameters : (() -> ParametersHolder)?) : () -> RepSubscriptionInfoCaregiver {
    /**
     * Each call asks the Koin scope of the stored ComponentCallbacks for
     * RepSubscriptionInfoCaregiver, forwarding the nullable qualifier and parameter factory
     * unchanged.
     */
    override fun invoke(): RepSubscriptionInfoCaregiver = callbacks.getKoinScope().get(RepSubscriptionInfoCaregiver::class,qualifier,parameters)
}

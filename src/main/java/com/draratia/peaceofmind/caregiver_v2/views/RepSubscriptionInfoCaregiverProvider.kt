/*
 * Produces RepSubscriptionInfoCaregiver by delegating to Koin's get on the component's scope. The
 * scope comes from getKoinScope, which uses the component's own scope if it has one and otherwise
 * the root scope.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RepSubscriptionInfoCaregiverProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> RepSubscriptionInfoCaregiver {
    override fun invoke(): RepSubscriptionInfoCaregiver =
        callbacks.getKoinScope()
            .get<RepSubscriptionInfoCaregiver>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

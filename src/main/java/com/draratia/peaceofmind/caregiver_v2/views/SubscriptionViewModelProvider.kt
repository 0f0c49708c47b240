/*
 * Obtains SubscriptionViewModel via getSharedViewModel, so the instance is tied to the fragment's
 * activity and shared with other fragments of that activity.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import androidx.fragment.app.Fragment
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SubscriptionViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SubscriptionViewModel {
    /**
     * Fails if the fragment is not yet attached to an activity.
     */
    override fun invoke(): SubscriptionViewModel =
        fragment.getSharedViewModel<SubscriptionViewModel>(
            qualifier = qualifier,
            parameters = parameters,
        )
}

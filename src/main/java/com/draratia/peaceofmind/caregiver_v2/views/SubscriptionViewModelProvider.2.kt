/*
 * Wraps Koin's getSharedViewModel for SubscriptionViewModel in a function object, so the fragment
 * obtains the ViewModel scoped to its host activity only when invoked.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SubscriptionViewModelProvider(private val fragment: Fragment, private val qualifier : Qualifier?, private val parameters : (() -> ParametersHolder)?) : () -> ViewModel {
    /**
     * The result is typed as plain ViewModel, so callers must cast it to SubscriptionViewModel;
     * qualifier and parameters are forwarded as given.
     */
    override fun invoke(): ViewModel = fragment.getSharedViewModel(qualifier, SubscriptionViewModel::class, parameters = parameters)
}

/*
 * Fetches PreferenceViewModel through Koin's getSharedViewModel, which scopes the view model to
 * the fragment's host activity rather than to the fragment, so every fragment of that activity
 * shares one instance.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import androidx.fragment.app.Fragment
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PreferenceViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PreferenceViewModel {
    /**
     * Needs the fragment attached to its activity when it is called.
     */
    override fun invoke(): PreferenceViewModel =
        fragment.getSharedViewModel<PreferenceViewModel>(
            qualifier = qualifier,
            parameters = parameters,
        )
}

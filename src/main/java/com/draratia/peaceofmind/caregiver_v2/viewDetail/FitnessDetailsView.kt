/*
 * Shows fitness details: each attach calls the base first, then inflates the data-binding layout
 * into this view. It binds the injected FitnessViewModel and reports the panel to analytics.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.draratia.peaceofmind.caregiver_v2.databinding.FitnessDetailsContentBinding
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FitnessDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDetailsView(context, attrs, defStyleAttr), KoinComponent {
    private val fitnessViewModel: FitnessViewModel by inject()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val binding: FitnessDetailsContentBinding = FitnessDetailsContentBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
        binding.viewmodel = fitnessViewModel
        // Without a lifecycle owner, binding expressions that read LiveData would not refresh when
        // the data changes.
        binding.lifecycleOwner = mLifecycleOwner

        panelAnalyticReport("FitnessDetailsView")
    }
}

/*
 * Shows the additional-info screen by inflating its data-binding layout and giving it two view
 * models: a system-info one scoped to this activity and an environment one from Koin.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.databinding.ActivityAdditionalInfoBinding
import com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdditionalInfoActivity : ActivityBase() {

    /**
     * Koin's viewModel() ties this instance to the activity's ViewModel store, so it survives
     * configuration changes.
     */
    private val systemInfoViewModel: SystemInfoViewModel by viewModel()
    /**
     * inject() lazily resolves this from the Koin container rather than the activity's ViewModel
     * store.
     */
    private val environmentViewModel: EnvironmentViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attach viewmodel to binding and layout for data binding
        val binding: ActivityAdditionalInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_additional_info)
        // Without a lifecycle owner, LiveData-bound expressions in the layout would not refresh.
        binding.lifecycleOwner = this
        binding.viewmodel = systemInfoViewModel
        binding.viewmodelEnvironment = environmentViewModel
    }
}

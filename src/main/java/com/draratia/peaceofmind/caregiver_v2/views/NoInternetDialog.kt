/*
 * A bottom-sheet dialog fragment that inflates its layout through view binding and dismisses
 * itself when the user taps the action view.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draratia.peaceofmind.caregiver_v2.databinding.FragmentNoInternetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NoInternetDialog : BottomSheetDialogFragment() {


    companion object {
        fun newInstance(): NoInternetDialog {
            return NoInternetDialog()
        }
    }

    /**
     * Set in onCreateView and valid only from then on; onViewCreated depends on that call order.
     */
    private lateinit var binding: FragmentNoInternetBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         // Inflates without a parent, so layout params declared on the XML root are not resolved
         // against the container.
         binding = FragmentNoInternetBinding.inflate(
             requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
         )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noInternetAction.setOnClickListener {
            dismiss()
        }
    }
}

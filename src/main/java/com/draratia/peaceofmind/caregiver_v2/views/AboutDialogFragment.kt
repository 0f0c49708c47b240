/*
 * Shows an about dialog whose layout is data-bound to the system-info view model, with a close
 * button and a button that opens an attributions dialog. The binding is set only in
 * onCreateDialog, and onCreateView returns that same root. Showing the attributions dismisses this
 * dialog and opens a second alert whose text views respond to link taps.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.databinding.AboutDialogBinding
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.childrenRecursiveSequence
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutDialogFragment() : DialogFragment() {
    private lateinit var aboutDialogBinding: AboutDialogBinding
    /**
     * Koin creates this view model scoped to this fragment, and the layout reads from it through
     * the binding.
     */
    private val systemInfoViewModel: SystemInfoViewModel by viewModel()
    private val appLogger: AppLogger by inject()

    companion object {
        fun newInstance(): AboutDialogFragment {
            return AboutDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent, because the AlertDialog below takes the root as its content
        // view.
        aboutDialogBinding = AboutDialogBinding.inflate(LayoutInflater.from(context))

        val builder = AlertDialog.Builder(requireContext()).setView(aboutDialogBinding.root)
            .setPositiveButton(
                context?.getString(R.string.close)
            ) { dialog, _ -> dialog.dismiss() }
            .setNeutralButton(
                context?.getString(R.string.attributions)
            ) { dialog, _ ->
                showAttributions()
                // showAttributions calls requireContext(), so it runs before this dialog is
                // dismissed.
                dialog.dismiss()
            }

        //Setup databinding
        aboutDialogBinding.apply {
            // A lifecycle owner is needed for LiveData used in the layout's binding expressions to
            // update the views.
            lifecycleOwner = this@AboutDialogFragment
            viewmodel = systemInfoViewModel
        }

        return builder.create();
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the root already placed in the AlertDialog; if onCreateDialog has not set the
        // lateinit binding, this throws.
        return aboutDialogBinding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        checkForBuildType()
    }

    private fun checkForBuildType() {
    }

    private fun showAttributions() {
        //Show the 'Attributions' content
        val attributions = LayoutInflater.from(requireContext())
            .inflate(R.layout.attributions_dialog, null, false)
        val alert = AlertDialog.Builder(requireContext()).setView(attributions)
            .setPositiveButton(
                context?.getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
            }
        //Setup links within attributes to work
        setLinksForAttributionDialog(attributions)
        // Links are enabled before the dialog is shown.
        alert.create().show()
    }

    //Enable the links in the attribution dialog
    private fun setLinksForAttributionDialog(attributionsView: View) {
        // The type check also matches TextView subclasses such as buttons, and LinkMovementMethod
        // makes clickable spans in their text respond to taps.
        attributionsView.childrenRecursiveSequence().filter { it is TextView }.forEach {
            (it as TextView).movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

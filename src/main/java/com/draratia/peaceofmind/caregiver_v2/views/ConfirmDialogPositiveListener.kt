package com.draratia.peaceofmind.caregiver_v2.views

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Positive button of the replace-pairing dialog. It resumes the suspended confirm step only after
 * the unpair-and-pair returns.
 */
internal class ConfirmDialogPositiveListener(
    private val view: PartialPairingsView,
    private val continuation: Continuation<Unit>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // activity!! throws if the view has no Activity when the button is pressed.
        val activity = view.activity!!
        // Dispatch work on the Activity's lifecycle
        activity.lifecycleScope.launch {
            view.confirmUnpairAndPairAction(this)
            // Let the waiting confirm step continue once the change is done
            continuation.resume(Unit)
        }
    }
}

package com.draratia.peaceofmind.caregiver_v2.views

import android.content.DialogInterface
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ConfirmDialogNegativeListener(
    private val view: PartialPairingsView,
    private val continuation: Continuation<Unit>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Cancel progress spinner after user chooses NOT to replace existing pairing
        view.mProgressSpinner.hideProgressSpinner()
        // Resumes the waiting confirm step with no pairing change. A continuation may be resumed
        // only once.
        continuation.resume(Unit)
    }
}

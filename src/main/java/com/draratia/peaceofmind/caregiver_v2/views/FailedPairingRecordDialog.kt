/*
 * Shows a non-cancelable alert saying a full pairing record could not be made; its single OK
 * button only dismisses it.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import androidx.appcompat.app.AlertDialog
import com.draratia.peaceofmind.caregiver_v2.R

/**
 * Shows a dialog after failing to create a full pairing record.
 */
internal fun PartialPairingsView.showFailedPairingRecordDialog() {
    // When the view is detached, no dialog is built and activity!! is never evaluated.
    if (isAttachedToWindow) {
        AlertDialog.Builder(activity!!)
            .setMessage(R.string.failed_to_make_full_pairing_record_text)
            .apply {
                setPositiveButton(context?.getString(R.string.ok)) { di, _ -> di.dismiss() }
            }
            .setCancelable(false)
            .show()
    }
}

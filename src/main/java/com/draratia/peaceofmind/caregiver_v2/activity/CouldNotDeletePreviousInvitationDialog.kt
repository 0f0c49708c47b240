/*
 * Callback for PairingActivity that tells the user a previous invitation could not be deleted. It
 * shows a modal message with a single OK button and then stops the progress spinner.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.app.AlertDialog
import android.content.DialogInterface

internal class CouldNotDeletePreviousInvitationDialog(private val activity: PairingActivity) : () -> Unit {
    override fun invoke() {
        val couldNotDeletePreviousInvitationDialog = activity.getString(com.draratia.peaceofmind.caregiver_v2.R.string.could_not_delete_previous_invitation_text)
        // The OK listener does nothing, because the builder's buttons already dismiss the dialog
        // on click. show() returns at once, so the spinner is hidden as soon as the dialog
        // appears, not when OK is pressed.
        AlertDialog.Builder(activity)
            .setMessage(couldNotDeletePreviousInvitationDialog)
            .setPositiveButton(
                com.draratia.peaceofmind.caregiver_v2.R.string.ok,
                DialogInterface.OnClickListener { _, _ ->
                    // ignore
                }).show()
        // Hide the spinner so the failed delete does not leave the screen waiting.
        activity.mProgressSpinner.hideProgressSpinner()
    }

}

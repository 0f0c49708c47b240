/*
 * Callback for PairingActivity that tells the user, with a long toast, that the entered email is
 * badly formatted, then hides the progress spinner.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.widget.Toast
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast

internal class WrongEmailFormatToast(private val activity: PairingActivity) : () -> Unit {
    override fun invoke() {
        makeToast(activity.applicationContext,
            activity.getString(R.string.wrong_email_format),
            Toast.LENGTH_LONG
        )
        // The spinner is cleared after the toast, so the screen stops waiting once the error is
        // shown.
        activity.mProgressSpinner.hideProgressSpinner()
    }
}

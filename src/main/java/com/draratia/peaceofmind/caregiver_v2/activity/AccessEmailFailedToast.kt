/*
 * Callback that PairingActivity can run with no arguments to report that an access email could not
 * be sent to the given address.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.widget.Toast
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast

internal class AccessEmailFailedToast(private val activity: PairingActivity,
                                             private val email: String) : () -> Unit {

    override fun invoke() {
        // The email fills the access_email_failed format string, so the long toast names the
        // address that failed.
        makeToast(activity.applicationContext,
            activity.getString(
                R.string.access_email_failed,
                email
            ), Toast.LENGTH_LONG
        )
        // Hides the spinner after the toast.
        activity.mProgressSpinner.hideProgressSpinner()
    }
}

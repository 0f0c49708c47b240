/*
 * No-argument callback that shows the request-sent success dialog for the given email on the
 * PairingActivity and then hides its progress spinner.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

internal class RequestSentSuccessCallback(private val activity: PairingActivity,
                                          private val email: String) : () -> Unit {

    override fun invoke() {
        activity.showRequestSentSuccessDialog(email)
        activity.mProgressSpinner.hideProgressSpinner()
    }
}

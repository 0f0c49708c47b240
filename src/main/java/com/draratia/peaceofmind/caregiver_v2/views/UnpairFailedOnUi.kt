package com.draratia.peaceofmind.caregiver_v2.views

/**
 * Runs on the UI thread when the unpair before a patient switch fails: hides the spinner and shows
 * the failed-to-pair toast.
 */
internal fun unpairFailedOnUi(view: PartialPairingsView) {
    view.mProgressSpinner.hideProgressSpinner()
    view.showPairingToast(null)
}

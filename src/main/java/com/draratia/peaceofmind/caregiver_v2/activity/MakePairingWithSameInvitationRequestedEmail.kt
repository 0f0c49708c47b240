/*
 * Has the partial pairings card create a record for the email and clean up older ones, then hides
 * the spinner.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

internal suspend fun PairingActivity.makePairingWithSameEmail(email: String) {
    mViewHolder.partialPairingsCard.makePairingRecordAndCleanupOldOnes(email)
    mProgressSpinner.hideProgressSpinner()
}

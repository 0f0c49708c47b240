/*
 * Suspending PairingActivity extension that only forwards to deleteCurrentPairingRequest.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

internal suspend fun PairingActivity.deleteCurrentPairingRequestFromUi() {
    deleteCurrentPairingRequest()
}

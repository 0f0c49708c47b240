/*
 * Shows the same-device warning if needed, then runs the dialog UI change on the IO dispatcher.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PartialPairingsView.setDialogUIWarnCoroutine() {
    warnAboutSameDevicePairingIfNeeded()

    withContext(Dispatchers.IO) { runDialogUiChange(this) }
}

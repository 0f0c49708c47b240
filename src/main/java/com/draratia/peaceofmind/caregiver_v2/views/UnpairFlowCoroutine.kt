/*
 * Runs the unpair dialog and then applies the chosen action, either a full unpair or a conversion
 * to partial, through services held by the preferences fragment.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.UnPairDialogBuilder

class UnpairFlowCoroutine(val preferences: FragmentPreferences) {
    suspend fun execute() {
        // Throws if the fragment is detached, so the flow must start while it is attached.
        val context = preferences.requireContext()
        val builder = UnPairDialogBuilder(context)
        when (val action = builder.showDialog(R.string.unpair_alert_title, R.string.unpair_alert_message)) {
            // Full leaves the chat channel before unpairing on the backend; any result other than
            // Full or Partial does nothing.
            UnPairDialogBuilder.UnpairAction.Full -> {
                preferences.sendBirdChatRepository.leaveGroupChannel()
                preferences.backendHelper.unPair()
            }
            UnPairDialogBuilder.UnpairAction.Partial -> {
                preferences.backendHelper.convertToPartial()
            }
            else -> {}
        }
    }
}

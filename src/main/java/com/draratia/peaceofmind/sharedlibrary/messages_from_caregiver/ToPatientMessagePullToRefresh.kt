package com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver

import com.google.firebase.firestore.Exclude

/**
 *  ToPatientMessagePullToRefresh
 *
 *  Pull-to-refresh message from the caregiver.
 */
class ToPatientMessagePullToRefresh () : DataMessageBaseCaregiver() {
    @Exclude
    override fun retrieveMessageType(): CaregiverMessageType {
        return CaregiverMessageType.PullToRefreshMessage
    }

    // Fixed document id for this message type
    companion object {
        /**
         * The same for every instance, unlike the random messageId, so all pull-to-refresh
         * messages share one document id.
         */
        private const val RefreshMessageDocumentId = "Refresh-e2b4f3e4-af90-44bd-8b1d-8b0f21efcdb6"
    }

    @Exclude
    override fun getMessageDocumentId(): String {
        return RefreshMessageDocumentId
    }
}

/*
 * Wraps a heartbeat message, adding only colour resources and a typed view of it.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageHeartbeat

/**
 * typedMessage uses a nullable cast, which yields null when message is null but still throws if it
 * holds another type.
 */
class CaregiverDataMessageHeartbeat(message: DataMessageHeartbeat) : CaregiverDataMessageBase(message) {
    //Access the underlying message object as a DataMessageHeartbeat
    val typedMessage: DataMessageHeartbeat? get() = message as DataMessageHeartbeat?

    //Constants for formatting
    override val messageColor: Int
        get() = R.color.colorGold
    override val textColor: Int
        get() = R.color.history_unimportant
}

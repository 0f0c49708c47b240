/*
 * Wraps a network status data message for the caregiver side and exposes its status, type, name
 * and strength as properties read from the wrapped message. These messages always report Normal
 * importance and are never placed in the history. Their colours are fixed resource ids, with an
 * error colour for the message and an unimportant-history colour for the text.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageNetworkStatus
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.NetworkStatus
import com.draratia.peaceofmind.sharedlibrary.messages.NetworkType
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageNetworkStatus(message: DataMessageNetworkStatus) : CaregiverDataMessageBase(message) {

    /**
     * The cast relies on the base class holding the DataMessageNetworkStatus passed to the
     * constructor; any other message type would throw ClassCastException here.
     */
    val typedMessage: DataMessageNetworkStatus
        get() = message as DataMessageNetworkStatus

    // Forward to the fields of the wrapped message
    val mNetworkStatus: NetworkStatus by Alias(typedMessage::mNetworkStatus)
    val mNetworkType: NetworkType by Alias(typedMessage::mNetworkType)
    val mNetworkName: String by Alias(typedMessage::mNetworkName)
    val mNetworkStrength: Int by Alias(typedMessage::mNetworkStrength)

    override fun retrieveImportance(): Importance = Importance.Normal

    /**
     * This returns false regardless of the status or strength, so no network status message
     * reaches the history.
     */
    override fun shouldBeIncludedInHistory(): Boolean = false

    override val messageColor: Int
        get() = R.color.design_default_color_error

    override val textColor: Int
        get() = R.color.history_unimportant

}

/*
 * Wraps an inactivity data message for the caregiver side, overriding CaregiverDataMessageBase
 * members to give it warning importance, a waiting icon, its own colors and inclusion in history.
 * The history line is built from the message's hours since the last walk, read through an Alias
 * delegate.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageInactivity
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageInactivity(
    message: DataMessageInactivity
) : CaregiverDataMessageBase(message) {
    /**
     * Re-casts the base class's stored message on each read; the constructor only accepts a
     * DataMessageInactivity, so the cast holds as long as the base keeps that object.
     */
    val typedMessage: DataMessageInactivity
        get() = message as DataMessageInactivity

    val hoursSinceLastWalk by Alias(message::hoursSinceLastWalk)

    override fun retrieveImportance() = Importance.Warning

    override val image get() = R.drawable.ic_waiting

    override val messageColor get() = R.color.inactivity_bkg

    override val textColor get() = R.color.history_important

    override fun shouldBeIncludedInHistory() = true

    /**
     * The hour count fills the format placeholder in idle_for_text, so that string resource must
     * expect exactly one argument.
     */
    override fun makeHistoryString(context: Context) =
        context.getString(R.string.idle_for_text, hoursSinceLastWalk)
}

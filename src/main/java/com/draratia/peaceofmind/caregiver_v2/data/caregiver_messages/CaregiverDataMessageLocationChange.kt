/*
 * Wraps a location change data message for the caregiver side, exposing its time, previous and
 * current coordinates, step count, step validity and on-foot flag through Alias delegates over
 * typedMessage. Overrides of CaregiverDataMessageBase members mark it as a warning with its own
 * icon and colors, include it in history and turn on the info icon.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageLocationChange
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import com.google.firebase.Timestamp

class CaregiverDataMessageLocationChange(
    message: DataMessageLocationChange
) : CaregiverDataMessageBase(message) {
    /**
     * Casts the base class's stored message back to its concrete type on every read.
     */
    val typedMessage: DataMessageLocationChange
        get() = message as DataMessageLocationChange

    /**
     * Each reference is bound to the object typedMessage returns at construction.
     */
    val time: Timestamp by Alias(typedMessage::time)
    val previousLatitude by Alias(typedMessage::previousLatitude)
    val previousLongitude by Alias(typedMessage::previousLongitude)
    val currentLatitude by Alias(typedMessage::currentLatitude)
    val currentLongitude by Alias(typedMessage::currentLongitude)
    val stepCountValid by Alias(typedMessage::stepCountValid)
    val stepCount by Alias(typedMessage::stepCount)
    val onFoot by Alias(typedMessage::onFoot)

    override fun retrieveImportance() = Importance.Warning

    override val image get() = R.drawable.ic_location_change

    override val messageColor get() = R.color.colorSeekbarProgress

    override val textColor get() = R.color.history_important

    override fun shouldBeIncludedInHistory() = true

    override fun shouldShowInfoIcon() = true

    /**
     * The history text is a fixed resource with no format arguments, so no coordinates or step
     * data appear in it.
     */
    override fun makeHistoryString(context: Context) =
        context.getString(R.string.location_change_history_text)
}

/*
 * Wraps an activity-detection data message for the caregiver app and turns its detected activity
 * into a localized history string and a matching drawable. Importance, colors and the history and
 * info-icon flags are fixed, whatever activity was detected.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageActivity
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.UserActivityType
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageActivity(
    message: DataMessageActivity
): CaregiverDataMessageBase(message) {

    /**
     * The constructor only accepts a DataMessageActivity, so this cast matches the message handed
     * to the base class.
     */
    val typedMessage get() = message as DataMessageActivity
    /**
     * Delegated via Alias to the message's detectedActivity property, which both when expressions
     * branch on.
     */
    val detectedActivity by Alias(message::detectedActivity)

    /**
     * Every detected activity, Unknown included, gets Normal importance.
     */
    override fun retrieveImportance(): Importance {
        return Importance.Normal
    }

    override fun makeHistoryString(context: Context): String {
        // There is no else branch, so adding a UserActivityType value breaks the build here and in
        // image until both are mapped.
        return when(detectedActivity) {
            UserActivityType.Walking -> context.getString(R.string.activity_walking)
            UserActivityType.Running -> context.getString(R.string.activity_running)
            UserActivityType.Idle -> context.getString(R.string.activity_idle)
            UserActivityType.InVehicle -> context.getString(R.string.activity_in_vehicle)
            UserActivityType.Unknown -> context.getString(R.string.activity_unknown)
        }
    }

    /**
     * Being a getter, this mapping runs again on each access instead of being cached.
     */
    override val image: Int get() {
        return when(detectedActivity) {
            UserActivityType.Walking -> R.drawable.ic_man_walking_directions_button
            UserActivityType.Running -> R.drawable.ic_running
            UserActivityType.Idle -> R.drawable.ic_idle
            UserActivityType.InVehicle -> R.drawable.ic_in_vehicle
            UserActivityType.Unknown -> R.drawable.ic_question_unknown
        }
    }

    override val messageColor: Int get() {
        return R.color.panel_title
    }

    override val textColor: Int get() {
        return R.color.history_interesting
    }

    override fun shouldBeIncludedInHistory(): Boolean {
        return true
    }

    override fun shouldShowInfoIcon(): Boolean {
        return true
    }
}

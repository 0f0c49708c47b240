/*
 * Wraps a night motion data message for the caregiver side, and the message's detected flag drives
 * both its importance and whether it enters the history. Showing it in the history also needs the
 * subscription repository, which Koin injects, to report that night motion messages are enabled.
 * The history text, image and colours are fixed resources that don't vary with the flag.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageNightMotion
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CaregiverDataMessageNightMotion(message: DataMessageNightMotion) : CaregiverDataMessageBase(message), KoinComponent {

    /**
     * Koin's inject() is lazy, so the repository is resolved only on the first call to
     * isNightMotionMessageEnabled().
     */
    private val repSubscriptionInfo : RepSubscriptionInfoCaregiver by inject()

    val typedMessage: DataMessageNightMotion
        get() = message as DataMessageNightMotion

    // Forwards to the field of the wrapped message
    val nightMotionDetected: Boolean by Alias(typedMessage::nightMotionDetected)

    /**
     * A detected flag of true gives Emergency, and false gives Normal. No other level is used.
     */
    override fun retrieveImportance(): Importance = if (nightMotionDetected) Importance.Emergency else Importance.Normal

    /**
     * Because of &&, the repository is consulted only when motion was detected. If motion was
     * detected but the setting is disabled, the result is false.
     */
    override fun shouldBeIncludedInHistory(): Boolean = nightMotionDetected && repSubscriptionInfo.isNightMotionMessageEnabled()

    /**
     * The history text is the same fixed string whichever value nightMotionDetected has.
     */
    public override fun makeHistoryString(context: Context): String {
        return context.getString(R.string.night_activity_text)
    }

    override val image: Int get() {
        return R.drawable.ic_poor_sleep
    }

    override val messageColor: Int
        get() = R.color.batteryWarning

    override val textColor: Int
        get() = R.color.history_urgent
}

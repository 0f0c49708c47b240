/*
 * Wraps a shared sleep message for the caregiver history. The poor-sleep flag alone picks the
 * importance, icon, text and colour together, so they always agree. Whether the entry appears in
 * the history at all comes from the injected subscription info rather than from the message.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageSleep
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CaregiverDataMessageSleep(message: DataMessageSleep)
    : CaregiverDataMessageBase(message), KoinComponent {
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()

    val typedMessage: DataMessageSleep
        get() = message as DataMessageSleep

    /**
     * Poor sleep raises the entry to Warning, and any other night stays Normal.
     */
    override fun retrieveImportance() =
        if (mPoorSleep) Importance.Warning else Importance.Normal

    /**
     * Inclusion is asked of the subscription info on each call, so toggling the setting changes
     * the result without touching the message.
     */
    override fun shouldBeIncludedInHistory() = repSubscriptionInfo.isSleepMessageEnabled()
    override val image: Int get() = if (mPoorSleep)
        R.drawable.ic_poor_sleep else R.drawable.ic_positive_sleep
    override fun makeHistoryString(context: Context):String
            = if (mPoorSleep) context.getString(R.string.poor_sleep_text)
            else context.getString(R.string.typical_sleep_text)
    override val textColor: Int get() = if (mPoorSleep)
        R.color.history_urgent else R.color.history_important

    /**
     * Reports only the hours and the generation time, and a null timeGenerated throws here through
     * the non-null assertion.
     */
    override fun toString(): String {
        return "DataMessageSleep {" +
                "sleepTimeHours = " + mSleepTimeHours +
                ", timeGenerated = " + timeGenerated!!.toLocalDateTime() +
                "}"
    }

    override val messageColor: Int get() = R.color.fui_bgAnonymous
    override fun shouldShowInfoIcon() = true

    val mSleepTimeHours by Alias(typedMessage::mSleepTimeHours)
    val mPoorSleep by Alias(typedMessage::mPoorSleep)
    val mSleepActivityByHour by Alias(typedMessage::mSleepActivityByHour)
}

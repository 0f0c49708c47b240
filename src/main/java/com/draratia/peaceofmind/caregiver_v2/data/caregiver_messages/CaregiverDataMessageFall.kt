/*
 * Wraps a fall data message for the caregiver side, exposing its fall intensity and a fixed
 * history presentation. Every fall is treated as an emergency and kept in history whatever its
 * intensity, with no subscription check, unlike the weather message, whose behaviour depends on
 * its content and settings.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageFall
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import org.threeten.bp.LocalDateTime

class CaregiverDataMessageFall(message: DataMessageFall) : CaregiverDataMessageBase(message) {
    val typedMessage: DataMessageFall
        get() = message as DataMessageFall

    /**
     * Intensity is read from the wrapped message but plays no part in importance, icon or colours
     * here, and it appears only in toString.
     */
    val mFallIntensity: Int by Alias(typedMessage::mFallIntensity)

    override fun retrieveImportance(): Importance {
        return Importance.Emergency
    }

    override fun shouldBeIncludedInHistory(): Boolean {
        return true
    }

    override fun makeHistoryString(context: Context): String {
        return context.getString(R.string.possible_fall_text)
    }

    override val image: Int get() {
        return R.drawable.ic_history_fall_alert
    }

    override val messageColor: Int get() {
        // Background and text both use history_urgent, so the entry has a single urgent colour.
        return R.color.history_urgent
    }

    override val textColor: Int get() {
        return R.color.history_urgent
    }

    override fun shouldShowInfoIcon(): Boolean {
        return true
    }

    override fun toString(): String {
        val time: LocalDateTime? = timeGenerated!!.toLocalDateTime()
        return "DataMessageFall {fallIntensity = $mFallIntensity," +
                " timeGenerated = $time, importance = ${retrieveImportance()}}"
    }
}

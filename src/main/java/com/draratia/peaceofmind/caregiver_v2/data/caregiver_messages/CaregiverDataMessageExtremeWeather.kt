/*
 * Wraps an extreme-weather data message for the caregiver side, exposing its location, alert list
 * and time zone as read-only properties and supplying the history entry's importance, text, icon
 * and colours. Importance depends on whether any alerts are present, while inclusion in history is
 * decided at call time by the caregiver's subscription settings, fetched through Koin.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageExtremeWeather
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.WeatherAlert
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

class CaregiverDataMessageExtremeWeather(message: DataMessageExtremeWeather) :
    CaregiverDataMessageBase(message), KoinComponent {
    /**
     * Resolved lazily by Koin on first use, so the repository is only looked up when history
     * inclusion is checked.
     */
    private val repSubscriptionInfo by inject<RepSubscriptionInfoCaregiver>()
    /**
     * Casts the base class's message back to the type this constructor accepts, re-evaluated on
     * each read.
     */
    val typedMessage: DataMessageExtremeWeather
        get() = message as DataMessageExtremeWeather

    val mCountry: String by Alias(typedMessage::mCountry)
    val mCity: String by Alias(typedMessage::mCity)
    val mState: String by Alias(typedMessage::mState)
    val mAlertList: List<WeatherAlert>? by Alias(typedMessage::mAlertList)
    val mTimeZone: Int by Alias(typedMessage::mTimeZone)

    override fun retrieveImportance(): Importance {
        // A null or empty alert list gives Normal, and a list with one or more alerts, such as a
        // single storm warning, gives Emergency.
        return if (mAlertList.isNullOrEmpty()) {
            Importance.Normal
        } else {
            Importance.Emergency
        }
    }

    override fun shouldBeIncludedInHistory(): Boolean {
        // Reads the subscription setting on every call, so changing it alters history filtering
        // without rebuilding the message.
        return repSubscriptionInfo.isExtremeWeatherMessageEnabled()
    }

    override fun makeHistoryString(context: Context): String {
        return context.getString(R.string.extreme_weather)
    }

    override val image: Int get() {
        return R.drawable.ic_thunder
    }

    override val messageColor: Int get() {
        return R.color.colorPurplePressed
    }

    override val textColor: Int get() {
        return R.color.history_urgent
    }

    override fun shouldShowInfoIcon(): Boolean {
        return true
    }

    override fun toString(): String {
        val time: LocalDateTime? = timeGenerated!!.toLocalDateTime()
        // The with block brings AppExtensions' members into scope so timeSentAsDateTime can be
        // called on this message.
        val timeSent: LocalDateTime? = with(AppExtensions) { timeSentAsDateTime() }

        // Importance is recomputed from the current alert list rather than stored, so the string
        // follows the same rule as retrieveImportance.
        return "DataMessageExtremeWeather {state = $mState, alertType = $mAlertList}" +
                " Country = $mCountry, City = $mCity,, timeZone = $mTimeZone," +
                " timeGenerated = $time, timeSent = $timeSent," +
                " importance = ${retrieveImportance()}}"
    }
}

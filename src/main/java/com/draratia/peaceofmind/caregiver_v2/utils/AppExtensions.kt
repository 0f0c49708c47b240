/*
 * Groups extension helpers for the caregiver app: date labels for display, finding the Activity
 * behind a Context, playing the notification sound, converting message timestamps to LocalDateTime
 * and shortening fragment transactions. The object is a Koin component, so its logger is resolved
 * from the Koin container on first access. Callers bring the extensions into scope by importing
 * them from AppExtensions.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

object AppExtensions: KoinComponent {
    private val appLogger: AppLogger by inject()

    /**
     * There are only three relative labels: today, yesterday, and exactly seven days back, which
     * gets the weekday name. For example, on a Wednesday the previous Wednesday shows as
     * "Wednesday", while dates two to six days back fall through to a localized date. That date is
     * MEDIUM by default, or FULL when showLongDate is true.
     */
    fun LocalDate.makeDateAsForDisplayString(context: Context, showLongDate: Boolean = false): String {
            val today = LocalDate.now()
            return if (today == this) {
                context.getString(R.string.today_text)
            }
            else if (today.minusDays(1) == this) {
                context.getString(R.string.yesterday_text)
            }
            else if (today.minusDays(7) == this) {
                DateTimeFormatter.ofPattern("EEEE").format(this) //Weekday name
            }
            else {
                val formatStyle = if (showLongDate) {
                    FormatStyle.FULL
                } else {
                    FormatStyle.MEDIUM
                }
                this.format(DateTimeFormatter.ofLocalizedDate(formatStyle))  // Month day, year
            }
    }

    /**
     * Follows baseContext links recursively until it reaches an Activity; a chain that ends in a
     * Context that is not a wrapper throws IllegalArgumentException.
     */
    fun View.getActivity(ctx: Context): Activity {
        when (ctx) {
                is Activity -> return ctx
                is ContextWrapper -> return getActivity(ctx.baseContext)
                else -> throw IllegalArgumentException("Not an activity context")
            }
    }

    fun Context.playAlert() {
        val notification: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val ringtone: Ringtone = RingtoneManager.getRingtone(this, notification)
        ringtone.play()
    }

    fun CaregiverDataMessageBase.timeGeneratedAsDateTime(): LocalDateTime {
        // The !! throws if timeGenerated is null, unlike timeSentAsDateTime, which passes null
        // through.
        return this.timeGenerated!!.toLocalDateTime()
    }

    fun CaregiverDataMessageBase.timeSentAsDateTime(): LocalDateTime? {
        return this.timeSent?.toLocalDateTime()
    }

    // extension function to simplify transaction syntax
    fun FragmentManager.inTransaction( func: FragmentTransaction.() -> FragmentTransaction) {
        // func must return the transaction it was given, for example the result of replace(...),
        // because commit is called on that returned value.
        this.beginTransaction().func().commit()
    }
}

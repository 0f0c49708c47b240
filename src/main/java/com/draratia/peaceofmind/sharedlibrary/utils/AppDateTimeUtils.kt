/*
 * Turns threetenbp date-times into display text and parses date text back. Apart from the parser,
 * the formatters are localized FormatStyle presets built on each call, so their output follows the
 * device's default locale rather than a fixed pattern. calculateTimeDuration reduces the gap
 * between two times to one string resource, chosen by the largest whole unit.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.content.Context
import com.draratia.peaceofmind.sharedlibrary.R
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

@Suppress("MemberVisibilityCanBePrivate")
object AppDateTimeUtils {
    private const val DATE_PATTERN = "yyyy-MM-dd"


    fun toLongTimeString(time: LocalDateTime): String {
        // A LONG localized time includes a zone name, which a bare LocalDateTime lacks. The value
        // is therefore first placed in the system default zone, because formatting it without a
        // zone would throw.
        return time.atZone(ZoneId.systemDefault()).format(
            DateTimeFormatter.ofLocalizedTime(
                FormatStyle.LONG
            )
        )
            .toString()
    }

    fun toMediumDateTimeString(time: LocalDateTime): String {
        return time.format(
            DateTimeFormatter.ofLocalizedDateTime(
                FormatStyle.MEDIUM
            )
        )
            .toString()
    }

    /**
     * A ZonedDateTime carries its own zone, so no default zone is applied before formatting.
     */
    fun toMediumDateTimeString(time: ZonedDateTime): String {
        return time.format(
            DateTimeFormatter.ofLocalizedDateTime(
                FormatStyle.MEDIUM
            )
        )
            .toString()
    }

    fun toMediumTimeString(time: LocalDateTime): String {
        return time.format(
            DateTimeFormatter.ofLocalizedTime(
                FormatStyle.MEDIUM
            )
        )
            .toString()
    }

    fun toMediumDateString(time: LocalDateTime): String {
        return time.format(
            DateTimeFormatter.ofLocalizedDate(
                FormatStyle.MEDIUM
            )
        )
            .toString()
    }


    fun toShortDateTimeString(time: LocalDateTime): String {
        return time.format(
            DateTimeFormatter.ofLocalizedDateTime(
                FormatStyle.SHORT
            )
        )
            .toString()
    }

    fun toShortDateTimeString(time: ZonedDateTime): String {
        return time.format(
            DateTimeFormatter.ofLocalizedDateTime(
                FormatStyle.SHORT
            )
        )
            .toString()
    }

    fun toShortTimeString(time: LocalDateTime): String {
        return time.format(
            DateTimeFormatter.ofLocalizedTime(
                FormatStyle.SHORT
            )
        )
            .toString()
    }

    fun toShortDateString(time: LocalDateTime): String {
        return time.format(
            DateTimeFormatter.ofLocalizedDate(
                FormatStyle.SHORT
            )
        )
            .toString()
    }

    /**
     * Parses only the fixed yyyy-MM-dd form, whatever the locale; any other shape makes
     * LocalDate.parse throw DateTimeParseException.
     */
    fun toLocaleDate(dateStr: String): LocalDate {
        val formatter = DateTimeFormatter.ofPattern(DATE_PATTERN)
        val date = LocalDate.parse(dateStr, formatter)

        return date
    }

    /**
     * This extension is declared inside the object, so it is reachable only where AppDateTimeUtils
     * is in scope. The Long goes through toTimeStamp and toZonedDateTime before reaching the
     * ZonedDateTime overload.
     */
    fun Long.toShortDateTimeString(): String {

        return toShortDateTimeString(this.toTimeStamp().toZonedDateTime())
    }

    fun calculateTimeDuration(
        context: Context,
        prevTime: LocalDateTime,
        currentTime: LocalDateTime
    ): String {
        // Only the largest nonzero whole unit is reported, and the rest is truncated. A 90 minute
        // gap gives toDays 0 and toHours 1, so the hours string receives "1". If prevTime is after
        // currentTime, every unit is negative and the seconds branch runs with a negative count.
        val duration = Duration.between(prevTime, currentTime)

        when {
            duration.toDays() > 0 -> {
                return context.getString(
                    R.string.days,
                    duration.toDays().toString()
                )
            }
            duration.toHours() > 0 -> {
                return context.getString(
                    R.string.hours,
                    duration.toHours().toString()
                )
            }
            duration.toMinutes() > 0 -> {
                return context.getString(
                    R.string.minutes,
                    duration.toMinutes().toString()
                )
            }
            else -> {
                // Dividing milliseconds by 1000 truncates, so 2500 ms yields 2 and any gap under a
                // second yields 0.
                return context.getString(
                    R.string.seconds,
                    (duration.toMillis() / 1000).toString()
                )
            }
        }
    }


}

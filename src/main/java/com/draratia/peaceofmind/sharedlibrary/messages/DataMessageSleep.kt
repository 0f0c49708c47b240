/*
 * Sleep summary message with hours slept, estimated sleep and wake times, quality, a poor-sleep
 * flag and hourly activity, each stored in an m-prefixed field mapped under its own key.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestamp
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime

/**
 * Each time default takes ZonedDateTime.now in the system default zone at construction, so unset
 * sleep and wake times both approximate the creation instant.
 */
class DataMessageSleep(sleepTimeHours: Float = 0f,
                       estimatedSleepTime: Timestamp = ZonedDateTime.now(Clock.systemDefaultZone()).toTimestamp(),
                       estimatedWakeTime: Timestamp = ZonedDateTime.now(Clock.systemDefaultZone()).toTimestamp(),
                       estimatedSleepQuality: Float = 0f,
                       poorSleep: Boolean = false,
                       sleepActivityByHour: MutableList<Int> = mutableListOf()
) : DataMessageBase() {
    @PropertyName("sleepTimeHours")
    @SerializedName("sleepTimeHours")
    @JvmField
    var mSleepTimeHours: Float = sleepTimeHours

    /**
     * Key is "estimatedTimeSleep", word order reversed from the parameter; the wake field follows
     * suit.
     */
    @PropertyName("estimatedTimeSleep")
    @SerializedName("estimatedTimeSleep")
    @JvmField
    var mEstimatedTimeSleep: Timestamp = estimatedSleepTime

    @PropertyName("estimatedTimeWake")
    @SerializedName("estimatedTimeWake")
    @JvmField
    var mEstimatedTimeWake: Timestamp = estimatedWakeTime

    @PropertyName("estimatedSleepQuality")
    @SerializedName("estimatedSleepQuality")
    @JvmField
    var mEstimatedSleepQuality: Float = estimatedSleepQuality

    @PropertyName("poorSleep")
    @SerializedName("poorSleep")
    @JvmField
    var mPoorSleep: Boolean = poorSleep

    /**
     * Holds the caller's list itself, not a copy; the default creates a fresh empty list per
     * instance.
     */
    @PropertyName("sleepActivityByHour")
    @SerializedName("sleepActivityByHour")
    @JvmField
    val mSleepActivityByHour: MutableList<Int> = sleepActivityByHour

    /**
     * Prints only hours, timeGenerated and importance.
     */
    override fun toString(): String {
        return "DataMessageSleep {sleepTimeHours = $mSleepTimeHours, " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
                ", importance = $importance" +
                "}}"
    }
}

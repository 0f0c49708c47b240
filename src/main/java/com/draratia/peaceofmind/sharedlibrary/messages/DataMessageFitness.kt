/*
 * Summarizes step counts inside the shared envelope: a daily total, an optional ratio of today's
 * steps to the weekly average, and hourly and daily history lists.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * The properties are read-only vals annotated only on the getter, so the list references are fixed
 * but their contents stay mutable.
 */
class DataMessageFitness(
    @get:PropertyName("dailyStepTotal")
    @SerializedName("dailyStepTotal")
    val dailyStepTotal: Int,

    @get:PropertyName("ratioTodayStepsToWeeklyAverage")
    @SerializedName("ratioTodayStepsToWeeklyAverage")
    val ratioTodayStepsToWeeklyAverage: Double?,

    @get:PropertyName("hourlyStepCountHistory")
    @SerializedName("hourlyStepCountHistory")
    val hourlyStepCountHistory: MutableList<Int>,

    @get:PropertyName("dailyStepCountHistory")
    @SerializedName("dailyStepCountHistory")
    val dailyStepCountHistory: MutableList<Int>,

    ) : DataMessageBase() {

    override fun toString(): String {
        return "DataMessageFitness {dailyStepTotal=$dailyStepTotal" +
                "ratioTodayStepsToWeeklyAverage=$ratioTodayStepsToWeeklyAverage" +
                ",hourlyStepCountHistory=$hourlyStepCountHistory" +
                "dailyStepCountHistory=$dailyStepCountHistory" +
                ", timeGenerated = ${timeGenerated!!.toLocalDateTime()}, importance = $importance" +
                "}"
    }

    /**
     * The no-argument form sets the ratio to 0.0 rather than null and starts both histories empty.
     */
    constructor() : this(
        0,
        0.0,
        mutableListOf<Int>(),
        mutableListOf<Int>()
    )
}

/*
 * Wraps a fitness data message for the caregiver side, exposing its step figures as read-only
 * properties and supplying the colour resources and text form that the base type expects.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageFitness
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime

class CaregiverDataMessageFitness(message : DataMessageFitness): CaregiverDataMessageBase(message) {
    //Access the underlying message object as a DataMessageFitness
    val typedMessage: DataMessageFitness get() = message as DataMessageFitness

    /**
     * Each step property is delegated through Alias to a bound property reference, whose receiver
     * is the message that typedMessage returns when this object is constructed.
     */
    val dailyStepTotal: Int by Alias(typedMessage::dailyStepTotal)
    /**
     * The ratio is nullable, so it may be absent and then prints as null.
     */
    val ratioTodayStepsToWeeklyAverage: Double? by Alias(typedMessage::ratioTodayStepsToWeeklyAverage)
    val hourlyStepCountHistory: List<Int> by Alias(typedMessage::hourlyStepCountHistory)
    val dailyStepCountHistory: List<Int> by Alias(typedMessage::dailyStepCountHistory)

    //Constants used in formatting
    override val messageColor: Int
        get() = R.color.colorBronze
    override val textColor: Int
        get() = R.color.history_unimportant

    /**
     * Needs timeGenerated to be non-null, since the !! throws a NullPointerException otherwise.
     */
    override fun toString(): String = "DataMessageFitness {" +
            "dailyStepTotal=$dailyStepTotal" +
            "ratioTodayStepsToWeeklyAverage=$ratioTodayStepsToWeeklyAverage," +
            "hourlyStepCountHistory=$hourlyStepCountHistory" +
            "dailyStepCountHistory=$dailyStepCountHistory" +
            ", timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
            ", importance = ${retrieveImportance()}" +
            "}"
}

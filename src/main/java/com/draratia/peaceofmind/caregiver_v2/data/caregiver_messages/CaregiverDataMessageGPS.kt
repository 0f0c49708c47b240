/*
 * Wraps a GPS data message for the caregiver side, exposing the location fields as read-only
 * properties and supplying the colour resources and text form that the base type expects.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageGPS
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.Timestamp

class CaregiverDataMessageGPS(message : DataMessageGPS): CaregiverDataMessageBase(message) {
    //Access the underlying message object as a DataMessageGPS
    val typedMessage: DataMessageGPS get() = message as DataMessageGPS

    //Access fields
    val time: Timestamp by Alias(typedMessage::time)
    /**
     * Latitude and longitude are non-null, while altitude, accuracy, speed and bearing are
     * nullable and print as null in toString when absent.
     */
    val latitude: Double by Alias(typedMessage::latitude)
    val longitude: Double by Alias(typedMessage::longitude)
    val altitude: Double? by Alias(typedMessage::altitude)
    val accuracy: Double? by Alias(typedMessage::accuracy)
    val speed: Double? by Alias(typedMessage::speed)
    val bearing: Double? by Alias(typedMessage::bearing)

    //Constants for formatting
    override val messageColor: Int
        get() = R.color.colorAccent

    override val textColor: Int
        get() = R.color.history_unimportant

    /**
     * Prints both time, the location's own timestamp, and timeGenerated; timeGenerated must be
     * non-null or the !! throws.
     */
    override fun toString(): String = "DataMessageGPS { " +
            "latitude = $latitude" +
            ", longitude = $longitude" +
            ", altitude = $altitude" +
            ", locationTime = $time" +
            " accuracy = $accuracy" +
            ", speed = $speed" +
            ", bearing = $bearing" +
            ", timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
            ", importance = ${retrieveImportance()}" +
            "}"
}

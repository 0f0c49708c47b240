/*
 * Carries one location fix inside the shared envelope: its own timestamp, latitude, longitude, and
 * optional altitude, accuracy, speed and bearing. The fix time in time is separate from the
 * envelope's timeGenerated, and toString prints both.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageGPS(
    @get:PropertyName("time")
    @set:PropertyName("time")
    @SerializedName("time")
    var time: Timestamp,


    @get:PropertyName("lat")
    @set:PropertyName("lat")
    @SerializedName("lat")
    var latitude: Double,


    @get:PropertyName("lon")
    @set:PropertyName("lon")
    @SerializedName("lon")
    var longitude: Double,

    @get:PropertyName("atl")
    @set:PropertyName("atl")
    @SerializedName("alt")
    var altitude: Double?,
    @get:PropertyName("accuracy")
    @set:PropertyName("accuracy")
    @SerializedName("accuracy")
    var accuracy: Double?,

    @get:PropertyName("speed")
    @set:PropertyName("speed")
    @SerializedName("speed")
    var speed: Double?,

    @get:PropertyName("bearing")
    @set:PropertyName("bearing")
    @SerializedName("bearing")
    var bearing: Double?
) : DataMessageBase() {

    /**
     * Besides timeGenerated!!, time is non-null by type, so only the envelope time can make this
     * throw.
     */
    override fun toString(): String {
        return "DataMessageGPS { latitude = $latitude, longitude = $longitude, altitude = $altitude, " +
                "locationTime = ${time.toLocalDateTime()} " +
                "accuracy = $accuracy, speed = $speed, bearing = $bearing, timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
                ", importance = $importance"
    }

    /**
     * Defaults the fix time to now, the coordinates to 0.0, 0.0, altitude and accuracy to 0.0, and
     * speed and bearing to null, so coordinates alone cannot tell a default instance from a real
     * fix at 0.0, 0.0.
     */
    constructor() : this(
        Timestamp.now(),
        0.0,
        0.0,
        0.0,
        0.0,
        null,
        null
    )
}

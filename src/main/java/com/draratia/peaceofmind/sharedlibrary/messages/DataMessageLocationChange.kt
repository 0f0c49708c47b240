/*
 * Location-change message recording a previous and current position, the distance moved, step data
 * and an on-foot flag, each serialized under its own name for Firestore and Gson. The class
 * computes nothing: distanceMoved and the other values are stored exactly as the caller passes
 * them. Because every constructor parameter has a default, Kotlin also emits a parameterless
 * constructor, which the Firestore and Gson mappers use before filling the annotated @JvmField
 * fields.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * time defaults to Timestamp.now() evaluated at each construction, so two default messages get
 * separate timestamps. The altitudes are the only nullable fields and default to 0.0, so null
 * appears only when set or read that way; stepCount is kept independently of stepCountValid.
 */
class DataMessageLocationChange(@PropertyName("time")
                                @SerializedName("time")
                                @JvmField
                                var time: Timestamp = Timestamp.now(),
                                @PropertyName("previousLatitude")
                                @SerializedName("previousLatitude")
                                @JvmField
                                var previousLatitude: Double = 0.0,
                                @PropertyName("previousLongitude")
                                @SerializedName("previousLongitude")
                                @JvmField
                                var previousLongitude: Double = 0.0,
                                @PropertyName("previousAltitude")
                                @SerializedName("previousAltitude")
                                @JvmField
                                var previousAltitude: Double? = 0.0,
                                @PropertyName("currentLatitude")
                                @SerializedName("currentLatitude")
                                @JvmField
                                var currentLatitude: Double = 0.0,
                                @PropertyName("currentLongitude")
                                @SerializedName("currentLongitude")
                                @JvmField
                                var currentLongitude: Double = 0.0,
                                @PropertyName("currentAltitude")
                                @SerializedName("currentAltitude")
                                @JvmField
                                var currentAltitude: Double? = 0.0,
                                @PropertyName("distanceMoved")
                                @SerializedName("distanceMoved")
                                @JvmField
                                var distanceMoved: Double = 0.0,
                                @PropertyName("stepCountValid")
                                @SerializedName("stepCountValid")
                                @JvmField
                                var stepCountValid: Boolean = false,
                                @PropertyName("stepCount")
                                @SerializedName("stepCount")
                                @JvmField
                                var stepCount: Int = 0,
                                @PropertyName("onFoot")
                                @SerializedName("onFoot")
                                @JvmField
                                var onFoot: Boolean = false) : DataMessageBase() {

    // Prints both positions, distanceMoved, timeGenerated and importance but leaves out time,
    // stepCount, stepCountValid and onFoot; timeGenerated must be non-null because of the !!.
    override fun toString(): String {
        return "DataMessageLocationChange { previousLatitude = $previousLatitude, " +
                "previousLongitude = $previousLongitude, previousAltitude = $previousAltitude" +
                " currentLatitude = $currentLatitude, currentLongitude = $currentLongitude, " +
                "currentAltitude = $currentAltitude, " +
                "distanceMoved = $distanceMoved, " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}," +
                "importance = $importance" +
                "}"
    }
}

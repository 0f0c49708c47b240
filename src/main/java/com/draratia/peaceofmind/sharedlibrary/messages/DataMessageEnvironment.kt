/*
 * Holds a light reading and an inside pressure reading as doubles in the shared envelope.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.timeGeneratedAsDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.timeSentAsDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageEnvironment(
    @get:PropertyName("light")
    @set:PropertyName("light")
    @SerializedName("light")
    var mLight: Double,

    @get:PropertyName("insidePressure")
    @set:PropertyName("insidePressure")
    @SerializedName("insidePressure")
    var mInsidePressure: Double,
) : DataMessageBase() {

    /**
     * Formats both timestamps through the timeGeneratedAsDateTime and timeSentAsDateTime helpers
     * instead of null-asserting timeGenerated.
     */
    override fun toString(): String {
        return "DataMessageEnvironment {light = $mLight, insidePressure = $mInsidePressure, " +
                "timeGenerated = ${timeGeneratedAsDateTime()}, timeSent = ${timeSentAsDateTime()}, importance = $importance}"
    }

    /**
     * Zero for both readings in the no-argument form used by mappers.
     */
    constructor() : this(
        0.0,
        0.0)
}

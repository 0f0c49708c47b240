/*
 * Reports a fall with an integer intensity; the class is open.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

open class DataMessageFall(
    @get:PropertyName("fallDetected")
    @set:PropertyName("fallDetected")
    @SerializedName("fallDetected")
    var mFallIntensity: Int
) : DataMessageBase() {

    override fun toString(): String {
        return "DataMessageFall {fallIntensity = $mFallIntensity, timeGenerated = ${timeGenerated!!.toLocalDateTime()}, importance = $importance"
    }

    /**
     * Runs after the base constructor has set urgency to Normal, so every fall message is built
     * with SendNow and sendImmediately() returns true; a later setter or mapper can still change
     * it.
     */
    init {
        urgency = Urgency.SendNow
    }

    constructor() : this(
        0
    )
}

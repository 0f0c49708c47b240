/*
 * Message carrying a single flag for whether night motion was detected, defaulting to false and
 * serialized under "nightMotionDetected".
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageNightMotion(@PropertyName("nightMotionDetected")
                             @SerializedName("nightMotionDetected")
                             @JvmField
                             var nightMotionDetected: Boolean = false) : DataMessageBase() {

    /**
     * Prints the flag, timeGenerated and importance; timeGenerated must be non-null because of the
     * !!.
     */
    override fun toString(): String {
        return "DataMessageNightMotion {nightMotionDetected = $nightMotionDetected, " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
                ", importance = $importance"
    }
}

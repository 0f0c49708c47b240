/*
 * Message reporting the whole number of hours since the last walk, as supplied by the caller,
 * serialized under "hoursSinceLastWalk".
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageInactivity(@PropertyName("hoursSinceLastWalk")
                            @SerializedName("hoursSinceLastWalk")
                            @JvmField
                            var hoursSinceLastWalk: Int = 0) : DataMessageBase() {
    /**
     * Requires timeGenerated to be set, since it is dereferenced with !!; importance is not
     * printed.
     */
    override fun toString(): String {
        return "DataMessageInactivity {Hours since last walk: ${hoursSinceLastWalk}, " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}}"
    }
}

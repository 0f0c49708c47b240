/*
 * Service lifecycle message with two independent starting and stopping flags, serialized under
 * "serviceStarting" and "serviceStopping".
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Defaults make a no-argument message read as starting and not stopping; nothing ties the two
 * flags together, so both may be true or both false.
 */
class DataMessageServiceLifecycle(@PropertyName("serviceStarting")
                                  @SerializedName("serviceStarting")
                                  @JvmField
                                  var mServiceStarting: Boolean = true,
                                  @PropertyName("serviceStopping")
                                  @SerializedName("serviceStopping")
                                  @JvmField
                                  var mServiceStopping: Boolean = false
) : DataMessageBase() {
    /**
     * Omits importance; requires timeGenerated to be non-null.
     */
    override fun toString(): String {
        return "DataMessageServiceLifecycle {Service starting: $mServiceStarting, " +
                "stopping: $mServiceStopping, " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}}"
    }
}

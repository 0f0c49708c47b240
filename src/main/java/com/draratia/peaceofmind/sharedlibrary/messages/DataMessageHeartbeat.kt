/*
 * Heartbeat message carrying a sequence number drawn from a companion counter at construction,
 * stored under "serialNumber" for Firestore and Gson.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageHeartbeat() : DataMessageBase() {
    // Each new heartbeat takes the next number from the shared counter
    @PropertyName("serialNumber")
    @SerializedName("serialNumber")
    @JvmField
    var mSerialNumber = serialNumber++

    companion object {
        // Starts at 0 in each process; deserializing through the no-arg constructor also advances
        // it before the stored value is written into the field.
        var serialNumber: Long = 0
    }

    override fun toString(): String {
        return "DataMessageHeartbeat {serialNumber = $mSerialNumber, " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}, " +
                "timeSent = ${timeSent?.toLocalDateTime()}}"
    }
}

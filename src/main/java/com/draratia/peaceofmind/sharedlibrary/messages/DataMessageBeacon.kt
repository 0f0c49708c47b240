/*
 * Carries beacon readings as five separate nullable lists (ids, temperatures, battery levels,
 * signal strengths and humidity) inside the shared envelope. Nothing here ties the list lengths
 * together, so code reading them cannot rely on the lengths matching.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageBeacon(
    @get:PropertyName("beaconId")
    @set:PropertyName("beaconId")
    @SerializedName("beaconId")
    var mBeaconId: List<String>?,

    @get:PropertyName("insideTemperature")
    @set:PropertyName("insideTemperature")
    @SerializedName("insideTemperature")
    var mInsideTemperature: List<Double>?,

    @get:PropertyName("beaconBatteryLevel")
    @set:PropertyName("beaconBatteryLevel")
    @SerializedName("beaconBatteryLevel")
    var mBeaconBatteryLevel: List<Int>?,

    @get:PropertyName("beaconRssi")
    @set:PropertyName("beaconRssi")
    @SerializedName("beaconRssi")
    var mBeaconRssi: List<Int>?,

    @get:PropertyName("beaconHumidity")
    @set:PropertyName("beaconHumidity")
    @SerializedName("beaconHumidity")
    var mBeaconHumidity: List<Double>?,

) : DataMessageBase() {
    /**
     * String templates print a null list as "null" and an empty one as "[]", so the output tells
     * the two apart; timeGenerated is null-asserted.
     */
    override fun toString(): String {
        return "DataMessageBeacon {insideTemperature = $mInsideTemperature, " +
                "beaconId = $mBeaconId, " +
                "beaconBatteryLevel = $mBeaconBatteryLevel, " +
                "beaconRssi = $mBeaconRssi, " +
                "humidity = $mBeaconHumidity " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}, importance = $importance }"
    }

    /**
     * Defaults to empty lists rather than null, so a no-argument instance has non-null lists until
     * a setter or mapper assigns null.
     */
    constructor() : this(
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList()
        )
}

/*
 * Wraps an Android Location with a GPS-processed flag and reports its age in whole minutes, with
 * seconds truncated by integer division.
 */
package com.draratia.peaceofmind.sharedlibrary

import android.location.Location

class LocationSample(val location: Location) {
    var locationProcessedByGPSProvider = false
    private val secondsSinceAcquired: Long
        get() = (System.currentTimeMillis() - location.time) / 1000

    val minutesSinceAcquired: Long
        get() = secondsSinceAcquired / 60
}

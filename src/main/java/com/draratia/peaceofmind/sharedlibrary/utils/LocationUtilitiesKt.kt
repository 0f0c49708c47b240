/*
 * Computes the distance in meters between two coordinates with the haversine formula on a sphere
 * of radius 6371 km, adding any altitude difference as a straight-line vertical part. The
 * six-argument function does all the math; the other overloads only take latitude, longitude and
 * optional altitude from DataMessageGPS or LocationSample and pass them to it.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.location.Location

import com.draratia.peaceofmind.sharedlibrary.LocationSample
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageGPS

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Get distance between two points, in meters
 */
fun getDistanceBetweenPointsMeters(
    lat1: Double,
    lat2: Double,
    long1: Double,
    long2: Double,
    alt1: Double?,
    alt2: Double?
): Double {
    val degreesToRadians = Math.PI / 180
    val lat1Radians = lat1 * degreesToRadians
    val lat2Radians = lat2 * degreesToRadians
    val deltaLat = (lat2 - lat1) * degreesToRadians
    val deltaLong = (long2 - long1) * degreesToRadians

    // These form the haversine term a = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlong/2), and the
    // central angle below is 2·atan2(√a, √(1−a)); two points one degree of latitude apart come out
    // near 111.2 km.
    val sinHalfDeltaLat = sin(deltaLat / 2)
    val sinHalfDeltaLong = sin(deltaLong / 2)

    // In radians.
    val centralAngle = 2 * atan2(
        sqrt(sinHalfDeltaLat * sinHalfDeltaLat + cos(lat1Radians) * cos(lat2Radians) * sinHalfDeltaLong * sinHalfDeltaLong),
        sqrt(1 - (sinHalfDeltaLat * sinHalfDeltaLat + cos(lat1Radians) * cos(lat2Radians) * sinHalfDeltaLong * sinHalfDeltaLong))
    )

    // Earth radius in kilometers; the factor 1000 turns the arc length into meters.
    val eRadius = 6371
    val surfaceDistance = eRadius * centralAngle * 1000

    var altDiffsq = 0.0
    // The vertical part counts only when both altitudes are non-null; if either is missing the
    // result is the surface distance alone.
    if (alt1 != null && alt2 != null) {
        altDiffsq = (alt1 - alt2).pow(2)
    }

    // Straight-line combination, e.g. 300 m along the surface and 400 m of altitude give 500 m.
    return sqrt(surfaceDistance.pow(2) + altDiffsq)
}

/**
 * Get distance between two points, in meters, ignoring altitude
 */
fun getDistanceBetweenPointsMetereWitoutAlt(
    lat1: Double,
    lat2: Double,
    long1: Double,
    long2: Double
): Double {
    return getDistanceBetweenPointsMeters(lat1, lat2, long1, long2, null, null)
}

/**
 * useAltitude defaults to false, so the clustering code in LocationUtilities gets surface-only
 * distances.
 */
fun getDistanceBetweenPointsMeters(
    coord1: DataMessageGPS,
    coord2: DataMessageGPS,
    useAltitude: Boolean = false
): Double {
    return if (useAltitude) {
        getDistanceBetweenPointsMeters(
            coord1.latitude,
            coord2.latitude,
            coord1.longitude,
            coord2.longitude,
            coord1.altitude,
            coord2.altitude
        )
    } else {
        getDistanceBetweenPointsMeters(
            coord1.latitude,
            coord2.latitude,
            coord1.longitude,
            coord2.longitude,
            null,
            null
        )
    }
}

/**
 * Altitude is passed only when the sample has one. android.location.Location reports 0.0 when it
 * has none, so that value is not used.
 */
fun getDistanceBetweenPointsMeters(
    coord1: LocationSample,
    coord2: LocationSample
): Double {
    return getDistanceBetweenPointsMeters(
        coord1.location.latitude,
        coord2.location.latitude,
        coord1.location.longitude,
        coord2.location.longitude,
        if (coord1.location.hasAltitude()) coord1.location.altitude else null,
        if (coord2.location.hasAltitude()) coord2.location.altitude else null
    )
}

fun test() {
    Location("aaa").distanceTo(null)
}

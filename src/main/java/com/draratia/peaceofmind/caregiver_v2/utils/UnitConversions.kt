/*
 * Converts Celsius and km/h values and formats them as rounded display strings with units.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import kotlin.math.roundToInt

object UnitConversions {

    private const val MPH_MULTIPLIER = 0.621371

    fun celsiusToFahrenheit(c: Int): String {
        // For example, 21 gives 37.8 + 32 = 69.8, which rounds to "70° F".
        val f = ((c * 1.8) + 32).roundToInt()
        return "$f\u00b0 F"
    }

    /**
     * Convert km/h (kilometers per hour) to mph (miles per hour)
     */
    fun kilometerPerHourToMilePerHour(m: Double): String {
        // For example, 100.0 gives 62.1371, which rounds to "62 mph".
        val mh = (m * MPH_MULTIPLIER).roundToInt()
        return "$mh mph"
    }

    fun formatAsCelcius(c: Int): String {
        return "$c\u00b0 C"
    }
}

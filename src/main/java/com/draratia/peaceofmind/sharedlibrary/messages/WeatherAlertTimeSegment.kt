/*
 * Pairs a segment label with a day of week, and both default to empty.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

data class WeatherAlertTimeSegment(
    val segment: String,
    val dayOfWeek: String
) {
    constructor(): this("", "")
}

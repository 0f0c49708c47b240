/*
 * The no-argument constructor gives 0, an empty brief description and no time segments.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

data class WeatherAlert(
    val alertFullDescription: Int,
    val alertBriefDescription: String,
    val timeSegments: List<WeatherAlertTimeSegment>
) {
    constructor(): this(0, "", emptyList())
}

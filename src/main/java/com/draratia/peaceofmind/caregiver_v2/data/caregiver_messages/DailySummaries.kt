package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

/**
 * Holds the results of a query for daily summary values. Each list holds one Long value per
 * calendar day.
 *
 * @property transition List<Long> - Daily counts of phone lifted transitions.
 * @property screenUsage List<Long> - Daily amounts of time the phone screen was in use.
 * @property sleepNightActivity List<Long> - Daily counts of phone activity during the night.
 * @property estimatedSleepDuration List<Long> - Estimated sleep duration for each day.
 * @property minutesAwayFromHome List<Long> - Daily counts of minutes spent away from home.
 * @property locationChangeEpisodes List<Long> - Daily counts of location change episodes.
 */
data class DailySummaries(
    val transition : List<Long>,
    val screenUsage : List<Long>,
    val sleepNightActivity : List<Long>,
    val estimatedSleepDuration : List<Long>,
    val minutesAwayFromHome : List<Long>,
    val locationChangeEpisodes : List<Long>)

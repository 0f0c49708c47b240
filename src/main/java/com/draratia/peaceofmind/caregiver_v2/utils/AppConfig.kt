package com.draratia.peaceofmind.caregiver_v2.utils

object AppConfig {
    // max age of old requests, in minutes
    const val Old_Request_Time_Minutes: Int = 60 * 3    // 3 hours
    /**
     * Debug counterpart of the value above, also in minutes: 3 instead of 180.
     */
    const val Old_Request_Time_Minutes_Debug: Int = 3

    const val APP_UPDATE_URL = "http://play.google.com/store/apps/details?id=com.draratia.peaceofmind.caregiver_v2"
    const val APP_SUBSCRIPTION_URL = "http://play.google.com/store/account/subscriptions?id=com.draratia.peaceofmind.caregiver_v2"
    /**
     * Points at the patient app's listing, not this caregiver app.
     */
    const val APP_SHARING_LINK = "http://play.google.com/store/apps/details?id=com.draratia.peaceofmind.patient"

    // how long should a location change be treated as important
    const val LOCATION_CHANGE_EXPIRE_TIME_MS: Long = (1000 * 60 * (60 * 2)).toLong()    // 2 hours

    // how long will user show in map as asleep afterward
    const val POOR_SLEEP_EXPIRE_TIME = (1000 * 60 * (60 * 12)).toLong()    // 12 hours

    /**
     * These products are computed in Int before toLong. 12 hours is 43,200,000 ms, which fits, but
     * spans longer than about 24 days would overflow Int.
     */
    const val NIGHT_MOTION_EXPIRE_TIME = (1000 * 60 * (60 * 2)).toLong()    // 2 hours

    // Android notification variables
    const val CONNECTIVITY_NOTIFICATION_CHANNEL = "CONNECTIVITY_CHANGE"
}

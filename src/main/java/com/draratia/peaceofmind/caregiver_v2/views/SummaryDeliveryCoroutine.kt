package com.draratia.peaceofmind.caregiver_v2.views

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast

/**
 * Runs on the main thread after the daily-summary delivery state failed to save, and tells the
 * caregiver so.
 */
class SummaryDeliveryCoroutine(val preferences: FragmentPreferences) {
    suspend fun execute() {
        preferences.context?.let { makeToast(it, R.string.daily_summary_delivery_failed) }
    }
}

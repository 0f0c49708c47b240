/*
 * Keeps six daily metric series in LiveData, each a list of Long that starts empty.
 * retrieveDailySummaries fetches one DailySummaries object from the backend on an IO coroutine.
 * setDailySummaries then moves to the UI thread and writes all six series together. Observers read
 * through the read-only properties. The underscore-prefixed holders are internal, so other code in
 * the same module can also write them. reset empties every series at once.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.DailySummaries
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RepDailySummary(val appLogger: AppLogger) : KoinComponent {
    private val backendHelper: BackendHelper by inject()

    /**
     * Each holder starts as an empty list, so observers get an empty series rather than null
     * before the first fetch.
     */
    internal val _screenTransition = MutableLiveData<List<Long>>(emptyList())
    internal val _screenMinutesPerDay = MutableLiveData<List<Long>>(emptyList())
    internal val _sleepNightActivity = MutableLiveData<List<Long>>(emptyList())
    internal val _sleepEstimatedDuration = MutableLiveData<List<Long>>(emptyList())
    internal val _locationMinutesSpentAway = MutableLiveData<List<Long>>(emptyList())
    internal val _locationChangeNumberOfEpisodes = MutableLiveData<List<Long>>(emptyList())


    val screenTransition: LiveData<List<Long>>
        get() = _screenTransition
    val screenMinutesPerDay: LiveData<List<Long>>
        get() = _screenMinutesPerDay
    val sleepNightActivity: LiveData<List<Long>>
        get() = _sleepNightActivity
    val sleepEstimatedDuration: LiveData<List<Long>>
        get() = _sleepEstimatedDuration
    val locationMinutesSpentAway: LiveData<List<Long>>
        get() = _locationMinutesSpentAway
    val locationChangeNumberOfEpisodes: LiveData<List<Long>>
        get() = _locationChangeNumberOfEpisodes

    /**
     * Returns at once, and results arrive later through the LiveData. Each call starts its own
     * scope, so two overlapping calls both write all six series, and the one that reaches the UI
     * thread last wins.
     */
    fun retrieveDailySummaries() {
        // Run the backend call on IO
        CoroutineScope(Dispatchers.IO).launch {
            val summaries = backendHelper?.retrieveDailySummary()
            setDailySummaries(summaries)
        }
    }

    // This is running on the IO thread and needs to post back to the UI thread
    private fun setDailySummaries(dailySummary: DailySummaries?) {
        onUiThread {
            // A null summary leaves the previous series in place rather than clearing them.
            if (dailySummary != null) {
                _locationMinutesSpentAway.value = dailySummary.minutesAwayFromHome
                _locationChangeNumberOfEpisodes.value = dailySummary.locationChangeEpisodes
                _screenTransition.value = dailySummary.transition
                _screenMinutesPerDay.value = dailySummary.screenUsage
                _sleepNightActivity.value = dailySummary.sleepNightActivity
                _sleepEstimatedDuration.value = dailySummary.estimatedSleepDuration
            }
        }
    }

    /**
     * Assigns value directly instead of posting, so it must be called on the main thread, as
     * LiveData requires.
     */
    fun reset() {
        appLogger.d(LOG_TAG, "resetting all daily summaries")
        _locationMinutesSpentAway.value = emptyList<Long>()
        _locationChangeNumberOfEpisodes.value = emptyList<Long>()
        _screenTransition.value = emptyList<Long>()
        _screenMinutesPerDay.value = emptyList<Long>()
        _sleepNightActivity.value = emptyList<Long>()
        _sleepEstimatedDuration.value = emptyList<Long>()
    }
}

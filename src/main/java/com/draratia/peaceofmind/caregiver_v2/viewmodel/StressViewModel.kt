/*
 * Exposes the stress panel's state as LiveData built in init by mapping streams from
 * StressRepository and RepDailySummary. The latest stress message drives importance, last-updated
 * time, panel text, icon and margin, and a reading counts only while it is under six whole hours
 * old; older readings fall back to monitoring text and the analysis icon. The full message list is
 * cut to messages under twelve whole hours old, sorted oldest first, and feeds chart readiness and
 * the thirteen hourly axis labels. Screen-transition data from the daily summary decides whether
 * the historic chart is shown.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress
import com.draratia.peaceofmind.caregiver_v2.repository.RepDailySummary
import com.draratia.peaceofmind.caregiver_v2.repository.StressRepository
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.default_
import com.draratia.peaceofmind.sharedlibrary.utils.dpToPx
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.Timestamp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class StressViewModel : BasePanelViewModel(), KoinComponent {

    private val appLogger: AppLogger by inject()
    private val stressRepository: StressRepository by inject()
    private val repDailySummary: RepDailySummary by inject()
    private val context: Context by inject()

    val lastTenHourStressMessages: LiveData<List<CaregiverDataMessageStress>?>
    val customVerticalTextViewText: LiveData<ArrayList<String>>

    val stressMessage: LiveData<CaregiverDataMessageStress?>
    val patientLocation: LiveData<LatLng?>
    val chartIsReady: LiveData<Boolean>
    val textForStress: MediatorLiveData<String>
    val stressPanelImage: LiveData<Int>
    val isStressHistoricChartVisible: LiveData<Boolean>
    val isMonitoringVisible: MediatorLiveData<Boolean>
    val stressScreenTranstionList: LiveData<List<Long>>
    val stressScreenMinutesPerDayList: LiveData<List<Long>>

    val stressMarginStart: LiveData<Float>

    init {
        /**
         *  extract importance from the stress message
         *  1. if there is no stress message. Then just mark importance as normal
         *  2. if there is a stress message, check if it is recent (now - message time is less than 6 hours).
         *  if it's not, then mark it as normal
         */
        val importanceData: LiveData<Importance> =
                (stressRepository.lastStressMessage.map {
                    when {
                        (it == null) -> null
                        ((isStressScoreRecent(it.timeGenerated))) -> it.importance
                        else -> Importance.Normal
                    }
                            ?: Importance.Normal
                } as MutableLiveData<Importance>).apply { value = Importance.Normal }
        messageImportance = importanceData
        notificationIconImage = makeNotificationIconImage(MessageType.StressMessage)
        setPanelBodyBackground()
        // A null message or a null timeGenerated yields a null LocalDateTime here.
        lastUpdatedTime = (stressRepository.lastStressMessage.map {
            it?.timeGenerated?.toLocalDateTime()
        }) as LiveData<LocalDateTime>

        // Null from the repository passes through as null rather than as an empty list, so
        // observers can tell no data from no recent data.
        lastTenHourStressMessages = stressRepository.allStressMessage.map {
            if (it == null) null else checkForLastTenHourMessages(it)
        }
        // The list is sorted ascending, so the first element is the oldest message in the window
        // and the axis starts at its hour; with no messages the axis starts at the current hour.
        customVerticalTextViewText = lastTenHourStressMessages.map {
            if (it == null || it.isEmpty()) {
                makeLabelsForHourlyChart(LocalDateTime.now())
            } else {
                makeLabelsForHourlyChart( (it.first()).timeGenerated!!.toLocalDateTime() )
            }
        }
        stressMessage = stressRepository.lastStressMessage.map { it }
        patientLocation = stressRepository.lastGpsMessage.map { if(it == null) null else LatLng(it.latitude, it.longitude) }
        // Ready means at least one message is under twelve whole hours old.
        chartIsReady = stressRepository.allStressMessage.map { isChartReady(it) }

        textForStress = initStressTextLiveData()

        stressPanelImage = (stressRepository.lastStressMessage.map {
            if (it == null) R.drawable.ic_analysis
            else makeImageForStressLevel(it.mStressScore.toInt(), it.timeGenerated!!)
        } as MutableLiveData<Int>).apply { value = R.drawable.ic_analysis }

        // Needs at least two screen-transition entries, so a single entry keeps the historic chart
        // hidden.
        isStressHistoricChartVisible =  repDailySummary.screenTransition
                .map{ (it != null && it.size >= 2) }

        // Both sources trigger the same recomputation, which is true only while the chart is ready
        // and the historic-chart flag has no value yet.
        isMonitoringVisible = LiveDataHelpers.makeSameUpdateMediator(
                *arrayOf(chartIsReady, isStressHistoricChartVisible)
        ) { chartIsReady.value == true  && isStressHistoricChartVisible.value == null }

        stressScreenTranstionList = repDailySummary.screenTransition.map{ it }
        stressScreenMinutesPerDayList = repDailySummary.screenMinutesPerDay.map { it }

        // Seeded with the low margin in pixels so a layout bound before the first emission still
        // has a start margin.
        stressMarginStart = (stressRepository.lastStressMessage.map {
            if (it == null) stressLowMargin.dpToPx()
            else checkStressforMargin(it.mStressScore.toInt(), it.timeGenerated!!)
        } as MutableLiveData<Float>).apply { value = stressLowMargin.dpToPx() }
    }

    /**
     * A missing message shows the stress_monitoring string, while a stale or out-of-range reading
     * in makeTextForStressLevel shows the separate monitoring string.
     */
    private fun initStressTextLiveData(): MediatorLiveData<String> {
        return MediatorLiveData<String>().default_(context.getString(R.string.stress_monitoring)).apply {
            addSource(stressRepository.lastStressMessage) { stressScore ->
                val timeStamp = stressScore?.timeGenerated
                value = if (stressScore == null) context.getString(R.string.stress_monitoring)
                        else makeTextForStressLevel(stressScore, timeStamp!!)
            }
        }
    }

    private fun checkStressforMargin(stressLevel: Int?, time: Timestamp?): Float {
        return when {
            stressLevel == null -> stressLowMargin.dpToPx()
            !isStressScoreRecent(time) -> stressLowMargin.dpToPx()
            else -> stressLowMargin.dpToPx()
        }
    }

    /**
     * if stress message is null or not recent, then return the monitoring text
     * if importance is Warning, then return the high stress text
     * if score is at or above the threshold, then return the moderate stress text
     * if score is between 0 and the threshold, then return the low stress text
     */
    private fun makeTextForStressLevel(stressScore: CaregiverDataMessageStress?, time: Timestamp?): String {
        // Order matters: Warning importance wins over the score, and a score of exactly 5.0
        // matches the moderate branch before the low branch. For example, a recent Normal reading
        // of 4.2 gives low, 5.0 gives moderate, and -1.0 falls through to monitoring.
        return when {
            (stressScore == null) -> context.getString(R.string.monitoring)
            !(isStressScoreRecent(time)) -> context.getString(R.string.monitoring)
            (stressScore.importance == Importance.Warning) -> context.getString(R.string.stress_score_high)
            (stressScore.mStressScore >= MODERATE_STRESS_THRESHOLD) -> context.getString(R.string.stress_score_moderate)
            ((0.0 <= stressScore.mStressScore) && (stressScore.mStressScore <= MODERATE_STRESS_THRESHOLD)) -> {
                context.getString(R.string.stress_score_low)
            }
            else -> context.getString(R.string.monitoring)
        }
    }

    /**
     * Each label is the hour start of time plus i hours, so a time of 09:40 gives thirteen labels
     * from 09:00 through 21:00.
     */
    private fun makeLabelsForHourlyChart(time: LocalDateTime): ArrayList<String> {
        val hoursOfDayToShow = ArrayList<String>()
        for (i in 0 until HOURS_TO_SHOW_ON_STRESS_CHART) {
            // add hours to time until it's the last time/date we want to show
           val localTime = roundToNextHour(time.plusHours(i.toLong()))
            hoursOfDayToShow.add(AppDateTimeUtils.toShortTimeString(localTime))
        }
        return hoursOfDayToShow
    }

    // truncate time to the start of its hour
    private fun roundToNextHour(localTime: LocalDateTime): LocalDateTime {
        return LocalDateTime.of(
                localTime.year,
                localTime.month,
                localTime.dayOfMonth,
                localTime.hour,
                0
        )
    }

    private fun checkForLastTenHourMessages(allMessages: List<CaregiverDataMessageStress>?): List<CaregiverDataMessageStress> {
        val lastTenHourStressMessages = ArrayList<CaregiverDataMessageStress>()

        if (allMessages != null) {
            for (stressMessage: CaregiverDataMessageStress in allMessages) {
                // toHours truncates, so a message 11 h 59 min old counts as 11 and is kept, while
                // one exactly 12 h old is dropped; timeGenerated must be non-null or this throws.
                val hours: Long = Duration.between(stressMessage.timeGenerated!!.toLocalDateTime(), LocalDateTime.now()).toHours()
                if (hours < MESSAGES_TO_SHOW_ON_STRESS_CHART) { lastTenHourStressMessages.add(stressMessage) }
            }
        }
        // sort it in a time ascending order
        return lastTenHourStressMessages.sortedBy { stress -> stress.timeGenerated }
    }

    /**
     * Refilters the whole list on each emission rather than reusing lastTenHourStressMessages, so
     * it only depends on allStressMessage.
     */
    private fun isChartReady(allMessages: List<CaregiverDataMessageStress>?): Boolean {
        val lastTenHourMessages = checkForLastTenHourMessages(allMessages)
        return (lastTenHourMessages.isNotEmpty())
    }

    private fun isStressScoreRecent(timeStamp: Timestamp?): Boolean {
        appLogger.d(
                LOG_TAG,
                "duration between LastMessage and now = ${
                    Duration.between(timeStamp?.toLocalDateTime(), LocalDateTime.now()).seconds
                }"
        )
        // Recent means under six whole hours old; 5 h 59 min truncates to 5 and counts, while a
        // null timestamp is never recent.
        return (timeStamp != null) && (Duration.between(timeStamp.toLocalDateTime(), LocalDateTime.now())
                .toHours() < 6)
    }

    /**
     * The caller passes mStressScore.toInt(), which truncates, so a score of 4.9 becomes 4 and
     * shows the decreasing icon, while 5.3 becomes 5 and shows the increasing icon.
     */
    private fun makeImageForStressLevel(stressLevel: Int, timeStamp: Timestamp?): Int {

        return if (isStressScoreRecent(timeStamp)) {

            when {
                stressLevel >= MODERATE_STRESS_THRESHOLD -> R.drawable.ic_increasing
                stressLevel < MODERATE_STRESS_THRESHOLD -> R.drawable.ic_decreasing
                else -> throw IllegalArgumentException("New stress level value not handled")
            }
        } else {
            // Stale readings show the same analysis icon used when there is no message at all.
            R.drawable.ic_analysis
        }
    }

    companion object {
        const val stressHighMargin = 8f
        const val stressLowMargin = 8f
        /**
         * Text compares the raw Double against this value, while the icon compares the truncated
         * Int.
         */
        const val MODERATE_STRESS_THRESHOLD = 5.0 // stress at or above this score will be considered moderate and anything below is low
        const val HOURS_TO_SHOW_ON_STRESS_CHART = 13 // how many hour labels to display on chart
        /**
         * Used as an age limit in whole hours when filtering chart messages, not as a count of
         * messages.
         */
        const val MESSAGES_TO_SHOW_ON_STRESS_CHART = 12
    }
}

/*
 * A stress detail panel that inflates the stress layout in one of two ways, chosen by whether
 * mHistoricMessage is set. The live way uses data binding to the stress view model and starts the
 * map. The historic way fills the charts by hand from cached stress messages and from the daily
 * summaries, which are requested on every attach. Both ways read mLifecycleOwner with !!, so it
 * must be set before the view is attached.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress
import com.draratia.peaceofmind.caregiver_v2.databinding.StressDetailContentBinding
import com.draratia.peaceofmind.caregiver_v2.repository.RepDailySummary
import com.draratia.peaceofmind.caregiver_v2.utils.MapWrapper
import com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel
import com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppLineChart
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppRadarChart
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.childrenRecursiveSequence
import com.google.android.gms.maps.MapView

import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class StressDetailsView @JvmOverloads constructor(

    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0

) : BaseDetailsView(context, attrs, defStyleAttr) {

    /**
     * Assigned only on the live path. On the historic path it stays uninitialized, and any read of
     * it there throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: StressDetailContentBinding

    /**
     * Koin resolves these delegates lazily, on first access rather than at construction.
     */
    private val stressViewModel: StressViewModel by inject()
    internal val mapWrapper: MapWrapper by inject()
    private val localDataCache: LocalDataCache by inject()
    private val appLogger: AppLogger by inject()
    private val repDailySummary: RepDailySummary by inject()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Load the daily summaries so the screen charts have data to show
        repDailySummary.retrieveDailySummaries()

        // A null historic message means the panel was opened live. Otherwise it shows a past
        // stress message.
        if (mHistoricMessage == null) {

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            binding = StressDetailContentBinding.inflate(inflater, this, true)

            appLogger.i(LOG_TAG, "Starting StressDetails from panel")

            setViewUI(binding.root)

            binding.viewmodel = stressViewModel
            binding.lifecycleOwner = mLifecycleOwner
            binding.callback = this

            // remember to include this, otherwise binding won't execute
            binding.executePendingBindings()
        } else {

            appLogger.i(LOG_TAG, "Starting StressDetails from history")

            //since without the binding we have to manually set the lifecycle
            setLifecycleOwner(mLifecycleOwner!!)

            val inflated: View = View.inflate(context, R.layout.stress_detail_content, this)
            setHistoricUI(inflated)

        }

        // Reported the same way on both paths.
        panelAnalyticReport("StressDetailsView")
    }


    private fun setHistoricUI(view: View) {

        val inactivityLayout = view.findViewById<ConstraintLayout>(R.id.extended_inactivity_frame_stress)
        val mainDetailsLayout = view.findViewById<ConstraintLayout>(R.id.stress_details_main_layout)
        // On the historic path the inactivity frame is always hidden and the main layout is always
        // shown.
        inactivityLayout.visibility = View.GONE
        mainDetailsLayout.visibility = View.VISIBLE

        val stressLineChart = view.findViewById<AppLineChart>(R.id.stress_detail_app_line_chart)
        val screenTransitionChart = view.findViewById<AppBarChart>(R.id.phone_display_on_off_transitions_per_day_bar_chart)
        val screenTimeDailyChart = view.findViewById<AppBarChart>(R.id.minutes_of_screen_per_day_bar_chart)



        // Throws ClassCastException if the historic message is not a stress message.
        val stressDailySummary = mHistoricMessage as CaregiverDataMessageStress

        val stressMessagesPerDayLiveData = makeMessagesForStressChart(stressDailySummary)
        stressLineChart.showStressLineChart(stressMessagesPerDayLiveData)


        // The charts are redrawn whenever the retrieval started in onAttachedToWindow delivers;
        // until then a null value falls back to an empty list.
        repDailySummary.screenTransition.observe(mLifecycleOwner!!) { screenTransitionsPerDay ->
            screenTransitionChart.showDailyStressScreenTransitionBarChart(screenTransitionsPerDay ?: emptyList())
        }


        repDailySummary.screenMinutesPerDay.observe(mLifecycleOwner!!) { screenMinutesPerDay ->
            screenTimeDailyChart.showDailyStressScreenTransitionBarChart(screenMinutesPerDay ?: emptyList())
        }


        val stressRadarChart: AppRadarChart = view.findViewById(R.id.stress_detail_app_radar_chart)
        stressRadarChart.showStressRadarChart(stressDailySummary)

        // Labels start from the earliest message in the window, because that list is sorted
        // ascending. first() throws NoSuchElementException if no cached message falls in the
        // window.
        val dateLabels = makeLastTenHoursTimeTexts(makeMessagesForStressChart(stressDailySummary).first())

        val chartButtonsTimeLabelsParent = view.findViewById<ConstraintLayout>(R.id.stress_chart_parent_view)
        // Labels go to VerticalTextView children in traversal order. Only 13 labels exist, so a
        // fourteenth such child would index past the end.
        var counter = 0
        chartButtonsTimeLabelsParent.childrenRecursiveSequence().forEach { child -> if (child is VerticalTextView) {
            child.text = dateLabels[counter]
            counter++
            }
        }

        val timeRangeTextView = view.findViewById<TextView>(R.id.stress_last_ten_hours_title)
        // The title shows the short date of the historic message, not of the earliest message in
        // the window.
        val previousHistoricDate = stressDailySummary.timeGenerated!!.toLocalDateTime()
        timeRangeTextView.text = context.getString(R.string.stress_detail_historic_text, AppDateTimeUtils.toShortDateString(previousHistoricDate))


    }

    /**
     * Builds 13 hourly labels, because 0..12 is inclusive. Each label is the start time plus
     * counter hours, truncated to the hour. For example, a start of 09:47 gives 09:00, 10:00, up
     * to 21:00. The index from withIndex equals the range value.
     */
    private fun makeLastTenHoursTimeTexts(stressMessage: CaregiverDataMessageStress): ArrayList<String> {
        val dateLabels = ArrayList<String>()

        val startingTime = stressMessage.timeGenerated!!.toLocalDateTime()

        for ((counter, _) in (0..12).withIndex()){
            val startingTimePlusHour = startingTime.plusHours(counter.toLong())
            val labelTime = roundToNextHour(startingTimePlusHour)
            val timeAsString = AppDateTimeUtils.toShortTimeString(labelTime)
            dateLabels.add(timeAsString)
        }
        return dateLabels
    }

    /**
     * Keeps year, month, day and hour and drops minutes, seconds and nanos, so 14:59:30 becomes
     * 14:00. It never moves the time forward.
     */
    private fun roundToNextHour(localTime: LocalDateTime): LocalDateTime {
        return LocalDateTime.of(localTime.year, localTime.month,localTime.dayOfMonth,localTime.hour,0)
    }

    /**
     * Takes the cache's messages while holding the cache's lock, keeps only stress messages, sorts
     * them by timeGenerated, and passes them to the window filter.
     */
    private fun makeMessagesForStressChart(stressMessage: CaregiverDataMessageStress) : List<CaregiverDataMessageStress> {

        val allMessages: List<CaregiverDataMessageStress>?

        synchronized(localDataCache){
            allMessages = localDataCache.getAllMessagesList()
            .mapNotNull { it as? CaregiverDataMessageStress }
            .sortedBy { it.timeGenerated }
        }

        return checkForLastTenHourMessages(allMessages, stressMessage)
    }

    private fun checkForLastTenHourMessages(
        allMessages: List<CaregiverDataMessageStress>?,
        stressMessage: CaregiverDataMessageStress?
    ): List<CaregiverDataMessageStress> {

        val stressMessages = ArrayList<CaregiverDataMessageStress>()

        allMessages?.forEach {  message ->
            val messageTime = message.timeGenerated!!.toLocalDateTime()
            // Recomputed for each message. The !! throws NullPointerException only when at least
            // one message exists and the historic message or its time is null.
            val historicTime = stressMessage?.timeGenerated!!.toLocalDateTime()
            // toHours truncates. A message 11h59m earlier gives 11 and is kept, while one 12h01m
            // earlier gives 12 and is dropped. A later message gives a negative value below 12, so
            // the isAfter check is what excludes it. A message at exactly the historic time is
            // kept.
            val timePeriodAgo = Duration.between(messageTime, historicTime).toHours()

            if (timePeriodAgo < 12 && !messageTime.isAfter(historicTime)){
                message.let { stressMessages.add(it) }
            }
        }

        // Sorted again, so the result is ascending whatever order the input had.
        return stressMessages.sortedBy { it.timeGenerated }
    }

    private fun setViewUI(view: View) {

        // Map setup is posted to the UI thread. It receives the owner's lifecycle, so it reads
        // mLifecycleOwner and fails if that is null.
        onUiThread {
            mapWrapper.initMap(view.findViewById<MapView>(R.id.stress_details_map), mLifecycleOwner!!.lifecycle)
        }

    }



    /**
     * Public wrappers around the base class's call and SMS actions, reachable through the binding
     * callback, which is set to this view only on the live path.
     */
    fun callThePatientFromDetail() {

        callThePatient()

    }

    fun sendSmsToPatientDetail() {

        sendSMSToPatient()

    }

}

/*
 * Draws one bar chart view, built on MPAndroidChart's BarChart, for daily or hourly activity
 * figures. Each public show method turns a list of values into bars at x = 0, 1, 2, and builds
 * matching x-axis labels with a private label helper. It then applies the same styling and
 * redraws. Values are placed by list position only, so callers must order them to match the
 * labels. Each call replaces the chart's data and x-axis formatter, so the last show call decides
 * what is displayed.
 */
package com.draratia.peaceofmind.caregiver_v2.views.charts

import android.content.Context
import android.util.AttributeSet

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.firebase.Timestamp

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class AppBarChart
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BarChart(context, attrs, defStyleAttr), KoinComponent {


    private var mTimeStamp: Timestamp? = null
    // Koin resolves this lazily on first use, which is only in formatSleepActivity, so a missing
    // definition fails only when the relative-activity chart is shown.
    private val appLogger: AppLogger by inject()

    companion object {
        // Past days labelled before the today label, giving 7 daily labels.
        const val DAILY_CHART_DAYS: Int = 6
        const val MIN_CHART_DAYS: Int = 1
        // Past days labelled before the yesterday label, giving 8 labels.
        const val DAYS_TO_SHOW: Int = 7
        // Hour of day, on the 24-hour clock, that the sleep-activity hour labels count forward
        // from.
        const val SLEEP_BAR_CHART_START_TIME: Int = 18
    }


    // Builds 7 labels in data order: index 0 is the weekday abbreviation for six days ago and
    // index 6 is the localized today text. Weekday names follow the current clock and default
    // locale.
    private fun makeLabelsForDailyChart(): ArrayList<String> {
        val labels = arrayListOf<String>()
        val now = LocalDateTime.now()
        // Counting down puts the oldest day first; on a Friday the labels run Sat, Sun, Mon, Tue,
        // Wed, Thu, then today.
        for (i in DAILY_CHART_DAYS downTo MIN_CHART_DAYS) {
            labels.add(DateTimeFormatter.ofPattern("EEE").format(now.minusDays(i.toLong())).toString())
        }
        labels.add(context.getString(R.string.today_text))
        return labels
    }

    // Builds 8 labels: weekdays from seven days ago to one day ago, then the localized yesterday
    // abbreviation at index 7.
    private fun makeLabelsForDailyZScreenTransitionChart(): List<String> {
        val labels = arrayListOf<String>()
        val now = LocalDateTime.now()
        for (i in DAYS_TO_SHOW downTo MIN_CHART_DAYS) {
            labels.add(DateTimeFormatter.ofPattern("EEE").format(now.minusDays(i.toLong())).toString())
        }
        labels.add(context.getString(R.string.yesterday_text_abbrev))
        return labels
    }

    // Builds 24 labels ending at timeOfLastMessage, with index 0 twenty-three hours earlier. For a
    // message at 14:20 the labels run from 16:00 (15:20 the day before, rounded up) to 15:00.
    private fun makeLabelsForHourlyChart(timeOfLastMessage: LocalDateTime): List<String> {
        val labels = mutableListOf<String>()
        val hours: Int = 23
        for (i in hours downTo 0) {
            labels.add(AppDateTimeUtils.toShortTimeString(roundToNextHour(timeOfLastMessage.minusHours(i.toLong()))))
        }
        return labels
    }


    // Makes (lastHour − 18) mod 24 labels. A message at 07:xx gives 13 labels, and a message in
    // the 18:00 hour gives none.
    private fun makeLabelsSleepActivityByHoursChart(timeOfLastMessage: LocalDateTime): ArrayList<String> {
        var hours: Int
        val labels = arrayListOf<String>()
        hours = timeOfLastMessage.hour
        // Base the labels count forward from: today at hour 18, still carrying the current
        // minutes, which roundToNextHour later drops.
        val totalHours = LocalDateTime.now().withHour(SLEEP_BAR_CHART_START_TIME)

        var i = 1

        // One label per hour, stepping back from the last message until the chart start hour is reached
        while (hours != SLEEP_BAR_CHART_START_TIME) {
            // Label i shows hour 18 + i + 1 (mod 24). So i = 1 gives 20:00, and for a 07:xx
            // message the last label, i = 13, gives 08:00.
            labels.add(AppDateTimeUtils.toShortTimeString(roundToNextHour(totalHours.plusHours(i.toLong()))))

            // Stepping the message time back only decides how many labels are made, not their
            // text.
            hours = timeOfLastMessage.minusHours(i.toLong()).hour
            i++
        }
        return labels
    }

    // Keeps the date, drops minutes and takes the next hour, so 14:20 and 14:00 both give 15:00.
    // The date does not advance: 23:40 becomes 00:00 of the same day.
    private fun roundToNextHour(localTime: LocalDateTime): LocalDateTime {
        val roundedOffHour = localTime.plusHours(1).hour
        return LocalDateTime.of(localTime.year, localTime.month, localTime.dayOfMonth, roundedOffHour, 0)
    }


    // Draws relative activity per hour on a scrolling axis labelled by
    // makeLabelsSleepActivityByHoursChart, after reordering the values with formatSleepActivity.
    fun showRelativeActivityByHourBarChart(hourlySleepActivity: List<Int>, timeOfLastMessage: LocalDateTime) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsSleepActivityByHoursChart(timeOfLastMessage)
        val formatter = IndexAxisValueFormatter(chartLabels)

        var i = 0

        // i equals the element index. Values past the label count are dropped, so 13 labels keep
        // only the first 13 reordered values, and zero labels give an empty chart.
        formatSleepActivity(hourlySleepActivity).forEachIndexed { _, value ->
            if (i < chartLabels.size) {
                barEntries.add(BarEntry(i.toFloat(), value.toFloat()))
            }

            i++
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.relative_activity_by_hour))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        dataSet.setDrawValues(false)
        // Zero decimal places, applied only if value drawing is turned back on.
        dataSet.valueFormatter = DefaultValueFormatter(0)

        // Replacing data discards whatever an earlier show call plotted.
        data = BarData(dataSet)

        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        // Bars grow upward over 3000 ms; every show method does this.
        this.animateY(3000)

        xAxis?.valueFormatter = formatter
        xAxis?.labelRotationAngle = -90f
        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        // Requests one x-axis label per bar.
        xAxis?.setLabelCount(chartLabels.size)

        // The visible range is applied against the current data, so this comes after data is set.
        // At most 12 bars show, and the rest are reached by scrolling.
        setVisibleXRangeMaximum(12f)
        // Puts the viewport's left edge at x = 11, so the later bars are shown first.
        moveViewToX(11f)
        extraTopOffset = 20f

        this.invalidate()
    }



    // Moves the values from index 20 onward to the front, followed by the first 20 values
    private fun formatSleepActivity(
        relativeInactivityPerHour: List<Int>
    ): List<Int> {
        // A 24-value list becomes [v20, v21, v22, v23, v0, …, v19]. Twenty or fewer values come
        // back unchanged, and an empty list stays empty.
        val beforeHour20 = arrayListOf<IndexedValue<Int>>()
        val fromHour20 = arrayListOf<IndexedValue<Int>>()

        relativeInactivityPerHour.withIndex().forEach{ hourIndexedValue ->
            if (hourIndexedValue.index < 20) {
                beforeHour20.add(hourIndexedValue)
            } else {
                fromHour20.add(hourIndexedValue)
            }
        }

        val sortedList = arrayListOf<Int>()
        sortedList.addAll(fromHour20.map { it.value })
        sortedList.addAll(beforeHour20.map { it.value })
        // Logs the whole reordered list at debug level on each call.
        appLogger.d("MPAndroidChart", "value of sortedList = $sortedList")
        return sortedList
    }

    // Shows daily step counts against the 7 daily labels. Value i pairs with label i, so the
    // oldest day comes first and today last.
    fun showDailyStepsBarChart(dailySteps: List<Int>) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsForDailyChart()
        val formatter = IndexAxisValueFormatter(chartLabels)

        dailySteps.forEachIndexed { index, value ->
            barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.steps_count_7_days))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        // Daily charts draw each bar's value above it, while the hourly charts hide them.
        dataSet.valueTextSize = 12f

        data = BarData(dataSet)

        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        this.animateY(3000)
        extraTopOffset = 20f

        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        xAxis?.setLabelCount(7)
        xAxis?.valueFormatter = formatter
        xAxis?.textSize = 12f

        this.invalidate()
    }

    // Same layout as showDailyStepsBarChart, for time spent away from home; Long values are
    // plotted as Float.
    fun showDailyLocationSpentAwayBarChart(awaySpentTime: List<Long>) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsForDailyChart()
        val formatter = IndexAxisValueFormatter(chartLabels)

        awaySpentTime.forEachIndexed { index, value ->
            barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.spent_away_from_home))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        dataSet.valueTextSize = 12f
        data = BarData(dataSet)
        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        this.animateY(3000)
        extraTopOffset = 20f

        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        xAxis?.setLabelCount(7)
        xAxis?.valueFormatter = formatter
        xAxis?.textSize = 12f

        this.invalidate()
    }

    // Same seven-label daily layout, for location change episodes.
    fun showDailyLocationChangeEpisodesBarChart(locationChangeEpisodes: List<Long>) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsForDailyChart()
        val formatter = IndexAxisValueFormatter(chartLabels)

        locationChangeEpisodes.forEachIndexed { index, value ->
            barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.location_change_episodes_for_last_7_days))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        dataSet.valueTextSize = 12f
        data = BarData(dataSet)

        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        this.animateY(3000)
        extraTopOffset = 20f

        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        xAxis?.setLabelCount(7)
        xAxis?.valueFormatter = formatter
        xAxis?.textSize = 12f

        this.invalidate()
    }

    // Uses the 8-label set, so index 7 carries the yesterday label while the axis is asked for 7
    // labels.
    fun showDailyStressScreenTransitionBarChart(dailyScreenTransition: List<Long>) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsForDailyZScreenTransitionChart()
        val formatter = IndexAxisValueFormatter(chartLabels)

        dailyScreenTransition.forEachIndexed { index, value ->
            barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.screen_transition_for_last_seven_days_text))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        dataSet.valueTextSize = 12f
        data = BarData(dataSet)

        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        this.animateY(3000)
        extraTopOffset = 20f

        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        xAxis?.setLabelCount(7)
        xAxis?.valueFormatter = formatter
        xAxis?.textSize = 12f

        this.invalidate()
    }


    // Same 8-label layout as showDailyStressScreenTransitionBarChart, for minutes per day.
    fun showDailyStressMinutesPerDayBarChart(dailyScreenTransition: List<Long>) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsForDailyZScreenTransitionChart()
        val formatter = IndexAxisValueFormatter(chartLabels)

        dailyScreenTransition.forEachIndexed { index, value ->
            barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.minutes_per_day_chart_data_text))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        dataSet.valueTextSize = 12f
        data = BarData(dataSet)

        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        this.animateY(3000)
        extraTopOffset = 20f

        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        xAxis?.setLabelCount(7)
        xAxis?.valueFormatter = formatter
        xAxis?.textSize = 12f

        this.invalidate()
    }


    // Plots hourly step counts; value 0 must be the hour 23 hours before timeOfLastMessage to line
    // up with label 0.
    fun showHourlyStepsBarChart(hourlySteps: List<Int>, timeOfLastMessage: LocalDateTime) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsForHourlyChart(timeOfLastMessage)
        val formatter = IndexAxisValueFormatter(chartLabels)

        hourlySteps.forEachIndexed { index, value ->
            barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.steps_count_24))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        dataSet.setDrawValues(false)
        data = BarData(dataSet)

        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        this.animateY(3000)

        xAxis?.valueFormatter = formatter
        xAxis?.labelRotationAngle = -90f
        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        // 24 labels for 24 bars, of which 12 are visible at once after the next two calls.
        xAxis?.setLabelCount(24)

        setVisibleXRangeMaximum(12f)
        moveViewToX(11f)
        extraTopOffset = 20f

        this.invalidate()
    }

    fun showDailyNightActivityEpisodesBarChart(nightActivityEpisodes: List<Long>?) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsForDailyZScreenTransitionChart()
        val formatter = IndexAxisValueFormatter(chartLabels)

        // A null list gives a data set with no entries, so no bars are drawn while the labels and
        // styling are still applied.
        if (nightActivityEpisodes != null) {
            nightActivityEpisodes.forEachIndexed { index, value ->
                barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
            }
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.night_activity_episodes_for_last_seven_days_text))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        dataSet.valueTextSize = 12f
        data = BarData(dataSet)

        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        this.animateY(3000)
        extraTopOffset = 20f

        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        xAxis?.setLabelCount(7)
        xAxis?.valueFormatter = formatter
        xAxis?.textSize = 12f

        this.invalidate()
    }


    // Same 8-label layout and null handling as the night activity chart; durations are plotted as
    // given.
    fun showDailySleepEstimatedDurationBarChart(sleepDurations: List<Long>?) {
        val barEntries = arrayListOf<BarEntry>()

        val chartLabels = makeLabelsForDailyZScreenTransitionChart()
        val formatter = IndexAxisValueFormatter(chartLabels)

        if (sleepDurations != null) {
            sleepDurations.forEachIndexed { index, value ->
                barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
            }
        }

        val dataSet = BarDataSet(barEntries, context.getString(R.string.sleep_estimated_duration_last_seven_days_text))
        dataSet.color = context.getColor(R.color.colorAccent)
        dataSet.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        dataSet.valueTextSize = 12f
        data = BarData(dataSet)

        description?.isEnabled = false

        axisLeft?.textSize = 12f
        axisRight.setDrawLabels(false)

        this.animateY(3000)
        extraTopOffset = 20f

        xAxis?.granularity = 1f
        xAxis?.isGranularityEnabled = true
        xAxis?.setLabelCount(7)
        xAxis?.valueFormatter = formatter
        xAxis?.textSize = 12f

        this.invalidate()
    }
}

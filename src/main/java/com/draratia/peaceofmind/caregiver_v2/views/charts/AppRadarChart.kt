/*
 * Draws one stress message as a five-spoke radar plot. showStressRadarChart finds the chart by id,
 * gets spoke labels from makeLabelsForRadarChart and values from getEntries, styles one filled
 * data set and fixes the value axis range. It then assigns the data and invalidates the chart to
 * trigger a redraw. Labels and entries are matched only by list position, so the two builders must
 * keep the same order and length.
 */
package com.draratia.peaceofmind.caregiver_v2.views.charts

import android.content.Context
import android.util.AttributeSet
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppRadarChart
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RadarChart(context, attrs, defStyleAttr), KoinComponent {

        private val appLogger : AppLogger by inject()

    //////////////////////////////////////////////////////////////////////////
    // Public methods
    //////////////////////////////////////////////////////////////////////////

    public fun showStressRadarChart(stressMessages: CaregiverDataMessageStress?){

        // null data, do nothing
        if (stressMessages == null) return
        // The chart is looked up by id within this view's hierarchy, so this view or one of its
        // descendants must carry that id.
        val chart = findViewById<RadarChart>(R.id.stress_detail_app_radar_chart)
        val labels = makeLabelsForRadarChart()
        // IndexAxisValueFormatter maps each spoke index to the label at that index, so spoke 0
        // shows the first string resource.
        val formatter = IndexAxisValueFormatter(labels)

        // Generate the primary data points
        val entries = getEntries(stressMessages)

        // Set primary data format
        val primarySet = RadarDataSet(entries,"")
        primarySet.color = context.getColor(R.color.colorPrimary)
        primarySet.valueTextSize = 9f
        primarySet.highLightColor= context.getColor(R.color.colorAccent)
        primarySet.setHighlightCircleFillColor(context.getColor(R.color.colorAccent))
        primarySet.fillColor = context.getColor(R.color.colorPrimary)
        primarySet.setDrawFilled(true)
        // Zero decimal digits, so a score of 7.6 is drawn as 8.
        primarySet.valueFormatter = DefaultValueFormatter(0)

        // add sets to total data set to allow for plot layering
        val totalDataSet = RadarData()
        totalDataSet.addDataSet(primarySet)

        // pass the data format to the chart
        val xAxis = chart.xAxis
        xAxis.valueFormatter = formatter

        xAxis.textSize=12f
        xAxis.granularity = 0.5f
        val yAxis: YAxis = chart.yAxis
        yAxis.isEnabled = false
        yAxis.granularity = 1f
        // The range is fixed rather than taken from the data, so a score of 5 always reaches the
        // middle of its spoke and plots from different messages stay comparable.
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 10f
        chart.legend.isEnabled = false

        // display chart
        chart.data = totalDataSet
        description.isEnabled = false
        chart.invalidate()
    }


    // Returns exactly five labels in resource order, one per entry from getEntries.
    private fun makeLabelsForRadarChart(): ArrayList<String> {
        val labels = ArrayList<String>()
        labels.add(context.getString(R.string.radar_label_1))
        labels.add(context.getString(R.string.radar_label_2))
        labels.add(context.getString(R.string.radar_label_3))
        labels.add(context.getString(R.string.radar_label_4))
        labels.add(context.getString(R.string.radar_label_5))
        return labels
    }

    // Each RadarEntry holds only a value, and its spoke is its index in the returned list: total
    // stress goes on spoke 0, then inactivity, fidget, anxious and restless scores on spokes 1 to
    // 4.
    private fun getEntries(stressMessages: CaregiverDataMessageStress):List<RadarEntry>{
        val entries = ArrayList<RadarEntry>()
        val inactive = stressMessages.mInActivityScore
        val fidgety = stressMessages.mFidgetScore
        val anxious = stressMessages.mAnxiousScore
        val restless = stressMessages.mRestlessScore
        val total = stressMessages.mStressScore

        entries.add(RadarEntry(total))
        entries.add(RadarEntry(inactive))
        entries.add(RadarEntry(fidgety))
        entries.add(RadarEntry(anxious))
        entries.add(RadarEntry(restless))
        return entries
    }

  }

package com.draratia.peaceofmind.caregiver_v2.views.charts

import android.content.Context
import android.util.AttributeSet
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration

/**
 * Line chart of stress scores over time. It implements KoinComponent so it can inject AppLogger.
 */
class AppLineChart
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LineChart(context, attrs, defStyleAttr), KoinComponent {

    private val appLogger : AppLogger by inject()
    //////////////////////////////////////////////////////////////////////////
    // Public methods
    //////////////////////////////////////////////////////////////////////////

    public fun showStressLineChart(stressMsgs: List<CaregiverDataMessageStress>?){
        // if no data, do nothing
        if (stressMsgs == null || stressMsgs.isEmpty()) return

        // create collections
        val lineEntries: ArrayList<Entry> = ArrayList()
        // This resolves only if this view or one of its children has this id. The calls below use
        // the result without a null check.
        val chart = findViewById<LineChart>(R.id.stress_detail_app_line_chart)

        // generate data points for each entry
        for (stressMsg in stressMsgs) {
            // Every x value is whole minutes after the first message's time. Each message, the
            // first included, needs a non-null timeGenerated or the !! throws.
            val zeroTime = stressMsgs.first().timeGenerated!!

            // toMinutes truncates. For example, 09:15:30 to 09:47:10 is 31 min 40 s, which gives x
            // = 31. A message earlier than the first gives a negative x.
            lineEntries.add(Entry(Duration.between(zeroTime.toLocalDateTime(), stressMsg.timeGenerated!!.toLocalDateTime()).toMinutes().toFloat(),
                stressMsg.mStressScore))
        }


        // create chart line
        val line =  LineDataSet(lineEntries,"")
        line.color = context.getColor(R.color.colorAccent)
        line.valueTextColor = context.getColor(R.color.colorPrimaryDark)
        line.setDrawValues(false)
        line.circleColors = mutableListOf(context.getColor(R.color.black_80_percent))
        line.circleRadius = 3f
        line.lineWidth = 2f
        chart.legend.isEnabled = false

        // x values are minutes elapsed since the first entry; the axis bounds are shifted back by
        // the minute of the first entry so the axis starts at the top of that hour.
        val mZeroTimePoint = stressMsgs.first().timeGenerated!!.toLocalDateTime().minute.toFloat()
        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isEnabled = false
        xAxis.granularity = 5f
        // Example: a first point at 14:20 gives a range of -20..700, which is 14:00 to 02:00.
        // Points more than 700 minutes after the first fall past the maximum.
        xAxis.axisMinimum = 0f - mZeroTimePoint      // Minute of first day point (may vary)
        xAxis.axisMaximum = 720f - mZeroTimePoint    // 720 minutes span, offset by the minute of the first point
        xAxis.textSize = 12f

        // The number of labels to show along the x-axis. It might be beneficial to hide these when
        // numbers of points (time span) are lower than some threshold.
        this.xAxis?.setLabelCount(10)

        // Rotate date labels to fit more data on the axis.
        this.xAxis?.labelRotationAngle = -90f

        // hide the right axis and configure the left axis
        chart.axisRight.isEnabled = false
        chart.axisRight?.setLabelCount(10)
        val axis: YAxis = chart.axisLeft

        axis.granularity = 1f
        // The small margin beyond 0..10 keeps points drawn at the extremes from sitting on the
        // chart edge.
        axis.axisMinimum = -0.2f
        axis.axisMaximum = 10.2f
        axis?.setLabelCount(10)

        // form chart
        val dataSets = listOf(line)
         // LineData takes data sets as varargs, so the list is spread into an array.
         val data =  LineData(*dataSets.toTypedArray())

        // remove graph labels
        description.isEnabled = false
        // connect data to chart
        chart.data = data
        // refresh
        chart.invalidate()
    }
}

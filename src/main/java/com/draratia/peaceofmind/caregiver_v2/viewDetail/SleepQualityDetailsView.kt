/*
 * Shows the sleep-quality detail panel. On each attachment it refreshes the daily summaries, then
 * inflates one of two UIs the first time only. With no historic message it uses a data-bound
 * layout wired to the sleep view model and a map. With a historic message it uses the same layout,
 * filled in by hand from that sleep message. The contentInflated flag stops a later attachment
 * from adding the content again. The call and SMS methods pass through to base-class helpers, so
 * the layout can reach them through the binding callback.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSleep
import com.draratia.peaceofmind.caregiver_v2.databinding.SleepQuaityDetailContentBinding
import com.draratia.peaceofmind.caregiver_v2.repository.RepDailySummary
import com.draratia.peaceofmind.caregiver_v2.utils.MapWrapper
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.android.gms.maps.MapView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SleepQualityDetailsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  BaseDetailsView(context, attrs, defStyleAttr),
  KoinComponent {

  /**
   * Assigned only on the live path. The historic path inflates with View.inflate and never sets
   * it.
   */
  private lateinit var binding: SleepQuaityDetailContentBinding
  private val sleepViewModel : SleepQualityViewModel by inject()
  private val mapWrapper : MapWrapper by inject()
  private val repDailySummary : RepDailySummary by inject()
  /**
   * Set to true before inflating on either branch, so later attachments only refresh summaries and
   * report analytics.
   */
  private var contentInflated = false

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Runs on every attachment, even when the content already exists.
    repDailySummary.retrieveDailySummaries()

    if(mHistoricMessage == null && !contentInflated) {
      contentInflated = true
      val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      binding = SleepQuaityDetailContentBinding.inflate(inflater, this, true)
      setViewUI(binding.root)

      binding.viewmodel = sleepViewModel
      binding.lifecycleOwner = mLifecycleOwner

      // Allow for the layout using the callback to call the method
      binding.callback = this

      // Apply the pending bindings immediately.
      binding.executePendingBindings()
    } else if (!contentInflated) {
      contentInflated = true
      // Needs mLifecycleOwner to be set before attachment, or the !! throws.
      setLifecycleOwner(mLifecycleOwner!!)
      val vw = View.inflate(context, R.layout.sleep_quaity_detail_content, this)
      setHistoricUI(vw)
    }
    panelAnalyticReport("SleepQualityDetailsView")
  }

  private fun setViewUI(view: View) {
    val map = view.findViewById<MapView>(R.id.sleep_details_map)
    // Ties the map to the owner's lifecycle, which again needs mLifecycleOwner to be non-null.
    mapWrapper.initMap(map, mLifecycleOwner!!.lifecycle)
  }

  private fun setHistoricUI(vw: View) {
    // Hides the live section of the shared layout and shows the poor-sleep section in its place.
    vw.findViewById<ConstraintLayout>(R.id.sleep_details_root).visibility = View.GONE
    vw.findViewById<ConstraintLayout>(R.id.sleep_details_poor_sleep_root).visibility  = View.VISIBLE
    vw!!.findViewById<TextView>(R.id.sleep_detail_time_generated).visibility = VISIBLE

    // Throws ClassCastException if the historic message is not a sleep message.
    val message = mHistoricMessage as CaregiverDataMessageSleep
    val barChart = vw.findViewById<AppBarChart>(R.id.app_bar_sleep_details)
    vw.findViewById<ImageView>(R.id.sleep_detail_fall_image).let {
      it.setImageDrawable(
        ContextCompat.getDrawable(
          context,
          if (message.importance == Importance.Normal) R.drawable.ic_positive_sleep else R.drawable.ic_poor_sleep
        )
      )
    }

    vw.findViewById<TextView>(R.id.sleep_detail_main_text).let {
      it.text = if (message.importance == Importance.Normal)
        context.getString(R.string.typical) else context.getString(R.string.poor_sleep_text)
    }
    vw.findViewById<TextView>(R.id.sleep_detail_time_generated).let {
      it.text = context.getString(R.string.poor_sleep_hours_of_sleep_text, message.mSleepTimeHours.formattedForSleepHours())
    }

    // Needs timeGenerated to be non-null; the chart is drawn relative to that time.
    barChart.showRelativeActivityByHourBarChart(message.mSleepActivityByHour, message.timeGenerated!!.toLocalDateTime())

  }

  /**
   * Caps the display at 8 hours and otherwise uses one decimal place in the default locale. For
   * example, 9.5 gives "8+", 6.25 gives "6.3" and null gives "null".
   */
  private fun Float?.formattedForSleepHours() : Any {
    return if (this != null && this >= 8.0F) "8+" else "%.1f".format(this)
  }


  /**
   * Called from the layout through binding.callback, which is set only on the live path.
   */
  fun callThePatientFromDetail() {
    callThePatient()
  }

  fun sendSmsToPatientDetail() {
    sendSMSToPatient()
  }
}

/*
 * Shows the details of one fall in one of two modes, picked when the view is attached. If no
 * historic message is set, it inflates the data-binding layout, binds the injected FallViewModel
 * and sets up only the map. Otherwise it inflates the same layout without binding and shows the
 * historic section with the fall time. It then places a map marker from the last GPS message
 * before the fall and wires the call and SMS images. Both paths end by reporting the panel to
 * analytics.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageFall
import com.draratia.peaceofmind.caregiver_v2.databinding.FallDetailsContentBinding
import com.draratia.peaceofmind.caregiver_v2.repository.FallRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions
import com.draratia.peaceofmind.caregiver_v2.utils.MapWrapper
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toZonedDateTime
import com.google.android.gms.maps.MapView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FallDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDetailsView(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Assigned only in the live branch, so reading it after a historic attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FallDetailsContentBinding

    /**
     * Koin resolves each injected dependency lazily, on first access.
     */
    private val mapWrapper: MapWrapper by inject()
    private val fallViewModel: FallViewModel by inject()
    private val fallRepository: FallRepository by inject()

    override fun onAttachedToWindow() {
        if (mHistoricMessage == null) {
            binding = FallDetailsContentBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                this,
                true
            )
            super.onAttachedToWindow()
            setViewUI(binding.root)
            binding.viewmodel = fallViewModel
            binding.lifecycleOwner = mLifecycleOwner
            binding.callback = this
            // Applies the bound values now instead of on the next frame.
            binding.executePendingBindings()
        }
        else {
            // Historic messages are shown without data binding
            setLifecycleOwner(mLifecycleOwner!!)
            // With this view as root, inflate returns this view, so later lookups search the
            // freshly added children.
            val view = inflate(context, R.layout.fall_details_content, this)
            setHistoricUI(view)
        }
        // Runs for both branches.
        panelAnalyticReport("FallDetailsView")
    }

    private fun setHistoricUI(view: View) {
        view.findViewById<ConstraintLayout>(R.id.fall__details_historic_layout).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.fall_detail_time_historic).text = setupFallTime()

        // The cast throws if the historic message is some other type; a null message skips the
        // map.
        onUiThread {
            val message = mHistoricMessage as CaregiverDataMessageFall?
            message?.let {
                val mapView = view.findViewById<MapView>(R.id.fall_details_map)
                mapWrapper.initMap(mapView, mLifecycleOwner!!.lifecycle)
                // Only the third marker argument is given: the GPS fix found by the fall's
                // timeGenerated, which must not be null.
                mapWrapper.addMarkers(
                    null,
                    null,
                    fallRepository.getLastGpsMessageBeforeTime(message.timeGenerated!!.toZonedDateTime())
                )
            }
        }

        // The call and SMS images get their click listeners only in historic mode.
        view.findViewById<ImageView>(R.id.fall_details_call_image).setOnClickListener {
            callThePatientFromDetail()
        }
        view.findViewById<ImageView>(R.id.fall_details_message_image).setOnClickListener {
            sendSmsToPatientDetail()
        }
    }

    private fun setViewUI(view: View) {
        val mapView = view.findViewById<MapView>(R.id.fall_details_map)
        mapWrapper.initMap(mapView, mLifecycleOwner!!.lifecycle)
    }

    private fun setupFallTime(): String {
        // The first placeholder gets the date from getFallTime and the second gets the time of day
        // from getFallDayOfWeek; with no historic message, both are empty.
        return context.getString(
            R.string.fall_detected3,
            getFallTime(),
            getFallDayOfWeek()
        )
    }

    fun getFallTime(): String {
        // The timestamp is reduced to its date and formatted by the AppExtensions extension; any
        // null step yields "".
        return mHistoricMessage?.timeGenerated?.toLocalDateTime()?.toLocalDate()?.let {
            with(AppExtensions) { it.makeDateAsForDisplayString(context) }
        } ?: ""
    }

    fun getFallDayOfWeek(): String {
        // Despite the name, this returns the short time-of-day string, or "" when there is no
        // timestamp.
        return mHistoricMessage?.timeGenerated?.toLocalDateTime()?.let {
            AppDateTimeUtils.toShortTimeString(it)
        } ?: ""
    }

    @SuppressWarnings("MemberVisibilityCanBePrivate")
    fun callThePatientFromDetail() {
        callThePatient()
    }

    @SuppressWarnings("MemberVisibilityCanBePrivate")
    fun sendSmsToPatientDetail() {
        sendSMSToPatient()
    }
}

/*
 * Shows the detail panel for a location event in one of two modes, chosen on every attach by
 * whether mHistoricMessage is set. With a historic message, the layout is inflated directly, its
 * text and image are filled in by hand, and the map gets markers for the current and previous
 * positions taken from a CaregiverDataMessageLocationChange. Without one, the same layout is
 * inflated through data binding against MapPanelViewModel with this view as callback, and the map
 * is only initialised. Both modes need mLifecycleOwner set before attach, since the map setup
 * reads its Lifecycle.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageLocationChange
import com.draratia.peaceofmind.caregiver_v2.databinding.LocationDetailContentBinding
import com.draratia.peaceofmind.caregiver_v2.repository.RepDailySummary
import com.draratia.peaceofmind.caregiver_v2.utils.MapWrapper
import com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : BaseDetailsView(context, attrs, defStyleAttr), KoinComponent
{
    private val mapWrapper : MapWrapper by inject()
    private val repDailySummary: RepDailySummary by inject()
    private val mapPanelViewModel: MapPanelViewModel by inject()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, before either mode is chosen, so summaries are requested even for
        // historic panels.
        repDailySummary.retrieveDailySummaries()
        mHistoricMessage?.let {
            // mLifecycleOwner must be non-null here; the !! throws otherwise.
            setLifecycleOwner(mLifecycleOwner!!)
            val view = View.inflate(context,R.layout.location_detail_content, this)

            setHistoricUI(view)
            panelAnalyticReport("LocationDetailsView")
            return
        } ?: kotlin.run {
            val binding: LocationDetailContentBinding = LocationDetailContentBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                this, true
            )

            binding.viewmodel = mapPanelViewModel
            binding.lifecycleOwner = mLifecycleOwner
            binding.callback = this

            binding.root.also {
                setViewUI(it)
            }
            // Applies the bindings at once, so the view model values show without waiting for the
            // next frame.
            binding.executePendingBindings()
            panelAnalyticReport("LocationDetailsView")
        }
    }

    // Public wrappers over the base-class call and SMS actions, for the binding, which receives
    // this view as its callback.
    fun callThePatientFromDetail() { callThePatient() }

    fun sendSmsToPatientDetail() { sendSMSToPatient() }

    private fun setHistoricUI(view: View) {
        val addDetail = view.findViewById<TextView>(R.id.location_detail_main_text)
        addDetail.text = context.getString(R.string.location_change)

        val detailImage = view.findViewById<ImageView>(R.id.location_detail_image)
        detailImage.setImageResource(R.drawable.ic_fall_detected)

        // Map setup goes through onUiThread and hands the owner's Lifecycle to initMap.
        onUiThread {
            val mapView = view.findViewById<MapView>(R.id.location_details_map)

            val parentState : Lifecycle = mLifecycleOwner!!.lifecycle
            mapWrapper.initMap(mapView, parentState)

            (mHistoricMessage as CaregiverDataMessageLocationChange?)?.let {
                // The message's current and previous coordinates become the two markers.
                val current = LatLng(it.currentLatitude, it.currentLongitude)
                val last = LatLng(it.previousLatitude, it.previousLongitude)
                mapWrapper.addHistoricMarkers(current, last)
            }
        }
    }

    private fun setViewUI(view: View) {

        onUiThread {
            val mapView = view.findViewById<MapView>(R.id.location_details_map)

            val parentState : Lifecycle = mLifecycleOwner!!.lifecycle
            mapWrapper.initMap(mapView, parentState)
        }
    }
}

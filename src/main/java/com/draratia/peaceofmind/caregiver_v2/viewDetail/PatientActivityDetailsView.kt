/*
 * Shows the patient-activity detail panel. On first attach it inflates a data-bound layout with
 * PatientActivityViewModel and this view as callback, then sets up a history list and a map. The
 * mContentInflated flag keeps inflation to a single time across repeated attach and detach, while
 * the analytics report runs on every attach. The RecyclerView is looked up lazily, so the lookup
 * happens only once the inflated content is in the view tree.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.adapter.HistoryRecyclerViewAdapter
import com.draratia.peaceofmind.caregiver_v2.databinding.PatientActivityDetailContentBinding
import com.draratia.peaceofmind.caregiver_v2.utils.MapWrapper
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.google.android.gms.maps.MapView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PatientActivityDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : BaseDetailsView(context, attrs, defStyleAttr), KoinComponent
{
    private val activityViewModel: PatientActivityViewModel by inject()
    private val mapWrapper : MapWrapper by inject()
    private val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.activity_detail_recycler_view) }
    private var mContentInflated = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!mContentInflated) {
            mContentInflated = true
            val binding: PatientActivityDetailContentBinding = PatientActivityDetailContentBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                this, true
                )

            // setViewUI is called before the view model is bound, and its work goes through
            // onUiThread.
            binding.root.also {
                setViewUI(it)
            }

            binding.viewmodel = activityViewModel
            binding.lifecycleOwner = mLifecycleOwner
            binding.callback = this
            binding.executePendingBindings()
        }

        panelAnalyticReport("PatientActivityDetailsView")
    }

    // Public wrappers over the base-class SMS and call actions, for the binding, which receives
    // this view as its callback.
    fun sendSMS() {sendSMSToPatient()}

    fun call() {callThePatient()}

    private fun setViewUI(view: View) {
        onUiThread {
            // The adapter starts with an empty list and null as its third argument.
            val adapter = HistoryRecyclerViewAdapter(context, emptyList(), null)
            mRecyclerView.setHasFixedSize(true)
            val mLayoutManager = LinearLayoutManager(context)
            mRecyclerView.layoutManager = mLayoutManager
            mRecyclerView.adapter = adapter

            val mapView = view.findViewById<MapView>(R.id.inactivity_details_map)

            // mLifecycleOwner must be set by now; its Lifecycle is handed to initMap along with
            // the inactivity_details_map view.
            val parentState : Lifecycle = mLifecycleOwner!!.lifecycle
            mapWrapper.initMap(mapView, parentState)
        }
    }
}

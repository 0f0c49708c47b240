/*
 * A status panel that hosts a Google Maps view and hands it, together with the owner's lifecycle,
 * to an injected MapWrapper. Map setup happens only when initWithLifecycleOwner runs, after the
 * parent panel has finished its own initialisation.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.utils.MapWrapper
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.google.android.gms.maps.MapView
import org.koin.core.component.inject

class LocationPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewStatusPanel(context, attrs, defStyleAttr) {
    private val appLogger: AppLogger by inject()
    private val mapWrapper: MapWrapper by inject()
    /**
     * Assigned only in initMapWrapper, so reading it before initWithLifecycleOwner throws.
     */
    private lateinit var mapView: MapView
    private fun initMapWrapper(mapView: MapView, life: Lifecycle) {
        this.mapView = mapView
        mapWrapper.initMap(this.mapView, life)
    }

    override fun initWithLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        super.initWithLifecycleOwner(lifecycleOwner)
        // The map view must already be in this panel's inflated layout; if the lookup returns
        // null, the non-null declaration throws.
        val newMapView: MapView = findViewById(R.id.map_panel_map)
        initMapWrapper(newMapView, lifecycleOwner.lifecycle)
    }


}

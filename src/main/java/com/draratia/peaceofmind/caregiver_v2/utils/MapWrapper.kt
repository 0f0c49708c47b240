/*
 * Draws a patient's location points on a Google MapView and opens Google Maps when the map is
 * tapped. initMap attaches the MapView, requests the GoogleMap asynchronously and forwards the
 * host Lifecycle's events to the view. Until onMapReady arrives, addMarkers and addHistoricMarkers
 * only store their latest arguments, and onMapReady then replays them. Each setup path clears the
 * earlier markers and lines, adds new markers and dotted lines, and moves the camera to show them.
 * It also records two points that the map click listener later turns into a Google Maps intent.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.dpToPx
import com.draratia.peaceofmind.sharedlibrary.utils.getDistanceBetweenPointsMetereWitoutAlt
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * One instance serves one MapView. The marker, polyline and buffered-location fields below belong
 * to that map, and googleMap can be used only after onMapReady has run.
 */
class MapWrapper : KoinComponent, OnMapReadyCallback {

    private val appLogger: AppLogger by inject()
    private val context: Context by inject()
    private var mapView: MapView? = null

    private lateinit var googleMap: GoogleMap
    /**
     * Patient marker added by setupMarkers. The click handler passes its position as the GPS
     * point.
     */
    private var mMarker: Marker? = null
    private var mCurrMarker: Marker? = null
    private var mPrevMarker: Marker? = null
    private var mCurrPoliline: Polyline? = null
    private var mPrevPoliline: Polyline? = null
    /**
     * Points handed to the click handler. Each setup clears both and then sets them from its
     * inputs, even when no marker was drawn for that point.
     */
    private var mCurrClickMarker: LatLng? = null
    private var mPrevClickMarker: LatLng? = null

    private var lifecycle: Lifecycle? = null
    /**
     * Set in onMapReady. Before that, the add methods store their arguments in the last fields
     * instead of drawing.
     */
    private var isMapReady = false
    /**
     * Arguments of the latest addMarkers call made before the map was ready. A later call
     * overwrites an earlier one, and onMapReady replays them only if lastLocation is non-null.
     */
    private var lastLocation: LatLng? = null
    private var lastCurLoc: LatLng? = null
    private var lastPrevLoc: LatLng? = null
    /**
     * Pair stored by addHistoricMarkers while the map is not ready. onMapReady replays it and then
     * clears both fields.
     */
    private var lastHistoricLoc: LatLng? = null
    private var prevHistoricLoc: LatLng? = null

    /**
     * Forwards host lifecycle events to the MapView, which needs these calls to create, show and
     * release its map. ON_CREATE passes a fresh empty Bundle, so no saved map state is restored.
     * Any exception is logged and not rethrown, so it does not propagate out of the lifecycle
     * dispatch.
     */
    private val myObserver = LifecycleEventObserver { _, event -> // just bind some functions to real lifecycle
        try {
            when (event) {
                Lifecycle.Event.ON_CREATE -> mapView?.onCreate(Bundle())
                Lifecycle.Event.ON_START -> mapView?.onStart()
                Lifecycle.Event.ON_RESUME -> mapView?.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView?.onPause()
                Lifecycle.Event.ON_STOP -> mapView?.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView?.onDestroy()
                else -> {
                }
            }
        } catch (e: Throwable) {
            appLogger.e(e, LOG_TAG, "Map lifecycle  error when processing $event")
        }
    }

    /**
     * mapView must be assigned before getMapAsync is called and before the observer is added,
     * since both use it. addObserver replays events up to the lifecycle's current state, so a view
     * attached to an already resumed host still receives onCreate, onStart and onResume.
     */
    fun initMap(mapView: MapView, life: Lifecycle) {
        this.mapView = mapView
        this.lifecycle = life
        initMapAsync()
        life.addObserver(myObserver)
        mapView.tag = this
    }

    /**
     * Builds a Google Maps URI from up to three points. A GPS point with no current point gives a
     * geo: query labelled with the patient text. Otherwise a previous point is required, and the
     * URI asks for directions from currentPosition to previousPosition.
     */
    private fun setOnClick(gpsPosition: LatLng?, currentPosition: LatLng?, previousPosition: LatLng?) {
        val uri: String

        if (gpsPosition != null && currentPosition == null) {
            uri =
                String.format(Locale.ENGLISH, "geo:0,0?q=${gpsPosition.latitude},${gpsPosition.longitude}(Patient Location)")
        } else {
            if (previousPosition == null) {
                appLogger.d(LOG_TAG, "Coordinates are empty don not opening Google map")
                return
            }

            // Locale.ENGLISH keeps the decimal separator a dot, and %f prints six decimals, so a
            // latitude of 52.5200066 becomes 52.520007.
            uri = String.format(
                Locale.ENGLISH,
                "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
                currentPosition?.latitude,
                currentPosition?.longitude,
                "Last Location",
                previousPosition.latitude,
                previousPosition.longitude,
                "Current Loction"
            )
        }

        appLogger.d(LOG_TAG, "Uri value = ${Uri.parse(uri)}")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Because the intent is restricted to the Google Maps package, startActivity throws
        // ActivityNotFoundException when that app is not installed.
        intent.setPackage("com.google.android.apps.maps")
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and the injected Context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Replays any add call that arrived before the map was ready, clears the stored arguments and,
     * after a replay, disables every gesture except zoom. The click listener passes the previous
     * click point as currentPosition and the current one as previousPosition, so the directions
     * run from the previous point to the current one.
     */
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        this.isMapReady = true

        lastLocation?.let {
            setupMarkers(it, lastCurLoc, lastPrevLoc)

            lastLocation = null
            lastCurLoc = null
            lastPrevLoc = null

            stopMapScrollAndTouch()
        }

        // Both historic points are non-null parameters of addHistoricMarkers, so this replay
        // happens whenever that call was stored. If both kinds of call were stored, the historic
        // setup is requested second and clears the markers drawn by the first.
        lastHistoricLoc?.let {
            prevHistoricLoc?.let { prev ->
                setupHistoricMarkers(it, prev)

                lastHistoricLoc = null
                prevHistoricLoc = null

                stopMapScrollAndTouch()
            }
        }

        googleMap.setOnMapClickListener {
            setOnClick(mMarker?.position, mPrevClickMarker, mCurrClickMarker)
        }
    }

    private fun initMapAsync() {
        mapView?.getMapAsync(this)
    }

    /**
     * Draws now or stores the arguments for onMapReady. The argument order differs from
     * setupMarkers, which takes the patient location first.
     */
    fun addMarkers(currentLocation: LatLng?, previousLocation: LatLng?, location: LatLng?) {
        onUiThread {
            appLogger.d(LOG_TAG, "markerAdded to map")
            if (isMapReady) {
                setupMarkers(location, currentLocation, previousLocation)
            } else {
                lastLocation = location
                lastCurLoc = currentLocation
                lastPrevLoc = previousLocation
            }
        }
    }

    fun addHistoricMarkers(currentLocation: LatLng, previousLocation: LatLng) {
        onUiThread {
            appLogger.d(LOG_TAG, "markerAdded to map")

            if (isMapReady) {
                setupHistoricMarkers(currentLocation, previousLocation)
            } else {
                lastHistoricLoc = currentLocation
                prevHistoricLoc = previousLocation
            }
        }
    }

    /**
     * Draws the previous point with icon A, the current point with icon B and a dotted line
     * between them, then fits both points in view. Unlike setupMarkers, it applies no distance
     * test, so all three shapes are drawn.
     */
    private fun setupHistoricMarkers(currentLoc: LatLng, previousLoc: LatLng) {
        onUiThread {
            appLogger.d(LOG_TAG, "new Marker setup started")
            mMarker?.remove()
            mCurrMarker?.remove()
            mPrevMarker?.remove()
            mPrevPoliline?.remove()
            mCurrPoliline?.remove()
            mPrevClickMarker = null
            mCurrClickMarker = null

            val builder = LatLngBounds.Builder()

            mPrevMarker = googleMap.addMarker(
                MarkerOptions()
                    .position(previousLoc)
                    .title("Patient Previous Location")
                    .icon(createBitmapFromRecource(R.drawable.ic_loc_a))
            )
            builder.include(previousLoc)
            mPrevPoliline = googleMap.addPolyline(makePolyLine(currentLoc, previousLoc))
            mCurrMarker = googleMap.addMarker(
                MarkerOptions()
                    .position(currentLoc)
                    .title("Location change Location")
                    .icon(createBitmapFromRecource(R.drawable.ic_loc_b))
            )
            builder.include(currentLoc)

            val screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels

            val smallestDimension = screenWidth.coerceAtMost(screenHeight)
            // The padding is a tenth of the smaller screen side, so a 1080 by 2340 pixel screen
            // gives 108 pixels on each edge of the bounds.
            val padding = (smallestDimension * 0.1).toInt()

            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))

            mPrevClickMarker = previousLoc
            mCurrClickMarker = currentLoc
        }
    }

    /**
     * googleMap is lateinit, so calling this before onMapReady throws. The scroll check makes a
     * repeat call do nothing once the map is locked.
     */
    fun stopMapScrollAndTouch() {
        onUiThread {
            if (googleMap.uiSettings.isScrollGesturesEnabled) {
                googleMap.uiSettings.setAllGesturesEnabled(false)
                // zooming stays available while the map is otherwise locked
                googleMap.uiSettings.setZoomGesturesEnabled(true)
            }
        }
    }

    /**
     * Draws the patient location with icon 2. When both other points are given, it may also draw
     * the previous point (A) and the current point (B), depending on the distance tests below, and
     * joins each drawn point with a dotted line. Without a previous point, the camera zooms on the
     * patient location; with one, it fits the bounds of the points that were included.
     */
    private fun setupMarkers(location: LatLng?, currentLoc: LatLng?, previousLoc: LatLng?) {
        onUiThread {
            appLogger.d(LOG_TAG, "new Marker setup started")
            mMarker?.remove()
            mCurrMarker?.remove()
            mPrevMarker?.remove()
            mPrevClickMarker = null
            mCurrClickMarker = null
            mPrevPoliline?.remove()
            mCurrPoliline?.remove()

            val builder = LatLngBounds.Builder()

            location?.let {
                mMarker = googleMap.addMarker(
                    MarkerOptions()
                        .position(it)
                        .title("Patient Location")
                        .icon(createBitmapFromRecource(R.drawable.ic_loc_2))
                )
                builder.include(it)
            }

            // A previous point is used only together with currentLoc, and location must be
            // non-null, or the !! call throws. The previous marker is drawn only if five times its distance to the current
            // point is at least the patient location's distance to it. Example: previous 100 m
            // from current and location 400 m from current gives 500 >= 400, so it is drawn.
            previousLoc?.takeIf { currentLoc != null }?.let { prevLoc ->
                val prevDistance = DISTANCE_MULTYPLIER * getDistanceBetweenPointsMetereWitoutAlt(
                    prevLoc.latitude,
                    currentLoc!!.latitude,
                    prevLoc.longitude,
                    currentLoc.longitude
                )
                val curDistance = getDistanceBetweenPointsMetereWitoutAlt(
                    location!!.latitude,
                    currentLoc.latitude,
                    location.longitude,
                    currentLoc.longitude
                )

                if (prevDistance >= curDistance) {
                    mPrevMarker = googleMap.addMarker(
                        MarkerOptions()
                            .position(prevLoc)
                            .title("Patient Previous Location")
                            .icon(createBitmapFromRecource(R.drawable.ic_loc_a))
                    )
                    builder.include(prevLoc)
                    mPrevPoliline = googleMap.addPolyline(makePolyLine(currentLoc, prevLoc))
                }
                // Stored even when the previous marker was not drawn, so a tap still routes
                // through this point.
                mPrevClickMarker = prevLoc
            }

            // The same test in reverse: five times the distance from location to current must be
            // at least the distance from previous to current. This runs only together with
            // previousLoc, and location must be non-null.
            currentLoc?.takeIf { previousLoc != null }?.let { curLoc ->
                val prevDistance = DISTANCE_MULTYPLIER * getDistanceBetweenPointsMetereWitoutAlt(
                    location!!.latitude,
                    curLoc.latitude,
                    location.longitude,
                    curLoc.longitude
                )
                val curDistance = getDistanceBetweenPointsMetereWitoutAlt(
                    previousLoc!!.latitude,
                    curLoc.latitude,
                    previousLoc.longitude,
                    curLoc.longitude
                )
                // Example: a location 40 m from current and a previous point 150 m from current
                // give 200 >= 150, so the current marker is drawn along with a line from it to the
                // patient location.
                if (prevDistance >= curDistance) {
                    mCurrPoliline = googleMap.addPolyline(makePolyLine(curLoc, location))
                    mCurrMarker = googleMap.addMarker(
                        MarkerOptions()
                            .position(curLoc)
                            .title("Location change Location")
                            .icon(createBitmapFromRecource(R.drawable.ic_loc_b))
                    )
                    builder.include(curLoc)
                } else if (mPrevMarker == null) {
                    mPrevPoliline = googleMap.addPolyline(makePolyLine(location, previousLoc))
                }

                mCurrClickMarker = curLoc
            }

            val screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels

            val smallestDimension = screenWidth.coerceAtMost(screenHeight)
            val padding = (smallestDimension * 0.1).toInt()

            // With a previous point, the camera fits the bounds. With only the patient location,
            // it zooms to ZOOM_LEVEL around that point, and with neither it does not move.
            if (previousLoc != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
            } else if (location != null) {
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        location,
                        ZOOM_LEVEL
                    )
                )
            }
        }
    }

    /**
     * Icons are square because both sides come from the screen width, so 1080 pixels times 0.08
     * gives 86 by 86 pixels. Scaling uses no filtering, and getBitmapFromVectorDrawable always
     * returns a bitmap, so the !! does not throw.
     */
    private fun createBitmapFromRecource(res: Int): BitmapDescriptor {
        val width = (context.resources.displayMetrics.widthPixels * Display_Multyplier).toInt()
        val height = (context.resources.displayMetrics.widthPixels * Display_Multyplier).toInt()

        val drawable = getBitmapFromVectorDrawable(res)


        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(drawable!!, width, height, false))
    }

    /**
     * Returns a straight two-point line with the shared dotted style.
     */
    private fun makePolyLine(
        currentLoc: LatLng,
        previousLoc: LatLng
    ): PolylineOptions {
        val polyLine: PolylineOptions = makePolyLineOptions()

        polyLine.add(currentLoc)
        polyLine.add(previousLoc)

        return polyLine
    }

    /**
     * The line pattern is a 5 dp gap followed by a dot, repeated, and the width comes from a
     * dimension resource. The color is resolved through mapView's context, so initMap must run
     * first or the !! throws.
     */
    private fun makePolyLineOptions(): PolylineOptions {
        val PATTERN_POLYLINE_DOTTED = listOf(Gap(5.dpToPx().toFloat()), Dot())
        val polyLineOptions = PolylineOptions().width(
            context.resources.getDimension(
                R.dimen.current_marker_width
            )
        ).color(
            ContextCompat.getColor(
                mapView!!.context,
                R.color.colorPrimaryDark
            )
        )
        polyLineOptions.pattern(PATTERN_POLYLINE_DOTTED)
        return polyLineOptions
    }

    /**
     * Renders the drawable into a fixed 100 by 100 ARGB bitmap, which the caller rescales. If the
     * resource yields no drawable, the bitmap stays transparent.
     */
    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        val bitmap = Bitmap.createBitmap(
            100,
            100, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
        return bitmap
    }


    /**
     * Display_Multyplier is the icon side as a fraction of the screen width, DISTANCE_MULTYPLIER
     * is the factor in the distance tests in setupMarkers, and ZOOM_LEVEL is the camera zoom used
     * when only the patient location is shown.
     */
    companion object {
        private const val Display_Multyplier = 0.08
        private const val DISTANCE_MULTYPLIER = 5
        private const val ZOOM_LEVEL = 13.99f
    }
}

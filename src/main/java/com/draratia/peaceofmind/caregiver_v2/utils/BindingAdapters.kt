/*
 * Maps custom layout attributes to view updates, so data binding can push view-model values into
 * maps, images, visibility, switches, margins, text tags and several chart types. The generated
 * binding code calls each adapter whenever a bound expression changes. Most adapters return
 * without touching the view on null input, so the view keeps its last state until real data
 * arrives. Chart adapters only choose which method of the app's chart view receives the data. Map
 * drawing is handed to a MapWrapper that must already be stored in the MapView tag.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.adapter.HistoryRecyclerViewAdapter
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppLineChart
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppRadarChart
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng

import kotlin.jvm.JvmStatic

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

/**
 * As a KoinComponent, this singleton pulls dependencies through inject, and they resolve lazily on
 * first use, so Koin must be started before any adapter that logs runs.
 */
object BindingAdapters : KoinComponent {
    private val appLogger by inject<AppLogger>()
    private val context by inject<Context>()

    /**
     * With requireAll = false the binding may set any subset of the three attributes, and the
     * missing ones arrive as null. Markers are drawn only when patientLocation is non-null, and
     * the current and previous locations are passed on even when null. With no MapWrapper in the
     * tag, nothing is drawn and an info line is logged.
     */
    @JvmStatic
    @BindingAdapter(value = ["patientLocation", "currentLocation", "previousLocation"], requireAll = false)
    fun bindMapLocations(
        mapView: MapView,
        location: LatLng?,
        currentLoc: LatLng?,
        previousLoc: LatLng?
    ) {
        Log.d(LOG_TAG, "in map $location, $currentLoc, $previousLoc")
        (mapView.tag as MapWrapper?)?.let { mapWrapper ->
            location?.let {
                Log.d(LOG_TAG, "in map add markers $location, $currentLoc, $previousLoc")
                mapWrapper.addMarkers(currentLoc, previousLoc, location)
            }
        } ?: appLogger.i(
            LOG_TAG, "BindMapLocations called without the map wrapper being set"
        )
    }

    /**
     * A null or empty URL leaves the ImageView unchanged and only logs. Otherwise Glide loads the
     * URL asynchronously and shows the cloud drawable until the load finishes.
     */
    @JvmStatic
    @BindingAdapter(value = ["loadImage"])
    fun loadImageWithGlide(imageView: ImageView, imgUrl: String?) {

        if (!imgUrl.isNullOrEmpty()) {
            Glide.with(imageView.context)
                .load(imgUrl)
                .placeholder(R.drawable.ic_cloud)
                .into(imageView)
        } else {
            appLogger.i(
                LOG_TAG,
                "Null or empty image url at loadImageWithGlide, safely ignoring it"
            )
        }
    }

    /**
     * GONE takes the view out of layout, so its siblings reflow into the freed space.
     */
    @JvmStatic
    @BindingAdapter(value = ["goneUnless"])
    fun goneUnless(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter(value = ["visibleElseGone"])
    fun visibleElseGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE hides the view but keeps its space in layout, unlike goneUnless and
     * visibleElseGone.
     */
    @JvmStatic
    @BindingAdapter(value = ["invisibleUnless"])
    fun invisibleUnless(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The RecyclerView must already have a HistoryRecyclerViewAdapter attached, because the cast
     * fails for any other adapter type.
     */
    @JvmStatic
    @BindingAdapter(value = ["itemsBinding"])
    fun itemsBinding(view: RecyclerView?, messages: List<CaregiverDataMessageBase>?) {
        (view?.adapter as HistoryRecyclerViewAdapter).setNewMessages(messages)
    }

    /**
     * The attribute arrives as a float pixel value and toInt truncates it toward zero, so 12.7
     * becomes 12. The view's layout params must be MarginLayoutParams, or the cast throws.
     */
    @JvmStatic
    @BindingAdapter(value = ["layoutMarginStart"])
    fun setLayoutMarginStart(view: View, dimen: Float) {
        ((view.layoutParams) as ViewGroup.MarginLayoutParams).apply {
            marginStart = dimen.toInt()
            // Reassigning layoutParams makes the view request a new layout, so the changed margin
            // takes effect.
            view.layoutParams = this
        }
    }

    /**
     * One flag sets both clickable and enabled. The view must be a ViewGroup or the cast throws,
     * and disabling the group does not disable its children.
     */
    @JvmStatic
    @BindingAdapter(value = ["isClickable"])
    fun isClickable(view: View, isClickable: Boolean) {
        (view as ViewGroup).apply {
            this.isClickable = isClickable
            this.isEnabled = isClickable
        }
        appLogger.d(LOG_TAG, "Click was made from $view with value $isClickable")
    }

    /**
     * One flag drives three properties. True gives a checked, enabled, fully opaque switch, and
     * false gives an unchecked, disabled switch at 70% opacity. The view must be a SwitchCompat.
     */
    @JvmStatic
    @BindingAdapter(value = ["isCheckBoxEnabled"])
    fun isCheckBoxEnabled(view: View, isChecked: Boolean) {
        (view as SwitchCompat).apply {
            this.isChecked = isChecked
            this.isEnabled = isChecked
            this.alpha = if (isChecked) 1.0f else 0.7f
        }
        appLogger.d(LOG_TAG, "Click was made from $view with value $isChecked")
    }

    /**
     * A null list leaves the chart as it is. The bar-chart adapters below follow the same rule and
     * differ only in which AppBarChart method draws the list.
     */
    @JvmStatic
    @BindingAdapter(value = ["bindChartValues"])
    fun bindChartValues(
        appBarChart: AppBarChart,
        values: List<Int>?
    ) {
        values?.let {
            appBarChart.showDailyStepsBarChart(it)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bindScreenTransitionChartValues"])
    fun bindScreenTransitionChartValues(
        appBarChart: AppBarChart,
        values: List<Long>?
    ) {
        values?.let {
            appBarChart.showDailyStressScreenTransitionBarChart(it)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bindLocationSpentAwayChartValues"])
    fun bindLocationSpentAwayChartValues(
        appBarChart: AppBarChart,
        values: List<Long>?
    ) {
        values?.let {
            appBarChart.showDailyLocationSpentAwayBarChart(it)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bindLocationChangeEpisodesChartValues"])
    fun bindLocationChangeEpisodesChartValues(
        appBarChart: AppBarChart,
        values: List<Long>?
    ) {
        values?.let {
            appBarChart.showDailyLocationChangeEpisodesBarChart(it)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bindNightActivityEpisodesChartValues"])
    fun bindNightActivityEpisodesChartValues(
        appBarChart: AppBarChart,
        values: List<Long>?
    ) {
        values?.let {
            appBarChart.showDailyNightActivityEpisodesBarChart(it)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bindSleepEstimatedDurationChartValues"])
    fun bindSleepEstimatedDurationChartValues(
        appBarChart: AppBarChart,
        values: List<Long>?
    ) {
        values?.let {
            appBarChart.showDailySleepEstimatedDurationBarChart(it)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bindScreenMinutesChartValues"])
    fun bindScreenMinutesChartValues(
        appBarChart: AppBarChart,
        values: List<Long>?
    ) {
        values?.let {
            appBarChart.showDailyStressMinutesPerDayBarChart(it)
        }
    }

    /**
     * Unlike the bar-chart adapters, null is passed straight through, so AppLineChart decides how
     * a missing list is shown.
     */
    @JvmStatic
    @BindingAdapter(value = ["bindChartLineValues"])
    fun bindChartLineValues(
        appLineChart: AppLineChart,
        values: List<CaregiverDataMessageStress>?
    ) {
        appLineChart.showStressLineChart(values)
    }

    /**
     * Null is forwarded here too, so AppRadarChart handles the absent message.
     */
    @JvmStatic
    @BindingAdapter(value = ["bindChartRadarValues"])
    fun bindChartRadarValues(
        appRadarChart: AppRadarChart,
        values: CaregiverDataMessageStress?
    ) {
        appRadarChart.showStressRadarChart(values)
    }

    /**
     * Either attribute may be bound alone, but the chart is drawn only once both the values and
     * the message time are non-null. If either is null, the chart stays untouched.
     */
    @JvmStatic
    @BindingAdapter(value = ["chartValues", "messageTime"], requireAll = false)
    fun bindHourlyChartValues(
        appBarChart: AppBarChart,
        chartValues: List<Int>?,
        messageTime: LocalDateTime?
    ) {
        chartValues?.let {
            messageTime?.let { appBarChart.showHourlyStepsBarChart(chartValues, messageTime) }
        }
    }

    /**
     * This uses the same two-null rule as bindHourlyChartValues plus an hour check: a message time
     * of 20:15 is skipped, while 19:59 or 21:00 is charted.
     */
    @JvmStatic
    @BindingAdapter(value = ["sleepChartValues", "sleepMessageTime"], requireAll = false)
    fun bindSleepActivityHourlyChartValues(
        appBarChart: AppBarChart,
        chartValues: List<Int>?,
        messageTime: LocalDateTime?
    ) {
        chartValues?.let {
            messageTime?.let {
                // Messages stamped at hour 20 are not charted
                if ( messageTime.hour != 20)
                    appBarChart.showRelativeActivityByHourBarChart(chartValues, messageTime)
            }
        }
    }

    /**
     * The first string becomes the visible text, and the second is stored under the POPUP_TEXT_ID
     * tag key for later reading from the view. A null pair leaves both unchanged.
     */
    @JvmStatic
    @BindingAdapter(value = ["textAndPopupText"])
    fun textAndPopupText(
        view: TextView,
        textAndPopup: Pair<String, String>?
    ) {
        textAndPopup?.let { pair ->
            view.text = pair.first
            view.setTag(R.id.POPUP_TEXT_ID, pair.second)
        }
    }

    /**
     * The color is a packed ARGB int, not a color resource id.
     */
    @JvmStatic
    @BindingAdapter(value = ["backgroundColorInt"])
    fun bindBackroundColorInt(
        view: View,
        color: Int
    ) {
        appLogger.v(LOG_TAG, "Setting color to $color")
        view.setBackgroundColor(color)
    }
}

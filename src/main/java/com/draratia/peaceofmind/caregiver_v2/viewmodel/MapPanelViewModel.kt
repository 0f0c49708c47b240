/*
 * Builds the LiveData a map panel observes from the location repository's last location-change
 * message, last GPS message and location importance, plus the daily summary's location lists.
 * Everything is wired once in init, and the order matters. The importance stream is created and
 * assigned to messageImportance before the title, image and text maps are built, because those
 * maps read it with !!. The location-change stream places the current and previous markers only at
 * Warning importance. The GPS stream places the patient marker, and lastUpdatedTime picks which of
 * the two messages' timestamps to show.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageGPS
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageLocationChange
import com.draratia.peaceofmind.caregiver_v2.repository.LocationRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepDailySummary
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.android.gms.maps.model.LatLng
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

class MapPanelViewModel : BasePanelViewModel(), KoinComponent {

    //region Injections

    private val appLogger: AppLogger by inject()
    private val context: Context by inject()
    private val locationRepository: LocationRepository by inject()
    private val repDailySummary: RepDailySummary by inject()

    //endregion

    //region Fields

    private val _locationChangeLocations = MutableLiveData<LatLng?>()

    //endregion

    //region Properties

    val locationChangeLocations: LiveData<LatLng?>
    val previousLocationChange: LiveData<LatLng?>
    val patientLocations: LiveData<LatLng?>
    val mapDetailsMainImage: LiveData<Int?>
    val mapDetailsMainText: LiveData<String>

    val dailySummaryLocationChangeEpisodes: LiveData<List<Long>>
    val dailySummaryMinutesSpentAway: LiveData<List<Long>>
    val dailySummaryLocationCardVisibility: LiveData<Boolean>

    //endregion

    //region Initialization

    init {
        // The lambda receives the latest value from either repository source and returns a
        // generation time converted to LocalDateTime, or null when the chosen message has no
        // timeGenerated.
        lastUpdatedTime = LiveDataHelpers.makeSameUpdateMediator(
            locationRepository.lastLocationMessage, locationRepository.lastGpsMessage
        ) {
            var locationDateTime: LocalDateTime? = null
            if (it is CaregiverDataMessageLocationChange) {
                locationDateTime = it.timeGenerated?.toLocalDateTime()
            } else {
                // If the gps message is less important than the location change message
                if (it is CaregiverDataMessageGPS && (messageImportance!!.value?.ordinal ?: -1) > it.importance.ordinal) {
                    // This reads the stored location-change message, not the GPS message that
                    // triggered the update.
                    val locationChangeMessage = locationRepository.lastLocationMessage.value!!
                    locationDateTime = locationChangeMessage.timeGenerated?.toLocalDateTime()
                } else {
                    val gpsMessage = locationRepository.lastGpsMessage.value!!
                    locationDateTime = gpsMessage.timeGenerated?.toLocalDateTime()
                }
            }
            locationDateTime
        }

        // A null repository importance is treated as Normal, so downstream maps always get a
        // non-null Importance.
        val importance = Transformations.map(
            locationRepository.lastLocationImportance
        ) { it ?: Importance.Normal }
        (importance as MutableLiveData<Importance>).value = Importance.Normal
        messageImportance = importance

        panelTitleText = Transformations.map(messageImportance!!) {
            when (it) {
                // Warning and Emergency share the location-changed title, and every other level
                // gets the plain map title.
                Importance.Warning, Importance.Emergency -> context.getString(R.string.location_changed_status)
                else -> context.getString(R.string.map_panel_title)
            }
        }

        notificationIconImage = makeNotificationIconImage(MessageType.LocationChangeMessage)
        setPanelBodyBackground()

        // The following liveData(s) are just for updating the google map icons/marker where they should go

        val currentLocation = Transformations.map(locationRepository.lastLocationMessage) { message ->
            if (message is CaregiverDataMessageLocationChange && locationRepository.lastLocationImportance.value == Importance.Warning) {
                LatLng(message.currentLatitude, message.currentLongitude)
            } else {
                null
            }
        }
        (currentLocation as MutableLiveData<LatLng?>).value = null
        locationChangeLocations = currentLocation

        val previousLocation = Transformations.map(locationRepository.lastLocationMessage) { message ->
            if (message is CaregiverDataMessageLocationChange && locationRepository.lastLocationImportance.value == Importance.Warning) {
                LatLng(message.previousLatitude, message.previousLongitude)
            } else {
                null
            }
        }
        (previousLocation as MutableLiveData<LatLng?>).value = null
        previousLocationChange = previousLocation

        // Any message that is not a CaregiverDataMessageGPS clears the patient marker.
        val gpsLocation = Transformations.map(locationRepository.lastGpsMessage) { message ->
            if (message is CaregiverDataMessageGPS) {
                appLogger.d(LOG_TAG, "MapPanelDebug: locationRepository.lastGpsMessage changed returning ${LatLng(message.latitude, message.longitude)}")
                LatLng(message.latitude, message.longitude)
            } else {
                null
            }
        }
        (gpsLocation as MutableLiveData<LatLng?>).value = null
        patientLocations = gpsLocation

        // Because importance is already mapped away from null, the null branch is only a guard,
        // and each emitted level goes through setupLocationImage.
        mapDetailsMainImage = Transformations.map(messageImportance!!) {
            if (it == null) {
                null
            } else {
                setupLocationImage(it)
            }
        }

        mapDetailsMainText = Transformations.map(messageImportance!!) {
            if (it == null) {
                ""
            } else {
                // A null text from setupLocationText becomes an empty string, so the view always
                // receives a String.
                setupLocationText(it) ?: ""
            }
        }

        dailySummaryLocationChangeEpisodes = Transformations.map(repDailySummary.locationChangeNumberOfEpisodes) { it }
        dailySummaryMinutesSpentAway = Transformations.map(repDailySummary.locationMinutesSpentAway) { it }
        // The card is shown only when the minutes-away list has two or more entries. For example,
        // a list of [30, 45] shows it, while [30] or null hides it.
        dailySummaryLocationCardVisibility = Transformations.map(repDailySummary.locationMinutesSpentAway) { it != null && it.size >= 2 }

    }

    //endregion

    //region Methods

    @DrawableRes
    private fun setupLocationImage(importance: Importance): Int {
        // Every level other than Normal, including Warning and Emergency, shows the second
        // drawable.
        return if (importance == Importance.Normal) {
            R.drawable.ic_analysis
        } else {
            R.drawable.ic_fall_detected
        }
    }

    private fun setupLocationText(importance: Importance): String {
        return when (importance) {
            // Only Warning gets the location-change text, and Emergency falls through to the
            // monitoring text even though its image differs from Normal's.
            Importance.Warning -> context.getString(R.string.location_change)
            else -> context.getString(R.string.monitoring)
        }
    }

    //endregion
}

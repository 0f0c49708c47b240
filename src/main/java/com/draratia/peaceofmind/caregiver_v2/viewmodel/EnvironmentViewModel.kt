/*
 * Turns the environment, beacon, weather, extreme-weather and system-status messages exposed by
 * EnvironmentRepository into display-ready LiveData for the environment panel: strings, colours,
 * dimensions, drawables and visibility flags. Each exposed value is a map over one repository
 * source, or over the shared messageImportance mediator built in init, so data flows one way from
 * repository to bindings. Many mapped values get a placeholder written right after creation, which
 * the view sees until the source delivers a message. Locale-dependent helpers switch to imperial
 * units only when the default locale equals Locale.US exactly.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.EnvironmentRepository
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.caregiver_v2.utils.UnitConversions
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages.WeatherAlert
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A Koin component: the repository, logger and Context are resolved lazily through inject() on
 * first use, so a Koin module must provide all three before any property below is touched.
 */
class EnvironmentViewModel : BasePanelViewModel(),
    KoinComponent {

    private val environmentRepository: EnvironmentRepository by inject()

    private val appLogger: AppLogger by inject()

    internal val context: Context by inject()

    init {
        // Keeps the highest importance seen across all environment sources
        messageImportance = LiveDataHelpers.makeSameUpdateMediatorForNullable(
            Importance.Normal,
            *arrayOf(
                environmentRepository.lastEnvironmentMessage,
                environmentRepository.lastBeaconMessage,
                environmentRepository.lastWeatherMessage,
                environmentRepository.lastExtremeWeatherMessage
            )
        ) {
            // Keeps the highest importance seen so far by comparing enum ordinals; a missing
            // current value counts as -1, so any incoming message wins. For example, with the
            // current value at ordinal 1, an incoming message of ordinal 0 leaves it unchanged and
            // one of ordinal 2 replaces it, so this lambda never lowers the level.
            if ((messageImportance!!.value?.ordinal ?: -1) < it!!.importance.ordinal) {
                it.importance
            } else messageImportance!!.value
        }.also { mediatorLiveData ->
            mediatorLiveData.value = Importance.Normal
        }

        // Only the extreme-weather message type drives the notification icon for this panel.
        notificationIconImage = makeNotificationIconImage(MessageType.ExtremeWeatherMessage)

        // The update time follows the environment, beacon and weather messages only;
        // extreme-weather messages do not refresh it.
        lastUpdatedTime = makeTimeUpdateMediator(
            environmentRepository.lastEnvironmentMessage,
            environmentRepository.lastBeaconMessage,
            environmentRepository.lastWeatherMessage
        )


        // The title switches to the extreme-weather alert text only while the repository's
        // extremeImportance is Emergency; every other value, including null, gives the normal
        // detail title.
        panelTitleText =
            environmentRepository.extremeImportance.map {
                setPanelTitleText(it)
            }.also { setPanelTitleText(Importance.Normal) }


        // The background follows the accumulated messageImportance rather than extremeImportance,
        // and is seeded with the Normal colour so the panel has a colour before any message
        // arrives.
        panelBodyBackgroundColor =
            messageImportance!!.map {
                getBackgroundColorForPanelBody(it)
            }.also { (it as MutableLiveData<Int>).value = getBackgroundColorForPanelBody(Importance.Normal) }

    }

    /**
     * Defaults to 0.0 when no environment message exists, which makeLightIntensityImage maps to
     * the dark icon.
     */
    val environmentLight =
        environmentRepository.lastEnvironmentMessage.map { it?.mLight ?: 0.0 }

    /**
     * An empty string means no beacon message at all, while the no_sensors text means a message
     * whose ID list was null or empty.
     */
    val beaconId = environmentRepository.lastBeaconMessage.map {
        it?.let {
            getBeaconIdString(it.mBeaconId)
        } ?: ""
    }

    val beaconBatteryLevel = environmentRepository.lastBeaconMessage.map {
        it?.let {
            getBeaconBatteryLevelString(it.mBeaconBatteryLevel)
        } ?: ""
    }

    val beaconRssi = environmentRepository.lastBeaconMessage.map {
        it?.let {
            getBeaconRssiString(it.mBeaconRssi)
        }
    }.also { (it as MutableLiveData<String?>).value = context.getString(R.string.no_data) }

    val beaconHumidity = environmentRepository.lastBeaconMessage.map {
        it?.let {
            getBeaconHumidityString(it.mBeaconHumidity)
        } ?: context.getString(R.string.no_data)
    }.also { (it as MutableLiveData<String>).value = context.getString(R.string.no_data) }

    /**
     * Shown when the beacon temperature list is null or empty; the seed of true matches that empty
     * state until readings arrive.
     */
    val beaconBuyViewVisibility = environmentRepository.lastBeaconTemperature.map{
            hasNoBeaconReadings(it)
    }.also { (it as MutableLiveData<Boolean>).value = true }

    /**
     * Complement of beaconBuyViewVisibility over the same source; checkForHistoricBeaconVisibility
     * reads its current value.
     */
    val beaconMainViewVisibility = environmentRepository.lastBeaconTemperature.map{
            !hasNoBeaconReadings(it)
    }.also { (it as MutableLiveData<Boolean>).value = false }

    val updateTimeViewVisibility = environmentRepository.lastBeaconTemperature.map{
            !hasNoBeaconReadings(it)
    }.also { (it as MutableLiveData<Boolean>).value = false }

    // match data from messages to binding strings
    val environmentTemperature = environmentRepository.lastWeatherMessage.map { it?.mOutdoorTemperature }

    val weatherConditionImage = environmentRepository.lastWeatherMessage.map {
        it?.mIconLink ?: ""
    }

    /**
     * Reads extremeImportance.value only when messageImportance emits, so a change to
     * extremeImportance alone does not recolour the text. While it is Emergency the normal colour
     * is used; otherwise checkTempForTextColor decides.
     */
    val environmentTemperatureTextColor = messageImportance!!.map {
        it?.let {
            when (environmentRepository.extremeImportance.value == Importance.Emergency) {
                true -> context.getColor(R.color.temperature_normal)
                else -> checkTempForTextColor(it)
            }
        } ?: context.getColor(R.color.temperature_normal)
    }.also { (it as MutableLiveData<Int>).value = context.getColor(R.color.temperature_normal)}

    val environmentDetailsInsideTemperatureTextColor = messageImportance!!.map {
        checkTempForInsideTextColor(it)
    }

    /**
     * Chained from environmentTemperature, so it updates whenever a weather message arrives; a
     * null temperature gives the no_data text.
     */
    val outsideTemperatureString = environmentTemperature.map {
        it?.let {
            getOutsideTemperatureString(it)
        } ?: context.getString(R.string.no_data)
    }.also { (it as MutableLiveData<String>).value = context.getString(R.string.no_data)}

    val environmentWindString = environmentRepository.lastWeatherMessage.map {
        it?.let {
            getWind(it.mWindSpeed)
        } ?: context.getString(R.string.no_data)
    }.also { (it as MutableLiveData<String>).value = context.getString(R.string.no_data)}

    val environmentHumidityString = environmentRepository.lastWeatherMessage.map {
        it?.let {
            getHumidity(it.mHumidity)
        } ?: context.getString(R.string.no_data)
    }.also { (it as MutableLiveData<String>).value = context.getString(R.string.no_data)}

    val environmentPressureString = environmentRepository.lastWeatherMessage.map {
        it?.let {
            getPressure(it.mPressure)
        } ?: context.getString(R.string.no_data)
    }.also { (it as MutableLiveData<String>).value = context.getString(R.string.no_data)}

    val addressString = environmentRepository.lastWeatherMessage.map {
        it?.let {
            makePlaceString(it.mCity, it.mCountry)
        } ?: context.getString(R.string.no_data)
    }.also { (it as MutableLiveData<String>).value = context.getString(R.string.no_data)}

    val insideTempTextColor = messageImportance!!.map {
        it?.let {
            checkPanelTemperatureForTextColor(it)
        } ?: context.getColor(R.color.temperature_normal)
    }.also { (it as MutableLiveData<Int>).value = context.getColor(R.color.temperature_normal)}


    /**
     * A null list gives no_data, while an empty list reaches calculateInsideTemperatureString and
     * gives no_sensors.
     */
    val insideTempString = environmentRepository.lastBeaconTemperature.map {
        it?.let {
            calculateInsideTemperatureString(it)
        } ?: context.getString(R.string.no_data)
    }.also { (it as MutableLiveData<String>).value = context.getString(R.string.no_data)}

    /**
     * Uses the larger "no beacon" dimension while there is no temperature list, matching the seed
     * value.
     */
    val insideTempTextSize =  environmentRepository.lastBeaconTemperature.map {
        when(it) {
            null -> context.resources.getDimension(R.dimen.inside_temp_no_beacon_size)
            else -> context.resources.getDimension(R.dimen.panel_text_default_size)
        }
    }.also { (it as MutableLiveData<Float>).value = context.resources.getDimension(R.dimen.inside_temp_no_beacon_size)}

    val insideTempImage =  environmentRepository.lastBeaconTemperature.map {
        when(it) {
            null -> R.drawable.ic_analysis
            else -> R.drawable.ic_home
        }
    }.also { (it as MutableLiveData<Int>).value = R.drawable.ic_analysis}

    /**
     * Uses the same size rule as the inside temperature, but it is keyed on whether any weather
     * message exists.
     */
    val outsideTempTextSize =  environmentRepository.lastWeatherMessage.map {
        when(it) {
            null -> context.resources.getDimension(R.dimen.inside_temp_no_beacon_size)
            else -> context.resources.getDimension(R.dimen.panel_text_default_size)
        }
    }.also { (it as MutableLiveData<Float>).value = context.resources.getDimension(R.dimen.inside_temp_no_beacon_size)}

    val insidePressureString = environmentRepository.lastEnvironmentMessage.map {
        it?.let {
            makeInsidePressureText(it.mInsidePressure)
        } ?: ""
    }

    val lightIntensityString = environmentLight.map {
        it?.let {
            makeLightIntensityText(it)
        }
    }

    val lightIntensityImage = environmentLight.map {
        it?.let {
            makeLightIntensityImage(it)
        }
    }

    /**
     * The inverse of weatherVisibility: extreme-weather views show for any importance other than
     * Normal and stay hidden while the value is null.
     */
    val extremeWeatherVisibility = environmentRepository.extremeImportance.map {
        it?.let {
            checkForExtremeWeather(it)
        } ?: View.GONE
    }

    val weatherVisibility = environmentRepository.extremeImportance.map {
        it?.let {
            checkForWeather(it)
        } ?: View.VISIBLE
    }

    /**
     * joinToString uses its default ", " separator after each "\n" suffix, so two alerts "Storm"
     * and "Flood" give "Storm\n, Flood\n".
     */
    val extremeWeatherTitle = environmentRepository.lastExtremeWeatherMessage.map {
        it?.mAlertList?.joinToString { alert ->
            "${alert.alertBriefDescription}\n"
        } ?: context.getString(R.string.no_sensors)
    }

    val extremeWeatherExpectingText = environmentRepository.lastExtremeWeatherMessage.map {
        it?.let {
            makeForecastAlertString(it.mAlertList ?: emptyList())
        } ?: ""
    }

    /**
     * Each alert's full-description code is looked up in the string-array table, and unknown codes
     * contribute an empty string to the joined result.
     */
    val extremeWeatherFullDescription = environmentRepository.lastExtremeWeatherMessage.map {
        it?.mAlertList?.joinToString {
            determineAlertType(it.alertFullDescription)
        }
    }

    /**
     * Mirrors mIsBluetoothEnabled and falls back to true while no system status message has
     * arrived.
     */
    val shouldShowBleNotEnabled = environmentRepository.lastSystemStatusMessage.map {
        it?.mIsBluetoothEnabled ?: true
    }

    private fun setPanelTitleText(importance: Importance?): String {
        return when (importance) {
            Importance.Emergency -> context.getString(R.string.environment_panel_extreme_weather_alert)
            else -> context.getString(R.string.environment_panel_detail_title)
        }
    }

    /**
     * Expects a 1-based day number: "3" returns daysOfWeek[2]. A non-numeric value such as "x", or
     * an out-of-range one such as "0", is logged as a warning and gives an empty string.
     */
    internal fun makeExtremeDayText(dayOfWeek: String): String {
        return when (val day = dayOfWeek.toIntOrNull()) {
            null -> {
                appLogger.w(
                    LOG_TAG,
                    "Day of week should be a number, instead we have $dayOfWeek"
                )
                ""
            }

            in 1..7 -> context.resources.getStringArray(R.array.daysOfWeek)[day - 1]
            else -> {
                appLogger.w(
                    LOG_TAG,
                    "Day of week should be 1 to 7, instead we have $dayOfWeek"
                )
                ""
            }
        }
    }

    /**
     * Builds one line per alert from only its first time segment, so each alert needs at least one
     * segment or first() throws. joinToString's own result is discarded; it serves only to iterate
     * while appending to output. The trailing newline is then removed, so two alerts give
     * "line1\nline2".
     */
    fun makeForecastAlertString(mAlertList: List<WeatherAlert>): String {
        var output = StringBuilder("")
        mAlertList.joinToString() { element ->
            output.append(context.getString(R.string.extreme_weather_details_expecting_title,
                        makeExtremeDayText(element.timeSegments.first().dayOfWeek),
                        makeExtremeDaySegmentText(element.timeSegments.first().segment))
            + "\n")
        }

        // Remove the last newline character
        if (output.isNotEmpty()) {
            output.deleteCharAt(output.length - 1)
        }

        return output.toString()

    }

    /**
     * Maps single-letter segment codes to localized day parts; any other code, including lowercase
     * letters, yields an empty string.
     */
    internal fun makeExtremeDaySegmentText(segment: String): String {
        return when (segment){
            "M" -> context.getString(R.string.morning)
            "A" -> context.getString(R.string.afternoon)
            "E" -> context.getString(R.string.evening)
            "N" -> context.getString(R.string.night)
            else -> ""
        }

    }

    /**
     * Assumes a fixed three-character tail, so "1013.00" becomes "1013 hpa"; inputs shorter than
     * three characters leave only the unit.
     */
    fun getPressure(pres: String): String {
        // Drops the last three characters of the reported value before adding the unit
            return pres.dropLast(3) + " hpa"
    }

    fun getWind(wind: String): String {
        when (Locale.getDefault()) {
            Locale.US -> {
                appLogger.d(LOG_TAG, "wind speed in KM/H = $wind")
                appLogger.d(
                    LOG_TAG,
                    "wind speed in MPH = ${
                        (UnitConversions.kilometerPerHourToMilePerHour(
                            wind.toDouble()
                        ))
                    }"
                )
                return UnitConversions.kilometerPerHourToMilePerHour(wind.toDouble())
            }

            else -> return "${wind.toDouble().roundToInt()} km/h"
        }
    }

    fun getHumidity(humid: String): String {
        return "$humid%"
    }

    /**
     * The last list element is shown; a null or empty list gives the no_sensors text.
     */
    private fun getBeaconIdString(beaconId: List<String>?): String {
        return when (beaconId.isNullOrEmpty()) {
            true -> context.getString(R.string.no_sensors)
            else -> beaconId.last()
        }
    }

    fun getBeaconBatteryLevelString(batteryLevel: List<Int>?): String {
        return when (batteryLevel.isNullOrEmpty()) {
            true -> context.getString(R.string.no_sensors)
            else -> "${batteryLevel.last()}%"
        }
    }

    private fun hasNoBeaconReadings(tempList: List<Double>?): Boolean {
        return tempList.isNullOrEmpty()
    }

    fun getBeaconRssiString(rssi: List<Int>?): String {
        return when (rssi.isNullOrEmpty()) {
            true -> context.getString(R.string.no_sensors)
            else -> "${rssi.last()} db"
        }
    }

    /**
     * toInt truncates, so a last reading of 45.9 shows as "45%".
     */
    fun getBeaconHumidityString(humidity: List<Double>?): String {
        return when (humidity.isNullOrEmpty()) {
            true -> context.getString(R.string.no_sensors)
            else -> "${humidity.last().toInt()}%"
        }
    }



    private fun checkForExtremeWeather(importance: Importance): Int {
        return when(importance) {
            Importance.Normal -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun checkForWeather(importance: Importance): Int {
        return when(importance) {
            Importance.Normal -> View.VISIBLE
            else -> View.GONE
        }
    }


    /**
     * NaN shows as "Unknown"; otherwise the value is truncated, so 1012.7 gives "1012 hPa".
     */
    private fun makeInsidePressureText(insidePressure: Double): String {
        return if (!insidePressure.isNaN()) {
            "${insidePressure.toInt()} hPa"
        } else "Unknown"
    }

    /**
     * Truncates before converting, so "21.8" becomes 21 and is then formatted or converted from
     * 21°C.
     */
    fun getOutsideTemperatureString(environmentTemp: String): String {
        val newOutsideTemp = environmentTemp.toDouble().toInt()
        return when (Locale.getDefault()) {
            Locale.US -> UnitConversions.celsiusToFahrenheit(newOutsideTemp)
            else -> UnitConversions.formatAsCelcius(newOutsideTemp)
        }
    }

    /**
     * Used for the inside temperature during an Emergency, switching to the white_background
     * colour so the text stays readable on the emergency panel background.
     */
    private fun checkPanelTemperatureForTextColor(importance: Importance): Int {
        return when(importance) {
            Importance.Emergency -> context.getColor(R.color.white_background)
            else -> context.getColor(R.color.temperature_normal)
        }
    }

    private fun checkTempForTextColor(importance: Importance): Int {
        return when(importance) {
            Importance.Emergency -> context.getColor(R.color.history_urgent)
            else -> context.getColor(R.color.temperature_normal)
        }

    }

    private fun checkTempForInsideTextColor(importance: Importance): Int {
        return when(importance) {
            Importance.Emergency -> context.getColor(R.color.history_urgent)
            else -> context.getColor(R.color.temperature_normal)
        }

    }

    /**
     * Shows the truncated mean of all readings, so [20.0, 21.0, 23.5] averages 21.5 and displays
     * as 21 in the locale's unit.
     */
    fun calculateInsideTemperatureString(environmentTemp: List<Double>?): String {
        return when {
            environmentTemp.isNullOrEmpty() -> context.getString(R.string.no_sensors)
            else -> when (Locale.getDefault()) {
                Locale.US -> UnitConversions.celsiusToFahrenheit(environmentTemp.average().toInt())
                else -> UnitConversions.formatAsCelcius(environmentTemp.average().toInt())
            }
        }
    }

    fun makePlaceString(cityName: String, countryName: String): String {
        return context.getString(R.string.city_country, cityName, countryName)
    }

    /**
     * The lazy map is local, so the resource table is reloaded and parsed again on every call;
     * codes with no entry return an empty string.
     */
    fun determineAlertType(mAlertType: Int): String {
        val alertTitles = context.resources.getStringArray(R.array.extreme_weather_full_descriptions)
        val alertTitleMap by lazy { splitArrayAlertTitle(alertTitles) }
        return alertTitleMap[mAlertType] ?: ""
    }

    /**
     * Each entry must look like "code,text". Text after a second comma is dropped, an entry
     * without a comma throws IndexOutOfBoundsException, and a non-integer code throws
     * NumberFormatException. Duplicate codes keep the last entry.
     */
    private fun splitArrayAlertTitle(alertTitle: Array<String>): Map<Int, String> {
        return alertTitle.map {
            it.split(",")
        }.map {
            it[0].toInt() to it[1]

        }.toMap()
    }

    /**
     * Relies on the seeded value of beaconMainViewVisibility, so this returns true before any
     * beacon readings exist.
     */
    fun checkForHistoricBeaconVisibility() : Boolean {
        return !beaconMainViewVisibility.value!!
    }

    private fun makeLightIntensityText(light: Double): String {
        return light.toString() + " lx"
    }



    /**
     * Boundaries are inclusive and checked in order, so 10 lx is dark, 80 is medium and 150 is
     * medium. Values above 150, and negative values, fall through to the bright icon.
     */
    private fun makeLightIntensityImage(light: Double): Int {
        return if ( 0 <= light && light <= 10) {
            R.drawable.ic_light_dark
        } else if (10 <= light && light <= 150) {
            R.drawable.ic_light_medium
        } else R.drawable.ic_light_bright
    }
}

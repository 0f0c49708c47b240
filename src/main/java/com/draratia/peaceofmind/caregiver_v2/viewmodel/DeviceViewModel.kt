/*
 * Turns the latest network, battery, system-info and system-status messages held by
 * DeviceRepository into ready-to-show LiveData for a device status panel: drawable ids, colour
 * ints, strings, visibility flags and booleans. In init, each field is built by mapping a
 * repository LiveData, and the inherited panel fields (importance, last-updated time, icon, title)
 * are also assigned there. Many mapped results are cast to MutableLiveData and given a placeholder
 * value, so the panel shows "-", an empty string or a default icon before any message arrives. The
 * private make* helpers map raw values to resources and are called only from those map lambdas.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.DeviceRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages.NetworkType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are resolved lazily through Koin on first access, which happens inside init, so
 * every injected type must already be bound in Koin when the view model is constructed.
 */
class DeviceViewModel: BasePanelViewModel(),
    KoinComponent {
    private val appLogger by inject<AppLogger>()
    private val deviceRepository by inject<DeviceRepository>()
    private val context by inject<Context>()
    private val pairings by inject<RepPairingInfoCaregiver>()

    // LIVE DATA ITEMS
    val networkTypeImage: LiveData<Int>
    val networkTypeName: LiveData<String>
    val networkStrengthText: LiveData<String>

    val chargingTextColor: LiveData<Int>
    val chargingImage: LiveData<Int>
    val chargingText: LiveData<String>

    val batteryImage: LiveData<Int>
    val batteryLevelText: LiveData<String>
    /**
     * Holds null when there is no battery message or the level falls outside the ranges of
     * makeBatteryLevelColor, so bound views must accept a missing colour.
     */
    val batterLevelColor: LiveData<Int?>

    val chargingIconVisibility: LiveData<Int>

    val caregiverVersion: String
    val patientVersion: LiveData<String>

    val googleFitInstalled: LiveData<Boolean>
    val googleFitViewText: LiveData<String>
    val googleFitViewTextColor: LiveData<Int>
    val learnMoreVisibility: LiveData<Boolean>

    init {
        // START UP POPULATION

        messageImportance = (
            deviceRepository.lastBatteryMessage.map {
                // A missing battery message counts as Normal importance, and the mapped LiveData
                // is seeded with Normal as well; setting value directly means construction must
                // happen on the main thread.
                it?.importance ?: Importance.Normal
            }.also { (it as MutableLiveData<Importance>).value = Importance.Normal }
        )

        // The last-updated time is driven by all four message streams, so a new message of any of
        // those kinds refreshes it.
        lastUpdatedTime = (
            makeTimeUpdateMediator(
                deviceRepository.lastNetworkStatusMessage,
                deviceRepository.lastBatteryMessage,
                deviceRepository.lastSystemInfoMessage,
                deviceRepository.lastSystemStatusMessage
            )
        )

        // The notification icon is keyed to battery messages only.
        notificationIconImage = (
            makeNotificationIconImage(
                MessageType.BatteryMessage
            )
        )

        panelTitleText = (
            pairings.pairingRecordLiveData.map {
                // The title is the first patient device name in the pairing record, or an empty
                // string when there is no record or no names.
                it?.patient_device_names?.firstOrNull() ?: ""
            }
        )

        setPanelBodyBackground()

        // DATA ITEMS
        networkTypeImage = deviceRepository.lastNetworkStatusMessage.map {
            // A missing network message is treated as NetworkType.Unknown, which
            // makeNetworkTypeImage maps to the generic ic_signal drawable.
            if (it == null) {
                makeNetworkTypeImage(networkType = NetworkType.Unknown)
            } else {
                makeNetworkTypeImage(networkType = it.mNetworkType)
            }
        }.also { (it as MutableLiveData<Int>).value = makeNetworkTypeImage(NetworkType.Unknown) }

        networkTypeName= deviceRepository.lastNetworkStatusMessage.map {
            if (it == null) {
                "-"
            } else {
                makeNetworkTypeText(networkType = it.mNetworkType, networkName = it.mNetworkName)
            }
        }.also { (it as MutableLiveData<String>).value = "-" }

        networkStrengthText = deviceRepository.lastNetworkStatusMessage.map {
            if (it == null) {
                "-"
            } else {
                // Strength is compared against 2: a value of 3 or more shows the strong text, and
                // 2 or less shows the weak text.
                if (it.mNetworkStrength > 2) {
                    context.getString(R.string.network_strength_strong_text)
                } else {
                    context.getString(R.string.network_strength_weak_text)
                }
            }
        }.also { (it as MutableLiveData<String>).value = "-" }

        chargingTextColor = deviceRepository.lastBatteryMessage.map {
            // Without a battery message the charging flag defaults to false, giving the normal
            // panel_text colour.
            makeChargingTextColor(it?.mIsCharging ?: false)
        }

        chargingImage = deviceRepository.lastBatteryMessage.map {
            if (it == null) {
                R.drawable.ic_not_charging
            } else {
                makeChargingImage(
                    isCharging = it.mIsCharging,
                    isPlugged = it.mIsPluggedIn
                )
            }
        }.also { (it as MutableLiveData<Int>).value = R.drawable.ic_not_charging }

        chargingText = deviceRepository.lastBatteryMessage.map {
            if (it == null) {
                "-"
            } else {
                makeIsChargingText(
                    isCharging = it.mIsCharging,
                    isPlugged = it.mIsPluggedIn
                )
            }
        }

        // With no battery message the assumed level of 50 falls in the 50..74 range, so the image
        // is ic_battery_80.
        batteryImage = deviceRepository.lastBatteryMessage.map {
            if (it == null) {
                makeBatteryImageForLevel(updatedLevel = 50) // When no battery message, assume 50%
            } else {
                makeBatteryImageForLevel(
                    updatedLevel = it.mBatteryLevel
                )
            }
        }.also { (it as MutableLiveData<Int>).value = makeBatteryImageForLevel(50) }

        batteryLevelText = deviceRepository.lastBatteryMessage.map {
            if (it == null) {
                ""
            } else {
                makeBatteryLevelString(batteryLevel = it.mBatteryLevel)
            }
        }.also { (it as MutableLiveData<String>).value = "" }

        batterLevelColor = deviceRepository.lastBatteryMessage.map {
            if (it == null) {
                null
            } else {
                makeBatteryLevelColor(updatedLevel = it.mBatteryLevel)
            }
        }

        // The charging icon stays GONE until a battery message reports that the device is
        // charging.
        chargingIconVisibility = deviceRepository.lastBatteryMessage.map {
            if (it == null) {
                View.GONE
            } else {
                checkForChargingIconVisibility(isCharging = it.mIsCharging)
            }
        }

        caregiverVersion = "1.2.0.64"

        patientVersion = deviceRepository.lastSystemInfoMessage.map {
            it?.mAppVersion ?: "-"
        }.also { (it as MutableLiveData<String>).value = "-" }

        googleFitInstalled = deviceRepository.lastSystemStatusMessage.map {
            // A missing status message assumes Google Fit is installed, so the text uses
            // panel_text colour and the learn-more link stays hidden until a status says
            // otherwise.
            it?.mIsGoogleFitnessInstalled ?: true
        }.also { (it as MutableLiveData<Boolean>).value = true }

        googleFitViewText = Transformations.map(googleFitInstalled) {
            when (it) {
                true -> context.getString(R.string.google_fit_is_installed_details)
                false -> context.getString(R.string.google_fit_not_installed_details)
                null -> context.getString(R.string.general_monitoring)
            }
        }

        googleFitViewTextColor = Transformations.map(googleFitInstalled) {
            context.getColor(if (it) R.color.panel_text else R.color.google_fit)
        }

        // The learn-more link is shown only when Google Fit is reported as not installed.
        learnMoreVisibility = Transformations.map(googleFitInstalled) {
            !it
        }
    }

    /**
     * Each read builds a new LiveData holding the current patientPhoneName, so observers see a
     * snapshot and are not told of later name changes.
     */
    val patientName: LiveData<String>
        get() = MutableLiveData(pairings.patientPhoneName)

    private fun makeBatteryLevelString(batteryLevel: Int?): String {
        // A null level yields the no_data string; otherwise the level is suffixed with a percent
        // sign, for example 87 becomes "87%".
        batteryLevel ?: return context.getString(R.string.no_data)
        return "$batteryLevel%"
    }

    private fun makeBatteryImageForLevel(updatedLevel: Int?): Int {
        var imageResource:Int = R.drawable.ic_battery_20

        // Levels map by range, for example 30 gives ic_battery_60. A null or out-of-range level,
        // such as -1 or 101, logs a warning and keeps the ic_battery_20 default.
        when(updatedLevel) {
            in (0..25) -> imageResource = R.drawable.ic_battery_20
            in (26..49) -> imageResource = R.drawable.ic_battery_60
            in (50..74) -> imageResource = R.drawable.ic_battery_80
            in (75..100) -> imageResource = R.drawable.ic_battery_100
            else -> {
                appLogger.w(LOG_TAG, "Illegal battery level $updatedLevel")
            }
        }


        // Both branches return the same image; a level of 0 changes only the debug message logged.
        if (updatedLevel != 0) {
            appLogger.d(LOG_TAG, "Battery level got updated to $updatedLevel")
            return imageResource
        } else {
            // ignore this as the phone has not yet reported the battery status yet
            appLogger.d(LOG_TAG, "Battery level has not yet been updated")
            return imageResource
        }
    }

    private fun makeBatteryLevelColor(updatedLevel: Int): Int? {
        when(updatedLevel) {
            // Levels from 21 to 100 use the full colour and anything at or below 20 uses the
            // warning colour, so 20 warns while 21 does not; levels above 100 log a warning and
            // return null.
            in(21..100) -> return context.getColor(R.color.batteryFull)
            in(Int.MIN_VALUE..20) -> return context.getColor(R.color.batteryWarning)
            else -> {
                appLogger.w(LOG_TAG, "Illegal battery level $updatedLevel")
                return null
            }
        }
    }

    private fun makeIsChargingText(isCharging: Boolean, isPlugged: Boolean): String {
        // Being plugged in takes precedence over the charging flag, so a plugged device that also
        // reports charging shows the plugged text.
        if (isPlugged) {
            return context.getString(R.string.is_plugged_text)
        } else if (isCharging) {
            return context.getString(R.string.is_charging_text)
        } else {
            return context.getString(R.string.is_not_charging_text)
        }
    }

    /**
     * True selects the good_state colour; false selects the default panel text colour.
     */
    private fun makeChargingTextColor(changeColor: Boolean): Int {
        if (changeColor) {
            return context.getColor(R.color.good_state)
        } else {
            return context.getColor(R.color.panel_text)
        }
    }

    private fun makeNetworkTypeImage(networkType: NetworkType): Int {
        // As a when expression this must cover every NetworkType, so adding a network type needs a
        // new branch here and in makeNetworkTypeText.
        return when (networkType) {
            NetworkType.WiFi -> {
                R.drawable.ic_wifi_signal
            }
            NetworkType.Mobile, NetworkType.Unknown, NetworkType.Other-> {
                R.drawable.ic_signal
            }
            NetworkType.Unavailable -> {
                R.drawable.ic_network_off
            }
        }
    }

    private fun makeNetworkTypeText(networkType: NetworkType, networkName: String): String {
        var localName = networkName
        when (networkType) {
            NetworkType.WiFi -> {
                // A non-empty Wi-Fi name loses its first and last characters, so a quoted SSID
                // such as "Home" with its surrounding quotes becomes Home; an empty name falls
                // back to the generic Wi-Fi label.
                if (localName.length > 0) {
                    // cleave off the " and " in the SSID
                    localName = localName.substring(1, localName.length - 1)
                } else {
                    localName = context.getString(R.string.network_type_wifi)
                }
            }
            NetworkType.Mobile -> {
                // A mobile network keeps its reported name and falls back to the generic mobile
                // label only when that name is empty.
                if (localName.length <= 0) {
                    localName = context.getString(R.string.network_type_mobile)
                }
            }
            // For Unknown, Unavailable and Other the reported name is ignored and a fixed label is
            // used.
            NetworkType.Unknown -> {
                localName = context.getString(R.string.network_type_unknown)
            }
            NetworkType.Unavailable -> {
                localName = context.getString(R.string.network_type_no_network)
            }
            NetworkType.Other -> {
                localName = context.getString(R.string.network_type_other_network)
            }
        }

        return localName
    }

    /**
     * The icon is VISIBLE only while charging; GONE also removes it from the layout.
     */
    private fun checkForChargingIconVisibility(isCharging: Boolean): Int {
        if (isCharging) {
            return View.VISIBLE
        } else {
            return View.GONE
        }
    }

    private fun makeChargingImage(isCharging: Boolean, isPlugged: Boolean): Int {
        // The checks run in the same order as in makeIsChargingText, so the image and the text
        // agree when a device is both plugged in and charging.
        if (isPlugged) {
            return R.drawable.ic_plugged
        } else if (isCharging) {
            return R.drawable.ic_charging
        } else {
            return R.drawable.ic_not_charging
        }
    }

}

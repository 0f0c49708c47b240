/*
 * Wraps Firebase Remote Config so the app can read tuning values as typed properties and refresh
 * them on a schedule. The constructor applies fetch settings and a defaults resource. Each
 * property reads the currently activated value under its own name. After startRemoteConfigUpdates,
 * a repeating timer runs fetchAndActivate on the IO dispatcher and posts EVRemoteConfigRefreshed
 * on the event bus only when new values were activated. stopRemoteConfigUpdates halts the timer.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import com.draratia.peaceofmind.sharedlibrary.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.KProperty

class PMRemoteConfig(
    private val appLogger: AppLogger,
    private val eventBus: EventBus,
    private val isDebug: Boolean
) {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private var remoteConfigUpdateTimer: AppTimer? = null

    init {
        // Fetches may happen at most every 50 seconds and give up after 20 seconds. Neither async
        // task is awaited, so the constructor returns before they finish.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(50)
            .setFetchTimeoutInSeconds(20)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        // Defaults give every key a value before any fetch succeeds. Keys in this resource must
        // match the property names below exactly, because the delegate looks values up by
        // property.name.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun getMessageIntervalMS(isDebug: Boolean): Int {
        // Converts the configured seconds to milliseconds in Int arithmetic; for example,
        // MessageQueueIntervalSec = 30 gives 30000.
        return 1000 * if (isDebug) { MessageQueueIntervalDebugSec } else { MessageQueueIntervalSec }
    }

    /**
     * None of these properties is cached. Each access asks remoteConfig again, so reads after an
     * activation see the new values, and renaming a property changes which key it reads.
     */
    val MessageSendIntervalSystemInfoMinutes: Int by GetRemoteConfigValueByPropertyName()

    val MessageSendIntervalSystemInfoMinutesDebug: Int by GetRemoteConfigValueByPropertyName()

    val MessageSendIntervalWeatherMinutes: Int by GetRemoteConfigValueByPropertyName()
    val MessageSendIntervalWeatherMinutesDebug: Int by GetRemoteConfigValueByPropertyName()


    val MessageSendIntervalExtremeWeatherMinutes: Int by GetRemoteConfigValueByPropertyName()
    val MessageSendIntervalExtremeWeatherMinutesDebug: Int by GetRemoteConfigValueByPropertyName()

    val WaitForMessagesToBeGeneratedBeforeSentSeconds: Int by GetRemoteConfigValueByPropertyName()


    val MessageRefreshWaitIntervalSec: Int by GetRemoteConfigValueByPropertyName()

    val BatteryLevelChangeReportThresholdPct: Int by GetRemoteConfigValueByPropertyName()

    val BatteryLevelChangeReportThresholdOnLowPct: Int by GetRemoteConfigValueByPropertyName()

    val PossibleFallThreshHold: Int by GetRemoteConfigValueByPropertyName()

    val BatteryLevelLowValue: Int by GetRemoteConfigValueByPropertyName()

    val PairButtonDisableTime: Long by GetRemoteConfigValueByPropertyName()

    val MessageQueueIntervalSec: Int by GetRemoteConfigValueByPropertyName()

    val MessageQueueIntervalDebugSec: Int by GetRemoteConfigValueByPropertyName()

    val PairRequestExpirationMin: Int by GetRemoteConfigValueByPropertyName()

    val CommunicationTextTimeout: Long by GetRemoteConfigValueByPropertyName()

    val NumberOfIntervalsToSkipToConsiderNoCommunication: Int by GetRemoteConfigValueByPropertyName()

    val UpdateVersionForceCaregiver: Int by GetRemoteConfigValueByPropertyName()

    val UpdateVersionRecommendCaregiver: Int by GetRemoteConfigValueByPropertyName()

    val UpdateVersionForcePatient: Int by GetRemoteConfigValueByPropertyName()

    val UpdateVersionRecommendPatient: Int by GetRemoteConfigValueByPropertyName()
    val BeaconOffTimeRatio: Double by GetRemoteConfigValueByPropertyName()
    val OptimizationBlackList: String by GetRemoteConfigValueByPropertyName()
    val BatteryOptimizationExcludedList: String by GetRemoteConfigValueByPropertyName()
    val BatteryOptimizationRefusePhones: String by GetRemoteConfigValueByPropertyName()

    val MaxMessagesInPatientSendQueue: Int by GetRemoteConfigValueByPropertyName()


    /**
     * Picks the Remote Config getter from the reified property type. Int values are read as Long
     * and narrowed with toInt, so a stored 90 becomes 90, but values outside the Int range are
     * truncated. Any other type throws IllegalArgumentException when the property is read, not
     * when it is declared.
     */
    private inner class GetRemoteConfigValueByPropertyName {
        inline operator fun <reified T: Any>getValue(thisRef: PMRemoteConfig, property: KProperty<*>): T {
            return when (T::class) {
                Int::class -> remoteConfig.getLong(property.name).toInt()
                Long::class -> remoteConfig.getLong(property.name)
                String::class -> remoteConfig.getString(property.name)
                Double::class -> remoteConfig.getDouble(property.name)

                else -> {
                    throw IllegalArgumentException("Case not handled for type ${T::class}")
                }
            } as T
        }
    }


    /**
     * Carries no data. Subscribers are expected to re-read the properties after receiving it.
     */
    class EVRemoteConfigRefreshed

    /**
     * Each timer tick starts a new coroutine on the IO dispatcher that is not bound to any
     * lifecycle. Fetch failures are only logged, so the next tick simply tries again.
     */
    private val remoteConfigUpdateCallback: () -> Unit = {
        appLogger.i(LOG_TAG, "RemoteConfigUpdate: Updating remote config")
        CoroutineScope(Dispatchers.IO).launch{
            try {
                val task = fetchAndActivate()
                // A false result means nothing new was activated, so no event is posted.
                if (!task) {
                    appLogger.i(LOG_TAG, "RemoteConfigUpdate: No updates")
                } else {
                    appLogger.i(LOG_TAG, "RemoteConfigUpdate: Remote config successfully fetched")
                    eventBus.post(EVRemoteConfigRefreshed())
                }
            } catch(ex: Exception) {
                appLogger.e(ex, LOG_TAG, "RemoteConfigUpdate: Exception fetching remote config")
            }
        }
    }

    /**
     * Starts the remote config update timer if it is not already running.
     */
    fun startRemoteConfigUpdates() {
        try {
            // Three cases are handled. With no timer yet, one is created with a 3720000 ms period,
            // which the log reports as 3720000 / 1000 / 60 = 62 minutes. A stopped timer is reset.
            // A running timer is left alone, so repeated calls do not start extra timers.
            remoteConfigUpdateTimer.let {
                if (it == null) {
                    appLogger.d(LOG_TAG, "RemoteConfigUpdate timer started with interval ${3720000L / 1000 / 60} minutes")
                    remoteConfigUpdateTimer = AppTimer(
                        0,
                        3720000L,
                        true,
                        remoteConfigUpdateCallback
                    )
                }
                else {
                    if (!it.isRunning()) {
                        appLogger.d(LOG_TAG, "RemoteConfigUpdate timer reset")
                        remoteConfigUpdateTimer?.reset()
                    } else {
                        appLogger.d(LOG_TAG, "RemoteConfigUpdate timer is already running")
                    }
                }
            }
        }catch (ex: Exception){
            appLogger.e(ex, LOG_TAG, "Error getting remote config from startRemoteConfigUpdates")
        }
    }

    /**
     * Stops the remote config update timer.
     */
    fun stopRemoteConfigUpdates(){
        appLogger.d(LOG_TAG, "RemoteConfigUpdate timer stopped")
        // The timer object is kept, so a later startRemoteConfigUpdates resets it instead of
        // creating a new one.
        remoteConfigUpdateTimer?.stop()
    }

    internal suspend fun fetchAndActivate() : Boolean {
        appLogger.d(LOG_TAG, "RemoteConfigUpdate: Calling fetchandactivate")
        val fetchTask = remoteConfig.fetchAndActivate()
        // Suspends until the Firebase task completes. A failed task surfaces as an exception here,
        // which the update callback catches and logs.
        return fetchTask.await()
    }
}

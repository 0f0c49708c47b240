/*
 * Publishes read-only LiveData for a caregiver preferences screen: subscription tier flags, the on
 * and entitlement state of each alert type, one flag saying whether any alert is on, the
 * daily-summary flag and card alpha values. Every stream is built once in the init block from the
 * injected subscription repository, the pairing repository and the per-message configs in
 * SharedSettings, and the class never writes back to those sources. The tier flags feed the alpha
 * values. The thirteen on-state streams feed basicNotificationState, which uses
 * checkForNotificationsState to recompute its value. If a message config is missing, construction
 * throws, so the ViewModel cannot be created half-wired.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsHelper
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PreferenceViewModel : ViewModel(), KoinComponent {

    /**
     * Koin's inject() resolves lazily on first access, and the init block reads these delegates,
     * so every dependency is resolved while the ViewModel is being constructed.
     */
    private val sharedSettings: SharedSettings by inject()
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()
    private val appLogger: AppLogger by inject()
    private val repPairingInfoCaregiver: RepPairingInfoCaregiver by inject()
    private val sharedSettingsHelper: SharedSettingsHelper by inject()


    /**
     * These flags start as false and then follow the combined subscription level once observed; a
     * null level stays false for all three tiers.
     */
    val enabledStateBronze: LiveData<Boolean>
    val enabledStateSilver: LiveData<Boolean>
    val enabledStateGold: LiveData<Boolean>

    /**
     * Each alert has a pair of identity-mapped views over its message config: an OnState stream
     * mirroring shouldSendLiveData and an Entitled stream mirroring entitledLiveData. A mapped
     * LiveData only holds a value after it has been active with an observer, so before that its
     * value is null.
     */
    var poorSleepNotificationState: LiveData<Boolean>
    var poorSleepNotificationEntitled: LiveData<Boolean>
    var locationChangeNotificationOnState: LiveData<Boolean>
    var locationChangeEntitled : LiveData<Boolean>
    var fallsNotificationsOnState: LiveData<Boolean>
    var fallsNotificationsEntitled: LiveData<Boolean>
    var activityChangesNotificationsOnState: LiveData<Boolean>
    var activityChangesNotificationsEntitled: LiveData<Boolean>
    var awakeAtNightNotificationsOnState: LiveData<Boolean>
    var awakeAtNightNotificationsEntitled: LiveData<Boolean>
    var deviceNotWornNotificationsOnState: LiveData<Boolean>
    var deviceNotWornNotificationsEntitled: LiveData<Boolean>
    var extremeWeatherNotificationsOnState: LiveData<Boolean>
    var extremeWeatherNotificationsEntitled: LiveData<Boolean>
    var extendedInactivityNotificationsOnState: LiveData<Boolean>
    var extendedInactivityNotificationsEntitled: LiveData<Boolean>
    var batteryNotificationsOnState: LiveData<Boolean>
    var batteryNotificationsEntitled: LiveData<Boolean>
    var stressNotificationsOnState: LiveData<Boolean>
    var stressNotificationsEntitled: LiveData<Boolean>
    var connectivityMessageOnState: LiveData<Boolean>
    var connectivityMessageEntitled: LiveData<Boolean>
    var beaconMessageOnState: LiveData<Boolean>
    var beaconMessageEntitled: LiveData<Boolean>
    var fitnessNotificationsOnState: LiveData<Boolean>
    var fitnessNotificationsEntitled: LiveData<Boolean>
    /**
     * Recomputed by checkForNotificationsState from the current values of all thirteen on-state
     * streams, so the result does not depend on which source changed. The Entitled streams are not
     * inputs.
     */
    var basicNotificationState : MediatorLiveData<Boolean>
    /**
     * False when there is no pairing record; otherwise the record's getting_daily_updates flag.
     */
    val dailySummaryUpdates: LiveData<Boolean>

    /**
     * cardViewAlpha tracks the bronze tier, alphaSilver the silver tier and alphaGold the gold
     * tier.
     */
    val cardViewAlpha: LiveData<Float>
    val alphaSilver: LiveData<Float>
    val alphaGold: LiveData<Float>

    init {
        // get subscription state updates for alerts
        enabledStateBronze = Transformations.map(repSubscriptionInfo.combinedSubscriptionLevelLiveData) {
            // The trailing apply casts the mapped LiveData to MutableLiveData and seeds it with
            // false, so readers see false instead of null before the first subscription level
            // arrives. LiveData requires setValue to run on the main thread, so this ViewModel
            // must be constructed there.
            appLogger.d(this.LOG_TAG, "subState: Bronze state Enabled value = " + it)
            it?.isAtLeast(SubscriptionLevel.membership_bronze) ?: false
        }.apply { (this as MutableLiveData<Boolean>).value = false }

        enabledStateSilver = Transformations.map(repSubscriptionInfo.combinedSubscriptionLevelLiveData) {
            appLogger.d(this.LOG_TAG, "subState: Silver state Enabled value = " + it)
            it?.isAtLeast(SubscriptionLevel.membership_silver) ?: false
        }.apply { (this as MutableLiveData<Boolean>).value = false }

        enabledStateGold = Transformations.map(repSubscriptionInfo.combinedSubscriptionLevelLiveData) {
            // Unlike the bronze and silver mappings, which log the raw level, this mapping logs
            // the computed boolean.
            var value = false
            value = it?.isAtLeast(SubscriptionLevel.membership_gold) ?: false
            appLogger.d(this.LOG_TAG, "subState: Gold state Enabled value = " + value)

            return@map value
        }.apply { (this as MutableLiveData<Boolean>).value = false }

        // A null config from getMassageConfig throws IllegalArgumentException, which aborts
        // ViewModel construction. Every MessageType wired below follows the same rule.
        poorSleepNotificationState = sharedSettings.getMassageConfig(MessageType.SleepMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.SleepMessage}");

        // The config is looked up again for the Entitled stream, so the OnState and Entitled
        // streams each wrap a live stream from a separate getMassageConfig call.
        poorSleepNotificationEntitled = sharedSettings.getMassageConfig(MessageType.SleepMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.SleepMessage}");

        locationChangeNotificationOnState = sharedSettings.getMassageConfig(MessageType.LocationChangeMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) {
                // These logs are emitted only when the mapped stream dispatches, which means only
                // while it has an active observer.
                appLogger.d(this.LOG_TAG, "Entitled: ShouldSend in map "+it)
                it
            }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.LocationChangeMessage}");

        locationChangeEntitled = sharedSettings.getMassageConfig(MessageType.LocationChangeMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) {
                appLogger.d(this.LOG_TAG, "Entitled: State in map "+it)
                it
            }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.LocationChangeMessage}");

        fallsNotificationsOnState = sharedSettings.getMassageConfig(MessageType.FallMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.FallMessage}");

        fallsNotificationsEntitled = sharedSettings.getMassageConfig(MessageType.FallMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.FallMessage}");

        activityChangesNotificationsOnState = sharedSettings.getMassageConfig(MessageType.ActivityMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.ActivityMessage}");

        activityChangesNotificationsEntitled = sharedSettings.getMassageConfig(MessageType.ActivityMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.ActivityMessage}");

        awakeAtNightNotificationsOnState  = sharedSettings.getMassageConfig(MessageType.NightMotionMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.NightMotionMessage}");

        awakeAtNightNotificationsEntitled = sharedSettings.getMassageConfig(MessageType.NightMotionMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.NightMotionMessage}");

        deviceNotWornNotificationsOnState  = sharedSettings.getMassageConfig(MessageType.WornMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.WornMessage}");

        deviceNotWornNotificationsEntitled = sharedSettings.getMassageConfig(MessageType.WornMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.WornMessage}");

        extremeWeatherNotificationsOnState  = sharedSettings.getMassageConfig(MessageType.ExtremeWeatherMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.ExtremeWeatherMessage}");

        extremeWeatherNotificationsEntitled =sharedSettings.getMassageConfig(MessageType.ExtremeWeatherMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.ExtremeWeatherMessage}");

        extendedInactivityNotificationsOnState  = sharedSettings.getMassageConfig(MessageType.InactivityMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.InactivityMessage}");

        extendedInactivityNotificationsEntitled = sharedSettings.getMassageConfig(MessageType.InactivityMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.InactivityMessage}");

        batteryNotificationsOnState  = sharedSettings.getMassageConfig(MessageType.BatteryMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.BatteryMessage}");

        batteryNotificationsEntitled = sharedSettings.getMassageConfig(MessageType.BatteryMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.BatteryMessage}");

        stressNotificationsOnState = sharedSettings.getMassageConfig(MessageType.StressMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.StressMessage}");

        stressNotificationsEntitled = sharedSettings.getMassageConfig(MessageType.StressMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.StressMessage}");

        // The connectivity config comes from getSpecialMessageConfig by name and is used without a
        // null check, so it has no IllegalArgumentException guard like the MessageType configs do.
        // It is also looked up twice, once for each stream.
        connectivityMessageOnState = Transformations.map(sharedSettings.getSpecialMessageConfig("ConnectedMessage").shouldSendLiveData){ it }
        connectivityMessageEntitled = Transformations.map(sharedSettings.getSpecialMessageConfig("ConnectedMessage").entitledLiveData){ it }


        beaconMessageOnState = sharedSettings.getMassageConfig(MessageType.BeaconMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.BeaconMessage}");

        beaconMessageEntitled = sharedSettings.getMassageConfig(MessageType.BeaconMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.BeaconMessage}");

        fitnessNotificationsOnState  = sharedSettings.getMassageConfig(MessageType.FitnessMessage)?.let {
            return@let Transformations.map(it.shouldSendLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.FitnessMessage}");

        fitnessNotificationsEntitled =  sharedSettings.getMassageConfig(MessageType.FitnessMessage)?.let {
            return@let Transformations.map(it.entitledLiveData) { it }
        }?: throw IllegalArgumentException("Wrong type for ${MessageType.FitnessMessage}");

        // The thirteen on-state streams are spread into the helper's vararg together with the
        // recompute lambda. Kotlin requires every one of these fields to be assigned above this
        // point before they can be read here.
        basicNotificationState = LiveDataHelpers.makeSameUpdateMediator (
            *arrayOf( poorSleepNotificationState,
            locationChangeNotificationOnState,
            fallsNotificationsOnState,
            activityChangesNotificationsOnState,
            batteryNotificationsOnState,
            connectivityMessageOnState,
            fitnessNotificationsOnState,
            stressNotificationsOnState,
            beaconMessageOnState,
            awakeAtNightNotificationsOnState,
            deviceNotWornNotificationsOnState,
            extremeWeatherNotificationsOnState,
            extendedInactivityNotificationsOnState)
        ) {checkForNotificationsState()}

        // This follows the pairing record, so a record that is removed later maps back to false.
        dailySummaryUpdates = Transformations.map(repPairingInfoCaregiver.pairingRecordLiveData){
            return@map if(it == null) false
            else it.getting_daily_updates
        }

        // Example: with the gold tier not reached, enabledStateGold is false and alphaGold becomes
        // 0.8. These alpha streams are not seeded, so they stay null until observed.
        cardViewAlpha = Transformations.map(enabledStateBronze) { setAlphaForCard(it) }
        alphaSilver = Transformations.map(enabledStateSilver) { setAlphaForCard(it) }
        alphaGold = Transformations.map(enabledStateGold) { setAlphaForCard(it) }
    }

    /**
     * Full opacity for a tier the subscription reaches; a slightly faded card for one it does not.
     */
    private fun setAlphaForCard(enabled: Boolean) = if (enabled) 1.0f else 0.8f

    /**
     * Returns true as soon as any one of the thirteen on-state streams currently holds true. The
     * order of the checks does not change the result, because the OR short-circuits only on a true
     * value.
     */
    fun checkForNotificationsState() : Boolean {
        // Comparing with == true treats a null value as off. For example, if every stream is still
        // null except fallsNotificationsOnState, which holds true, the result is true; if all
        // thirteen streams are null, the result is false.
        return poorSleepNotificationState.value == true ||
                locationChangeNotificationOnState.value  == true ||
                fallsNotificationsOnState.value == true ||
                activityChangesNotificationsOnState.value == true ||
                batteryNotificationsOnState.value == true ||
                connectivityMessageOnState.value == true ||
                fitnessNotificationsOnState.value == true ||
                stressNotificationsOnState.value == true ||
                beaconMessageOnState.value == true ||
                awakeAtNightNotificationsOnState.value == true ||
                deviceNotWornNotificationsOnState.value == true ||
                extremeWeatherNotificationsOnState.value == true ||
                extendedInactivityNotificationsOnState.value == true
    }

}

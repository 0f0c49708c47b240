/*
 * Maps a subscription level to per-message-type entitlement flags in a SharedSettings instance,
 * and can set the should-send flag for every message type at once. The public level-change entry
 * calls the private mapping, which first sets every type entitled and then clears entitlement for
 * the types that level excludes; should-send flags are left untouched. Both bulk setters walk the
 * list from SharedSettings.getAllPossibleMessageTypeStringsIncludingSpecial and expect a config
 * for each entry.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SharedSettingsHelper(
    val sharedSettings: SharedSettings
) : KoinComponent {

    private val appLogger: AppLogger by inject()
    private val backendHelper: BackendHelper by inject()

    private fun setNotificationsStateForSubscription(level: SubscriptionLevel) {
        when (level) {
            SubscriptionLevel.membership_free -> {
                setAllEntitled(false)
            }

            // switch off the more advanced push messages
            SubscriptionLevel.membership_bronze -> {
                // Everything is entitled first and the exclusions follow; swapping that order
                // would re-enable the excluded types.
                setAllEntitled(true)
                // requireNotNull throws IllegalArgumentException with this message if the type has
                // no config, stopping before the later types are changed.
                requireNotNull(sharedSettings.getMassageConfig(MessageType.SleepMessage)) { "Wrong type for ${MessageType.SleepMessage}" }._setIsEntitled(false)
                requireNotNull(sharedSettings.getMassageConfig(MessageType.NightMotionMessage)) { "Wrong type for ${MessageType.NightMotionMessage}" }._setIsEntitled(false)
                requireNotNull(sharedSettings.getMassageConfig(MessageType.ExtremeWeatherMessage)) { "Wrong type for ${MessageType.ExtremeWeatherMessage}" }._setIsEntitled(false)
            }

            // only extreme weather needs to be off
            SubscriptionLevel.membership_silver -> {
                setAllEntitled(true)
                requireNotNull(sharedSettings.getMassageConfig(MessageType.ExtremeWeatherMessage)) { "Wrong type for ${MessageType.ExtremeWeatherMessage}" }._setIsEntitled(false)
            }

            SubscriptionLevel.membership_gold -> {
                setAllEntitled(true)
            }
        }
        appLogger.d(LOG_TAG, "GetShared: changed settings, - saving")
    }

    fun setAllNotificationsShouldSend(shouldSend: Boolean) {
        SharedSettings.getAllPossibleMessageTypeStringsIncludingSpecial().forEach {
            // The !! throws NullPointerException if a listed type has no config, after earlier
            // types in the list were already changed.
            sharedSettings.getMassageConfig(it)!!._setShouldSendNotification(shouldSend)
        }
    }

    private fun setAllEntitled(state: Boolean) {
        SharedSettings.getAllPossibleMessageTypeStringsIncludingSpecial().forEach {
            sharedSettings.getMassageConfig(it)!!._setIsEntitled(state)
        }
    }

    /**
     * Only delegates to the private mapping.
     */
    fun saveNotificationSwitchesForSubscriptionChange(level: SubscriptionLevel) {
        setNotificationsStateForSubscription(level)
    }
}

package com.draratia.peaceofmind.sharedlibrary.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.sharedlibrary.communication.IBackendWatches
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.AppTimer
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

abstract class RepSubscriptionInfo(
    private val appLogger: AppLogger
) : KoinComponent {
    private var subscriptionExpirationTimer: AppTimer? = null

    var subscriptionInfo: SubscriptionInfoData? = null

    private val backendHelperWatchSubscription: IBackendWatches by inject()

    /**
     * Effective subscription level, taking the forced level and the expiration into account
     */
    private val _subscriptionLevel =
        MutableLiveData<SubscriptionLevel>(SubscriptionLevel.membership_free)

    /**
     * The initializer writes the backing field directly, so the setter does not run during
     * construction and never touches _hasPendingSubscriptionChange before it is initialized.
     */
    var subscriptionLevel: SubscriptionLevel = SubscriptionLevel.membership_free
        set(newLevel) {
            // The raw level is stored even when expired; only the LiveData level reflects expiry
            // and forcing.
            field = newLevel
            // When expired, checkForExpiration already posted the forced level, and the pending
            // flag is left as it was.
            if (!checkForExpiration(curLevel = newLevel)) {
                appLogger.d(
                    LOG_TAG,
                    "_hasPendingSubscriptionChange set to false: subscription level has been changed to $newLevel"
                )
                // Posts the higher of forced and requested. Example: forced silver, new bronze
                // posts silver.
                _subscriptionLevel.postValue(
                    if (forcedSubscriptionLevel > newLevel)
                        forcedSubscriptionLevel
                    else
                        newLevel
                )
                _hasPendingSubscriptionChange.postValue(false)
            }
        }

    // If set, the user has subscribed to a different level and the backend update for it is still pending
    private var _hasPendingSubscriptionChange = MutableLiveData<Boolean>(false)
    val hasPendingSubscriptionChange: LiveData<Boolean> get() = _hasPendingSubscriptionChange
    fun setPendingSubscriptionChange(change: Boolean) {
        _hasPendingSubscriptionChange.postValue(change)
    }

    abstract val forcedSubscriptionLevel: SubscriptionLevel


    /**
     * Updated with postValue, so the value read here may lag a just-assigned subscriptionLevel. It
     * starts as free, so the !! reads below never see null.
     */
    val combinedSubscriptionLevelLiveData: LiveData<SubscriptionLevel>
        get() = _subscriptionLevel


    // ---------------------------------------------------------------------------------------------
    // Member functions
    // ---------------------------------------------------------------------------------------------
    private fun checkForExpiration(curLevel: SubscriptionLevel): Boolean {
        // If the expiration date has been set AND the subscription is not free AND not forced, we need to start
        // counting down to the expiration
        if (curLevel != SubscriptionLevel.membership_free &&
            subscriptionInfo?.expirationDate != null &&
            forcedSubscriptionLevel == SubscriptionLevel.membership_free
        ) {
            // Expiry and the timer only apply when nothing is forced; a forced level never counts
            // down.
            if (hasExpired()) {
                appLogger.i(LOG_TAG, "Subscription has expired, setting it to free")
                setSubscriptionToExpired()
                return true
            } else {
                setExpirationTimer()
            }
        }
        return false
    }

    /**
     * @return true if the subscriptionInformation has been loaded
     */
    fun isLoaded(): Boolean {
        return subscriptionInfo != null
    }

    /**
     * @return true if the subscription is free
     */
    fun isSubscriptionFree(): Boolean {
        return subscriptionLevel == SubscriptionLevel.membership_free
    }

    fun isWearMessageEnabled(): Boolean {
        return combinedSubscriptionLevelLiveData.value!!
            .isAtLeast(SubscriptionLevel.membership_bronze)
    }

    fun isSleepMessageEnabled(): Boolean {
        return combinedSubscriptionLevelLiveData.value!!
            .isAtLeast(SubscriptionLevel.membership_silver)
    }

    fun isNightMotionMessageEnabled(): Boolean {
        return combinedSubscriptionLevelLiveData.value!!
            .isAtLeast(SubscriptionLevel.membership_silver)
    }

    fun isExtremeWeatherMessageEnabled(): Boolean {
        return combinedSubscriptionLevelLiveData.value!!
            .isAtLeast(SubscriptionLevel.membership_gold)
    }

    fun isForcedSubscriptionLevel(): Boolean {
        var response = false
        // Compares against the raw level, so true only when forcing actually raises the effective
        // level.
        if (forcedSubscriptionLevel > subscriptionLevel) response = true
        return response
    }

    /**
     * An expiration date exactly equal to now is not yet expired.
     */
    fun hasExpired(): Boolean {
        // Without subscription information the subscription counts as expired
        return subscriptionInfo?.expirationDate?.isBefore(ZonedDateTime.now()) ?: true
    }

    /**
     * Aux fun to set the subscription to expired: either the subscription has truly expired or
     * the timer has fired
     *
     * The member value this.subscriptionLevel is left intact
     */
    private fun setSubscriptionToExpired() {
        appLogger.i(LOG_TAG, "Subscription has expired")
        // Fall back to the forced level
        _subscriptionLevel.postValue(forcedSubscriptionLevel)
    }

    /**
     * Sets a timer to notify of the expiration of the subscription
     */
    private fun setExpirationTimer() {
        val now = ZonedDateTime.now()
        // Only reached after checkForExpiration saw a non-null expirationDate. Example: 90 minutes
        // left gives 5,400,000 ms and logs 90.
        val millisToExpiration = Duration.between(now, subscriptionInfo!!.expirationDate).toMillis()
        appLogger.d(
            LOG_TAG,
            "The subscription will expire in ${millisToExpiration / 1000 / 60} minutes"
        )
        // Stopping the previous timer keeps at most one expiration countdown pending when the
        // level is set repeatedly.
        subscriptionExpirationTimer?.stop()

        subscriptionExpirationTimer = AppTimer(millisToExpiration, false) {
            appLogger.d(LOG_TAG, "Subscription expiration timer fired")
            // Notify subscription has expired
            setSubscriptionToExpired()
        }
    }

    fun startWatchingBackendChanges() {
        backendHelperWatchSubscription.startWatchSubscriptionsFromBackend()
    }

    fun stopWatchingToBackendChanges() {
        backendHelperWatchSubscription.stopWatchSubscriptionsFromBackend()
    }

    override fun toString(): String {
        return "" +
                "RepSubscriptionInfo(" +
                "expirationDate=${subscriptionInfo?.expirationDate}, " +
                "purchaseToken=${subscriptionInfo?.purchaseToken}, " +
                "subscriptionUpdateTime=${subscriptionInfo?.subscriptionUpdateTime}, " +
                "_subscriptionLevel=$_subscriptionLevel" +
                ")" +
                ""
    }
}

/*
 * Abstract ViewModel base that turns a panel's message importance and the user's combined
 * subscription level into observable display values: background, title and time colors, a body
 * background, a last-updated timestamp and a bell or medal icon. The Context, logger, settings,
 * subscription repository and backend helper come from Koin injection. A panel counts as locked
 * when cardNeededSubLevel is set and compares greater than the current combined level; locked
 * panels get normal colors and a medal icon. messageImportance and cardNeededSubLevel should be
 * assigned before the get and make methods run, because those methods check messageImportance when
 * called, while their observers read cardNeededSubLevel on every emission.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.default_

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

abstract class BasePanelViewModel : ViewModel(), KoinComponent {

    //region Class variable
    private val context : Context by inject()
    private val appLogger: AppLogger by inject()
    /**
     * Visible to subclasses; it also supplies the per-message-type config whose shouldSendLiveData
     * drives the bell icon.
     */
    protected val sharedSettings: SharedSettings by inject()
    private val repSubscriptionInfo : RepSubscriptionInfoCaregiver by inject()
    private val backendHelper: BackendHelper by inject()
    //endregion

    var isClickable : LiveData<Boolean> = MutableLiveData(true)

    /**
     * Minimum subscription level the panel needs; null means the panel is never locked. Observers
     * read it on each emission, so a later change takes effect at the next update without
     * re-subscribing.
     */
    protected var cardNeededSubLevel: SubscriptionLevel? = null
    /**
     * These outputs start null; the color getters fall back to normal colors when
     * messageImportance is still null at call time, and setPanelBodyBackground needs it non-null.
     */
    var panelTitleText: LiveData<String>? = null
    var panelBodyBackgroundColor: LiveData<Int>? = null
    var lastUpdatedTime : LiveData<LocalDateTime>? = null
    var messageImportance: LiveData<Importance>? = null
    var lastUpdateTimeVisible: LiveData<Boolean>? = null
    var notificationIconImage: LiveData<Drawable>? = null

    //region Panel Background
    fun getPanelBackgroundColor() : LiveData<Int> {
        val liveData = MediatorLiveData<Int>().default_(
                context.getColor(R.color.panel_title_normal)
        )

        // Without an importance source the color stays normal, but the subscription source below
        // still re-emits normal on each level change.
        if (messageImportance == null) {
            liveData.value = getBackgroundColor(Importance.Normal)
        }

        // A null importance maps to the normal color through the elvis fallback. Otherwise a
        // locked panel stays normal: Emergency while cardNeededSubLevel compares above the current
        // level gives panel_title_normal, then panel_title_emergency once the current level
        // reaches it.
        if (messageImportance != null) liveData.addSource(messageImportance!!) {
            liveData.value = (if (it == null) {
                null
            } else {
                appLogger.d(LOG_TAG, "ImportanceDebug: setting to " + repSubscriptionInfo.combinedSubscriptionLevelLiveData.value.toString())
                // a locked panel is shown with the normal color
                if (this.cardNeededSubLevel == null) {
                    this.getBackgroundColor(it)
                } else if ( this.cardNeededSubLevel!! > repSubscriptionInfo.combinedSubscriptionLevelLiveData.value!!) {
                    this.getBackgroundColor(Importance.Normal)
                } else {
                    this.getBackgroundColor(it)
                }
            }) ?: this.getBackgroundColor(Importance.Normal)
        }
        // Re-evaluates on subscription changes using the latest importance value, so an upgrade or
        // downgrade switches between the normal and the importance color without waiting for a new
        // importance emission.
        liveData.addSource(repSubscriptionInfo.combinedSubscriptionLevelLiveData,
            {
                if (this.cardNeededSubLevel == null){
                    // just update the liveData with the importance
                    liveData.value = this.getBackgroundColor(messageImportance?.value ?: Importance.Normal)
                } else if ( this.cardNeededSubLevel!! > it ) {
                    // show the normal
                    liveData.value = this.getBackgroundColor(Importance.Normal)
                } else {
                    // show the importance
                    liveData.value = this.getBackgroundColor(messageImportance?.value ?: Importance.Normal)
                }
            }
        )

        return liveData
    }
    //endregion

    //region Panel Title
    fun getPanelTitleColor(): LiveData<Int> {

        // Same structure as getPanelBackgroundColor, but the sources resolve through
        // getTitleColor, so Emergency gives colorWhite and Warning gives panel_time_warning.
        val liveData = MediatorLiveData<Int>().default_(
                context.getColor(R.color.panel_title_normal)
        )
        if (messageImportance == null) {
            liveData.value = getBackgroundColor(Importance.Normal)
        }

        if (messageImportance != null) liveData.addSource(messageImportance!!) {
            liveData.value = (if(it == null) {
                null
            } else {
                appLogger.d(LOG_TAG, "ImportanceDebug: setting to " + repSubscriptionInfo.combinedSubscriptionLevelLiveData.value.toString())
                if (this.cardNeededSubLevel == null) {
                    this.getTitleColor(it)
                } else if ( this.cardNeededSubLevel!! > repSubscriptionInfo.combinedSubscriptionLevelLiveData.value!!) {
                    this.getTitleColor(Importance.Normal)
                } else {
                    this.getTitleColor(it)
                }
            })
            ?: this.getTitleColor(Importance.Normal)
        }
        liveData.addSource(repSubscriptionInfo.combinedSubscriptionLevelLiveData,
            {
                if (this.cardNeededSubLevel == null){
                    // just update the liveData with the importance
                    liveData.value = this.getTitleColor(messageImportance?.value ?: Importance.Normal)
                } else if ( this.cardNeededSubLevel!! > it ) {
                    // show the normal
                    liveData.value = this.getTitleColor(Importance.Normal)
                } else {
                    // show the importance
                    liveData.value = this.getTitleColor(messageImportance?.value ?: Importance.Normal)
                }
            }
        )

        return liveData
    }
    //endregion

    //region Panel message Time
    fun getPanelTimeColor(): LiveData<Int> {
        // The time color ignores subscription locking and follows importance only.
        return if (messageImportance == null) {
            MutableLiveData(getTimeColor(Importance.Normal))
        } else {
            // Transformations.map returns a MediatorLiveData, which is why the cast to
            // MutableLiveData works; the seeded normal color is what observers see until
            // messageImportance first emits.
            Transformations.map(messageImportance!!) {
                (if (it == null) {
                    null
                } else {
                    appLogger.d(LOG_TAG, "ImportanceDebug: setting to " + it.toString())
                    getTimeColor(it)
                })
                ?: getTimeColor(Importance.Normal)
            }.apply { (this as MutableLiveData<Int>).value = getTimeColor(Importance.Normal) }

        }
    }
    //endregion

    //region Get Color
    private fun getBackgroundColor(importance: Importance): Int {
        // Warning and Emergency get their own colors; every other importance falls to
        // panel_title_normal.
        return context.getColor(
            when (importance) {
                Importance.Warning -> R.color.panel_title_warning
                Importance.Emergency -> R.color.panel_title_emergency
                else -> R.color.panel_title_normal
            }
        )
    }

    /**
     * Body counterpart of getBackgroundColor, used by setPanelBodyBackground.
     */
    protected fun getBackgroundColorForPanelBody(importance: Importance): Int {
        return context.getColor(
            when (importance) {
                Importance.Warning -> R.color.panel_body_warning
                Importance.Emergency -> R.color.panel_body_emergency
                else -> R.color.panel_body_normal
            }
        )
    }

    /**
     * Only stores the level and triggers no recomputation, so it matters from the next emission of
     * the observed sources onward.
     */
    protected fun setSubscriptionLevel(subLevel: SubscriptionLevel) {
        cardNeededSubLevel = subLevel
    }

    /**
     * Title and time colors differ only in the resource used for the default case.
     */
    private fun getTitleColor(importance: Importance): Int {
        return context.getColor(
            when (importance) {
                Importance.Warning -> R.color.panel_time_warning
                Importance.Emergency -> R.color.colorWhite
                else -> R.color.panel_title
            }
        )
    }

    private fun getTimeColor(importance: Importance): Int {
        return context.getColor(
                when (importance) {
                    Importance.Warning -> R.color.panel_time_warning
                    Importance.Emergency -> R.color.colorWhite
                    else -> R.color.panel_time
                }
        )
    }
    //endregion

    //region Set data for background color
    protected fun setPanelBodyBackground() {
        // Requires messageImportance to be assigned first because of the non-null assertion. The
        // seed value and the null fallback both use getBackgroundColor(Importance.Normal) rather
        // than the body palette, and no subscription locking applies.
        panelBodyBackgroundColor = Transformations.map(messageImportance!!) {
            (if (it == null) {
                null
            } else {
                getBackgroundColorForPanelBody(it)
            })
                    ?: getBackgroundColor(Importance.Normal)
        }.apply { (this as MutableLiveData<Int>).value = getBackgroundColor(Importance.Normal) }
    }
    //endregion

    //region Update timestamp

    /**
     * Create a MediatorLiveData for the last updated time.
     * Accepts multiple LiveData sources and updates when any of them change.
     *
     * @param sources The LiveData sources to observe
     * @return A MediatorLiveData that updates with the latest timestamp
     */
    protected fun <T : CaregiverDataMessageBase?> makeTimeUpdateMediator(vararg sources: LiveData<out T>): MediatorLiveData<LocalDateTime> {
        // Holds the generated time from whichever source emitted last, not the newest time across
        // sources: if source A emits a message generated at 10:00 and then B one generated at
        // 09:00, the value becomes 09:00.
        val data = MediatorLiveData<LocalDateTime>()
        sources.forEach {
            data.addSource(it, object : Observer<T> {
                override fun onChanged(message: T?) {
                    // Null emissions are ignored, so the previous timestamp stays.
                    if (message != null) {
                        data.value = with(AppExtensions) { message.timeGeneratedAsDateTime() }
                    }
                }
            })
        }
        return data
    }

    //endregion

    //region handle icon
    /**
     * Creates a notification icon that can be observed for changes.
     * Uses multiple LiveData sources to determine the appropriate icon.
     */
    fun makeNotificationIconImage(messageType: MessageType): LiveData<Drawable> {
        // Two sources feed one icon, the subscription level and the message type's shouldSend
        // flag; each handler re-derives the locked state, so whichever changes last decides the
        // icon. The config lookup for the second source runs while this is built, so an unknown
        // message type throws IllegalArgumentException right away.
        return MediatorLiveData<Drawable>().apply {
            // Add subscription level source
            addSource(repSubscriptionInfo.combinedSubscriptionLevelLiveData) { subscriptionLevel ->
                value = (if (subscriptionLevel == null) {
                    null
                } else {
                    // When the required level compares above the current one, the medal for the
                    // required level is shown; otherwise the bell reflects the current shouldSend
                    // value, read directly from the config's LiveData.
                    if (cardNeededSubLevel != null) {
                        if (cardNeededSubLevel!! > subscriptionLevel) {
                            appLogger.d(
                                LOG_TAG,
                                "Panel for message type $messageType is locked because it needs ${cardNeededSubLevel} " +
                                        "while current is $subscriptionLevel"
                            )
                            makeIconForLockedState()
                        } else {
                            makeIconForUnLockedState(
                                (sharedSettings.getMassageConfig(messageType)
                                    ?: throw IllegalArgumentException("Wrong type for $messageType")).shouldSendLiveData.value!!
                            )
                        }
                    } else {
                        makeIconForUnLockedState(
                            (sharedSettings.getMassageConfig(messageType)
                                ?: throw IllegalArgumentException("Wrong type for $messageType")).shouldSendLiveData.value!!
                        )
                    }
                }) ?: checkForColdStart()
            }

            // Add message sending state source
            addSource(
                sharedSettings.getMassageConfig(messageType)?.shouldSendLiveData
                    ?: throw IllegalArgumentException("Wrong type for $messageType")
            ) { shouldSend ->
                if (shouldSend == null) {
                    // A null shouldSend falls back to checkForColdStart instead of keeping the
                    // previous icon.
                    value = checkForColdStart()
                } else {
                    // Locking is re-checked here because shouldSend can change while the panel is
                    // locked; a missing current level counts as membership_free in the comparison.
                    appLogger.d(
                        LOG_TAG,
                        "shouldSendLiveData: Panel icon is changed because should changedLiveData is changed to $shouldSend"
                    )
                    // need to check for locked state here
                    val lockedIcon =
                        if (cardNeededSubLevel == null) {
                            makeIconForUnLockedState(shouldSend)
                        } else if (cardNeededSubLevel!! > (repSubscriptionInfo.combinedSubscriptionLevelLiveData.value
                                ?: SubscriptionLevel.membership_free)
                        ) {
                            makeIconForLockedState()
                        } else {
                            makeIconForUnLockedState(shouldSend)
                        }
                    // A null drawable from either helper falls back to checkForColdStart.
                    value = lockedIcon ?: checkForColdStart()
                }
            }
        }
    }

    /**
     * Chooses the bell from the lock comparison alone: the active bell when cardNeededSubLevel
     * compares above the current combined level, the inactive bell otherwise.
     */
    private fun checkForColdStart(): Drawable? {
        return makeIconForUnLockedState(
            cardNeededSubLevel!! > (repSubscriptionInfo.combinedSubscriptionLevelLiveData.value!!)
        )
    }


    /**
     * Determines the appropriate icon for a locked state based on the subscription level.
     *
     * @return The drawable for the needed subscription level, or the active bell if none applies
     */
    private fun makeIconForLockedState(): Drawable? {
        // Only bronze, silver and gold map to medals; any other required level, including null,
        // resolves to ic_bell_active_dark.
        return when {
            cardNeededSubLevel == SubscriptionLevel.membership_bronze -> R.drawable.ic_medal_bronze
            cardNeededSubLevel == SubscriptionLevel.membership_silver -> R.drawable.ic_medal_silver
            cardNeededSubLevel == SubscriptionLevel.membership_gold -> R.drawable.ic_medal_gold
            else -> null  // Not a locked state for this subscription level
        }.let { resId -> ContextCompat.getDrawable(context, resId ?: R.drawable.ic_bell_active_dark) }
    }

    /**
     * Determines the appropriate icon for an unlocked state
     *
     * @return The drawable for the appropriate icon
     */
    private fun makeIconForUnLockedState(shouldSend: Boolean): Drawable? {
        // The nullable Drawable from ContextCompat.getDrawable is passed straight through to the
        // callers, which treat null as a reason to fall back to checkForColdStart.
        return ContextCompat.getDrawable(
            context,
            if (shouldSend) R.drawable.ic_bell_active_dark
            else R.drawable.ic_bell_inactive_dark
        )
    }
    //endregion


    //region Lifecycle
    override fun onCleared() {
        super.onCleared()

        // Logs the concrete subclass name through javaClass, so the log shows which panel's
        // ViewModel was cleared.
        appLogger.v(LOG_TAG, "Dashboard debug ${this.javaClass.name} unregister")
    }
    //endregion
}

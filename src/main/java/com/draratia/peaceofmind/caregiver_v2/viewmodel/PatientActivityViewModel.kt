/*
 * Turns the patient's activity, inactivity and GPS messages from PatientActivityRepository into
 * LiveData that a caregiver panel binds to. The central derived value is inactivityDetected, which
 * compares the time of the newest activity message with that of the newest inactivity message.
 * Most display fields (importance, status text and size, colour, image, hours text and its
 * visibility) are MediatorLiveData that listen both to that flag and to the raw activity message,
 * so whichever source emits last sets the shown value. Mediators only pull from their sources
 * while they have active observers. Property initializers and the init block run top to bottom, so
 * inactivityDetected must stay declared above everything that adds it as a source.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageActivity
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageInactivity
import com.draratia.peaceofmind.caregiver_v2.repository.PatientActivityRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions.timeGeneratedAsDateTime
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages.UserActivityType
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.default_
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.android.gms.maps.model.LatLng
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

/**
 * The init block fills panel properties inherited from BasePanelViewModel (importance, update time
 * and its visibility, notification icon, body colour), and KoinComponent is what makes the
 * inject() delegates below resolvable.
 */
class PatientActivityViewModel() : BasePanelViewModel(), KoinComponent {
    /**
     * Koin resolves these lazily on first access, but the property initializers below touch them
     * during construction, so all three must be available from Koin before this view model is
     * created.
     */
    private val appLogger: AppLogger by inject()
    private val context: Context by inject()
    private val patientActivityRepository: PatientActivityRepository by inject()

    // field to represent being inactive
    val inactivityDetected: MutableLiveData<Boolean> =
            MediatorLiveData<Boolean>().default_(false).apply {
        appLogger.v(this.LOG_TAG, "DPA: addSource with ${patientActivityRepository.lastPatientActivityMessage}")
        // Activity side of the comparison: the patient counts as inactive only if the newest
        // activity message is strictly older than the newest inactivity message. With no
        // inactivity message the right side is LocalDateTime.MIN, so the result is false. Example:
        // activity at 10:00 and inactivity at 11:00 gives true, and a new activity at 12:00 flips
        // it back to false.
        this.addSource(patientActivityRepository.lastPatientActivityMessage) { lastActivityMessage ->
            this.value = when (lastActivityMessage) {
                null -> {
                    false
                }
                else -> {
                    // this.value is logged before the assignment below, so it shows the result
                    // from before this message.
                    appLogger.d(this.LOG_TAG, "DPA: inactivity value = ${this.value} from Patient Activity message")
                    val lhs = lastActivityMessage.timeGeneratedAsDateTime()
                    val rhs =
                            patientActivityRepository.lastPatientInactivityMessage.value?.timeGeneratedAsDateTime()
                                    ?: LocalDateTime.MIN
                    lhs < rhs
                }
            }
        }

        // Mirror of the activity source, so the flag is recomputed whichever stream changes. With
        // no activity message yet, any inactivity message makes the flag true because it is
        // compared against LocalDateTime.MIN. Equal timestamps give false from both sides.
        this.addSource(patientActivityRepository.lastPatientInactivityMessage) { lastInactivityMessage ->
            this.value = when (lastInactivityMessage) {
                null -> {
                    false
                }
                else -> {
                    appLogger.d(this.LOG_TAG, "DPA: inactivity value = ${this.value} from Inactivity message ")
                    val lhs = lastInactivityMessage.timeGeneratedAsDateTime()
                    val rhs =
                            patientActivityRepository.lastPatientActivityMessage.value?.timeGeneratedAsDateTime()
                                    ?: LocalDateTime.MIN
                    lhs > rhs
                }
            }
        }
    }

    /**
     * Runs after inactivityDetected has been initialized, which the importance mediator needs as a
     * source. Properties declared below this block are initialized only after it finishes.
     */
    init {
        // importance follows the last activity message, raised to a warning while inactivity is detected
        messageImportance = (MediatorLiveData<Importance>().default_(Importance.Normal).also { mediator ->
            mediator.addSource(patientActivityRepository.lastPatientActivityMessage) { lastPatientActivityMessage ->
                mediator.value = lastPatientActivityMessage?.importance ?: Importance.Normal
            }
            // A false flag resets importance to Normal even if the last activity message carried a
            // higher importance, because the result is whichever source fired last.
            mediator.addSource(inactivityDetected) { isInactive ->
                mediator.value = isInactive?.let { getImportance(it) } ?: Importance.Normal
            }
        })

        lastUpdatedTime = (
            makeTimeUpdateMediator(
                patientActivityRepository.lastPatientActivityMessage,
                patientActivityRepository.lastPatientInactivityMessage
            )
        )
        // The lambda ignores its input and yields true for whatever the helper passes it.
        lastUpdateTimeVisible = (
            LiveDataHelpers.makeSameUpdateMediator(
                patientActivityRepository.lastPatientActivityMessage,
                patientActivityRepository.lastPatientInactivityMessage
            ) { true })
        notificationIconImage = makeNotificationIconImage(MessageType.ActivityMessage)

        // This relies on messageImportance having been set just above.
        panelBodyBackgroundColor = (Transformations.map(messageImportance!!) {
            // Maps each importance to a colour. The apply below seeds the Normal colour at once
            // through a MutableLiveData cast, so the panel has a background before any message
            // arrives.
            getBackgroundColorForPanelBody(it)
        }
                .apply {
                    (this as MutableLiveData<Int>).value =
                            getBackgroundColorForPanelBody(Importance.Normal)
                })
    }

    /**
     * True while the activity list is null or empty. Inactivity messages are not counted, so
     * combinedList can hold entries while this is still true.
     */
    val emptyActivityList = Transformations.map(patientActivityRepository.allActivityMessages) {
        allActivityMessages -> allActivityMessages.isNullOrEmpty()
    }

    /**
     * Starts as the no-data string. A non-null activity message sets the label for its detected
     * activity. The inactivity flag then sets the idle string when true, or rebuilds the label
     * from the current last activity message when false.
     */
    val statusText: MediatorLiveData<String> =
            MediatorLiveData<String>().default_(context.getString(R.string.no_data)).also { mediator ->
        mediator.addSource(patientActivityRepository.lastPatientActivityMessage) { lastActivityMessage ->
            lastActivityMessage?.let {
                mediator.value = makeActivityText(it.detectedActivity)
                appLogger.d(LOG_TAG, "Use normal status as inactivityDetected is false")
            } ?: context.getString(R.string.monitoring)
        }
        mediator.addSource(inactivityDetected) { isInactiveDetected ->
            if (isInactiveDetected != null) {
                mediator.value = if (isInactiveDetected) {
                    context.getString(R.string.activity_idle)
                } else {
                    val lastActivityMessage = patientActivityRepository.lastPatientActivityMessage.value
                    // With no activity message yet, makeActivityText receives null and falls back
                    // to the monitoring string.
                    makeActivityText(lastActivityMessage?.detectedActivity)
                }
                appLogger.d(
                    LOG_TAG,
                    "Use extended inactivity status as inactivityDetected is:  ${inactivityDetected.value.toString()}"
                )
            }

        }
    }

    /**
     * Same two-source pattern as statusText, applied to the pixel size: the large panel size for
     * the idle state and for each listed activity type, and the normal size for a null or unlisted
     * activity.
     */
    val statusTextSize: MediatorLiveData<Int> =
            MediatorLiveData<Int>().default_(context.resources.getDimensionPixelSize(R.dimen.text_normal)).also { mediator ->
        mediator.addSource(patientActivityRepository.lastPatientActivityMessage) { lastActivityMessage ->
            lastActivityMessage?.let {
                mediator.value = setActivityTextSize(it.detectedActivity)
                appLogger.d(LOG_TAG, "Use normal status as inactivityDetected is false")
            } ?: context.resources.getDimensionPixelSize(R.dimen.text_normal)
        }
        mediator.addSource(inactivityDetected) { isInactiveDetected ->
            if (isInactiveDetected != null) {
                mediator.value = if (isInactiveDetected) {
                    context.resources.getDimensionPixelSize(R.dimen.panel_large_text_size)
                } else {
                    val lastActivityMessage = patientActivityRepository.lastPatientActivityMessage.value
                    setActivityTextSize(lastActivityMessage?.detectedActivity)
                }
                appLogger.d(
                    LOG_TAG,
                    "Use extended inactivity status as inactivityDetected is:  ${inactivityDetected.value.toString()}"
                )
            }
        }
    }

    // for just the inactivity hour text section
    val inActivityHoursText: MediatorLiveData<String> = MediatorLiveData<String>().default_("").also { mediator ->
        mediator.addSource(inactivityDetected) { isInactiveDetected ->
            if (isInactiveDetected != null) {
                // Only a true flag updates the text. On false the previous hours text is kept, and
                // inActivityHoursVisible hides the section instead.
                if (isInactiveDetected) {
                    mediator.value =
                            makeInactivityText(patientActivityRepository.lastPatientInactivityMessage.value?.hoursSinceLastWalk)
                }
                appLogger.d(
                    LOG_TAG,
                    "Use extended inactivity status as inactivityDetected is:  ${inactivityDetected.value.toString()}"
                )
            }
        }
    }

    /**
     * The section is visible only while the flag is true. A null or false flag hides it.
     */
    val inActivityHoursVisible: MediatorLiveData<Int> = MediatorLiveData<Int>().default_(View.GONE).also { mediator ->
        mediator.addSource(inactivityDetected) { isInactiveDetected ->
            mediator.value = when (isInactiveDetected) {
                null -> {
                    View.GONE
                }
                else -> {
                    appLogger.d(
                        LOG_TAG,
                        "Use extended inactivity status as inactivityDetected is:  ${inactivityDetected.value.toString()}"
                    )
                    if (isInactiveDetected) View.VISIBLE
                    else View.GONE
                }
            }
        }
    }

    /**
     * makeActivityTextColor returns panel_text for any input, so the colour changes only when a
     * true inactivity flag turns it white. A false flag or a new activity message sets it back to
     * panel_text.
     */
    val activityTextColor: MediatorLiveData<Int> =
            MediatorLiveData<Int>().default_(makeActivityTextColor(UserActivityType.Idle)).also { mediator ->
        mediator.addSource(patientActivityRepository.lastPatientActivityMessage) { lastActivityMessage ->
            mediator.value = when (lastActivityMessage) {
                null -> {
                    context.getColor(R.color.panel_text)
                }
                else -> {
                    appLogger.d(LOG_TAG, "Use normal status as inactivityDetected is false")
                    makeActivityTextColor(lastActivityMessage.detectedActivity)
                }
            }
        }
        mediator.addSource(inactivityDetected) { isInactiveDetected ->
            mediator.value = when (isInactiveDetected) {
                null -> {
                    context.getColor(R.color.panel_text)
                }
                else -> {
                    appLogger.d(
                        LOG_TAG,
                        "Use extended inactivity status as inactivityDetected is:  ${inactivityDetected.value.toString()}"
                    )
                    if (isInactiveDetected) context.getColor(R.color.colorWhite)
                    else context.getColor(R.color.panel_text)
                }
            }
        }
    }

    val activityImage: MediatorLiveData<Int> =
            MediatorLiveData<Int>().default_(R.drawable.ic_analysis).also { mediator ->
        mediator.addSource(patientActivityRepository.lastPatientActivityMessage) { lastActivityMessage ->
            mediator.value = when (lastActivityMessage) {
                null -> {
                    R.drawable.ic_analysis
                }
                else -> {
                    appLogger.d(
                        LOG_TAG,
                        "DPA: calling set Activity panel image from lastPatientActivityMessage"
                    )
                    // inactivityDetected.value may still hold the result from before this message.
                    // Because inactivityDetected assigns a value on every activity message, the
                    // source below re-picks the image once the flag is recomputed.
                    findImageForActivity(
                        inactivityDetected.value,
                        lastActivityMessage.detectedActivity
                    )
                }
            }
        }

        mediator.addSource(inactivityDetected) { isInactiveDetected ->
            mediator.value = if (isInactiveDetected != null) {
                val lastActivityMessage = patientActivityRepository.lastPatientActivityMessage.value
                appLogger.d(
                    LOG_TAG,
                    "DPA: calling set Activity panel image from lastPatientINActivityMessage, lastPatient message value = ${lastActivityMessage?.detectedActivity.toString()}"
                )
                // A null last activity message leads findImageForActivity to the default analysis
                // image unless the flag is true.
                findImageForActivity(isInactiveDetected, lastActivityMessage?.detectedActivity)
            } else {
                R.drawable.ic_analysis
            }
        }
    }

    /**
     * Merges both lists into a new list ordered newest first by timeGenerated. Null or empty
     * inputs are skipped, and two empty inputs give an empty list. Example: activity messages at 5
     * and 7 plus an inactivity message at 9 give the order 9, 7, 5.
     */
    private fun combinedNewMessages(newActivity: List<CaregiverDataMessageActivity>?, newInactivity:List<CaregiverDataMessageInactivity>?): List<CaregiverDataMessageBase> {
        var combinedList = mutableListOf<CaregiverDataMessageBase>()
        if(!newActivity.isNullOrEmpty()) {
            combinedList.addAll(newActivity)
        }
        if(!newInactivity.isNullOrEmpty()){
            combinedList.addAll(newInactivity)
        }
        // A list of zero or one entry is already in order.
        if(combinedList.size > 1) {
            combinedList.sortByDescending { it.timeGenerated }
        }
        return combinedList
    }

    /**
     * Rebuilds the merged timeline from whichever list changed plus the other list's current
     * value. A null emission is ignored and leaves the previous merged list in place.
     */
    val combinedList: MediatorLiveData<List<CaregiverDataMessageBase>> =
            MediatorLiveData<List<CaregiverDataMessageBase>>().default_(emptyList()).apply {
        this.addSource(patientActivityRepository.allActivityMessages) { newActivity ->
            newActivity?.let {
                this.value = combinedNewMessages(newActivity, patientActivityRepository.allInActivityMessages.value)
            }
        }
        this.addSource(patientActivityRepository.allInActivityMessages) { newInactivity ->
             newInactivity?.let{
                this.value = combinedNewMessages(patientActivityRepository.allActivityMessages.value, newInactivity)
            }
        }
    }

    /**
     * Inactivity raises panel importance to Warning; otherwise it is Normal.
     */
    private fun getImportance(isInactivityDetected: Boolean): Importance {
        return if (isInactivityDetected) Importance.Warning else Importance.Normal
    }

    /**
     * Formats the hours into idle_for_text for inactivityStatusText.
     */
    private fun makeInActivityText(hours: Int): String {
        return context.getString(R.string.idle_for_text, hours)
    }

    /**
     * Formats the hours into for_hours_text for the hours section shown while inactive.
     */
    private fun makeInactivityText(hours: Int?): String {
        return context.getString(R.string.for_hours_text, hours)
    }

    private fun makeActivityText(detectedActivity: UserActivityType?): String {

        // Each listed activity type has its own label. Null or any other value is logged and falls
        // back to the monitoring string.
        val textId = when (detectedActivity) {
            UserActivityType.Idle -> R.string.activity_idle
            UserActivityType.Running -> R.string.activity_running
            UserActivityType.InVehicle -> R.string.activity_in_vehicle
            UserActivityType.Unknown -> R.string.activity_unknown
            UserActivityType.Walking -> R.string.activity_walking
            else -> {
                appLogger.d(
                    this.LOG_TAG,
                    "makeActivityOrInactivityText: unknown detected activity " + detectedActivity
                )
                R.string.monitoring
            }
        }
        return context.getString(textId)
    }

    /**
     * Returns the large panel size for each of the five listed types and the normal size for null
     * or any other value.
     */
    private fun setActivityTextSize(detectedActivity: UserActivityType?): Int {
        return when (detectedActivity) {
            UserActivityType.Idle -> {
                context.resources.getDimensionPixelSize(R.dimen.panel_large_text_size)
            }
            UserActivityType.Running -> {
                context.resources.getDimensionPixelSize(R.dimen.panel_large_text_size)
            }
            UserActivityType.InVehicle -> {
                context.resources.getDimensionPixelSize(R.dimen.panel_large_text_size)
            }
            UserActivityType.Unknown -> {
                context.resources.getDimensionPixelSize(R.dimen.panel_large_text_size)
            }
            UserActivityType.Walking -> {
                context.resources.getDimensionPixelSize(R.dimen.panel_large_text_size)
            }
            else -> {
                appLogger.d(
                    this.LOG_TAG,
                    "makeActivityOrInactivityText: unknown detected activity " + detectedActivity
                )
                context.resources.getDimensionPixelSize(R.dimen.text_normal)

            }
        }
    }

    private fun findImageForActivity(
        isInactivityDetected: Boolean?,
        detectedActivity: UserActivityType?
    ): Int {

        // The inactivity flag takes precedence over the activity type: true shows the waiting
        // image whatever the last activity was, while false or null falls through to the
        // per-activity image.
        return if (isInactivityDetected == true) {
            R.drawable.ic_waiting
        } else {
            when (detectedActivity) {
                UserActivityType.Idle ->
                    R.drawable.ic_idle
                UserActivityType.Running ->
                    R.drawable.ic_running
                UserActivityType.InVehicle ->
                    R.drawable.ic_in_vehicle
                UserActivityType.Unknown ->
                    R.drawable.ic_question_unknown
                UserActivityType.Walking ->
                    R.drawable.ic_man_walking_directions_button
                else -> {
                    // Null or unlisted activity types fall back to the same analysis image used as
                    // the mediator's default.
                    appLogger.d(
                        this.LOG_TAG,
                        "findImageForActivity: unknown detected activity " + detectedActivity
                    )
                    R.drawable.ic_analysis
                }
            }
        }
    }

    /**
     * Ignores detectedActivity and returns panel_text for every input.
     */
    private fun makeActivityTextColor(detectedActivity: UserActivityType?): Int {
        return context.getColor(R.color.panel_text)

    }

    /**
     * Yields an empty string when there is no inactivity message, and otherwise the idle text for
     * its hoursSinceLastWalk.
     */
    val inactivityStatusText = Transformations.map(patientActivityRepository.lastPatientInactivityMessage) {
        it?.let{
            makeInActivityText(it.hoursSinceLastWalk) ?: ""
        } ?: ""
    }

    /**
     * Yields null when there is no inactivity message. The !! throws if a message arrives without
     * timeGenerated.
     */
    val inactivityMessageTime = Transformations.map(patientActivityRepository.lastPatientInactivityMessage) {
        it?.let {
            AppDateTimeUtils.toShortDateTimeString(it.timeGenerated!!.toLocalDateTime())
        }
    }

    /**
     * Yields null until a GPS message arrives, and then that message's latitude and longitude as a
     * map LatLng.
     */
    val patientLocation =
    Transformations.map( patientActivityRepository.lastGPSMessage) { lastLocation ->
        lastLocation?.let {
            LatLng(lastLocation.latitude, lastLocation.longitude)
        }
    }
}

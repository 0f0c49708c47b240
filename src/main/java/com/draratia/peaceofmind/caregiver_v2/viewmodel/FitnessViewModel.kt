/*
 * Turns the patient's latest fitness, activity and inactivity messages from two repositories into
 * display-ready LiveData for a caregiver panel: step totals, ratio texts, colours, arrow and
 * activity icons, dates and times. Most fields are a Transformations.map over one repository
 * stream. The result is cast to MutableLiveData and given a starting value, so the view has text
 * or an icon before the first message arrives; once the source emits, the mapper's output replaces
 * that value. A few fields combine two sources and read the other source's current value whenever
 * either one changes. Properties and the init block run in the order written: fields declared
 * above init are built first, those assigned inside it next, and the ones below it last, with
 * dependencies resolved lazily from Koin on first use.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageActivity
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageFitness
import com.draratia.peaceofmind.caregiver_v2.repository.PatientActivityRepository
import com.draratia.peaceofmind.caregiver_v2.repository.PatientFitnessRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions.makeDateAsForDisplayString
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages.UserActivityType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.default_
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import kotlin.math.abs
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Patient fitness panel view model with step count from Google Fit and latest patient activity.
 */
class FitnessViewModel: BasePanelViewModel(), KoinComponent {
    // Delegate dependencies to Koin, lazy injected:
    private val patientFitnessRepository: PatientFitnessRepository by inject()
    private val patientActivityRepository: PatientActivityRepository by inject()
    private val patientActivityViewModel: PatientActivityViewModel by inject()
    private val appLogger: AppLogger by inject()
    /**
     * Supplies the strings, colours and date formatting for the mappers below; it is resolved on
     * first access like the other injected fields.
     */
    @Suppress("PrivatePropertyName")
    private val context: Context by inject()

    /**
     * Returns drawable icon for the view, depending on the detected activity type.
     */
    private fun findImageForPreviousActivity(detectedActivity: UserActivityType): Int {
        // Use a simple activity icon for now:
        return when (detectedActivity) {
            // With no else branch this when must stay exhaustive over UserActivityType, so a new
            // type fails to compile until it gets an icon here; unlike findImageForActivity there
            // is no inactivity override.
            UserActivityType.Idle -> R.drawable.ic_idle
            UserActivityType.Walking -> R.drawable.ic_man_walking_directions_button
            UserActivityType.InVehicle -> R.drawable.ic_in_vehicle
            UserActivityType.Running -> R.drawable.ic_running
            UserActivityType.Unknown -> R.drawable.ic_question_unknown
        }
    }

    /**
     * Assigned in init from the activity and inactivity streams and exposed through the getters
     * after init; the day is null when the chosen message has no timestamp.
     */
    private val detectedActivityDay: MediatorLiveData<String?>
    private val detectedActivityTime : MediatorLiveData<String>
    private val activityImage: MediatorLiveData<Int>

    /**
     * Inactivity wins over the activity type: true yields the waiting icon whatever the activity,
     * while false or null falls through to the type. A null type, or any type not listed, reaches
     * the else branch, is logged and gets the analysis icon.
     */
    private fun findImageForActivity(isInactivityDetected: Boolean?, detectedActivity: UserActivityType?): Int {
        // If "inactive", set the icon to indicate "inactive"
        if (isInactivityDetected == true) {
            return R.drawable.ic_waiting
        }

        // Use a simple activity icon for now:
        return when (detectedActivity) {
            UserActivityType.Idle -> R.drawable.ic_idle
            UserActivityType.InVehicle -> R.drawable.ic_in_vehicle
            UserActivityType.Walking -> R.drawable.ic_man_walking_directions_button
            UserActivityType.Running -> R.drawable.ic_running
            UserActivityType.Unknown -> R.drawable.ic_question_unknown
            else -> {
                appLogger.d(LOG_TAG, "findImageForActivity: unknown detected activity $detectedActivity")
                R.drawable.ic_analysis
            }
        }
    }

    /**
     * Any type other than the four listed, including Unknown, uses the unknown-activity string.
     */
    private fun makeActivityText(detectedActivity: UserActivityType): String {
        return context.getString(when (detectedActivity) {
            UserActivityType.Idle -> R.string.activity_idle
            UserActivityType.Walking -> R.string.activity_walking
            UserActivityType.InVehicle -> R.string.activity_in_vehicle
            UserActivityType.Running -> R.string.activity_running
            else -> R.string.activity_unknown
        })
    }

    /**
     * The distance of the ratio from 1.0 becomes a whole percent: 1.3 gives altered 30 and the
     * 'more' string with "30", and 0.75 gives 25 with the 'less' string. Only exactly 1.0 or NaN
     * reaches the 'similar' string; 1.004 still takes the 'more' branch and shows 0.
     */
    private fun setStepsTodayToWeeklyRatioText(ratio: Double): String {
        var ratioTodayStepsToWeeklyAverageText: String
        val altered = abs(ratio - 1.0) * 100.0
        appLogger.i(LOG_TAG, "ratio is: $ratio, altered is: $altered")
        if (ratio > 1.0) {
            ratioTodayStepsToWeeklyAverageText = context.getString(R.string.weekly_average_more, altered.roundToInt().toString())
        } else if (ratio < 1.0) {
            ratioTodayStepsToWeeklyAverageText = context.getString(R.string.weekly_average_less, altered.roundToInt().toString())
        } else {
            ratioTodayStepsToWeeklyAverageText = context.getString(R.string.similar)
        }
        return ratioTodayStepsToWeeklyAverageText

    }

    /**
     * Uses the urgent colour when today is at least 2.5 times or at most 0.4 times the weekly
     * average: 0.3 and 2.5 are urgent, 0.5 is not. The ratio must be non-null or the !! throws.
     */
    private fun setStepsTodayToWeeklyRatioTextColor(fitnessMessage: CaregiverDataMessageFitness): Int {
        if (fitnessMessage.ratioTodayStepsToWeeklyAverage!! >= 2.5 ||
                fitnessMessage.ratioTodayStepsToWeeklyAverage!! <= 0.4) {
            return context.getColor(R.color.history_urgent)
        } else {
            return context.getColor(R.color.black_80_percent)
        }
    }

    /**
     * Totals of 750 steps or fewer, including 0, use the urgent colour; 751 and above use the
     * normal text colour.
     */
    private fun setDailyStepTotalTextColor(fitnessMessage: CaregiverDataMessageFitness): Int {
        return if (fitnessMessage.dailyStepTotal <= 750) {
            context.getColor(R.color.history_urgent)
        } else {
            context.getColor(R.color.black_80_percent)
        }
    }

    /**
     * Ratios above and below 1.0 share the 'than the weekly average' label, so only an exact 1.0
     * (or NaN) picks the 'to the weekly average' wording that pairs with the 'similar' text.
     */
    private fun setStepsTodayToWeeklyRatioLabel(ratio: Double): String {
        val ratioTodayStepsToWeeklyAverageText: String

        if (ratio > 1.0) {
            ratioTodayStepsToWeeklyAverageText = context.getString(R.string.than_the_weekly_average)
        } else if (ratio < 1.0) {
            ratioTodayStepsToWeeklyAverageText = context.getString(R.string.than_the_weekly_average)
        } else {
            ratioTodayStepsToWeeklyAverageText = context.getString(R.string.to_the_weekly_average)
        }
        return ratioTodayStepsToWeeklyAverageText
    }

    /**
     * Starts from the double-arrow icon and only replaces it for up or down, so the double arrow
     * remains when the ratio is neither above nor below 1.0.
     */
    private fun setStepsTodayToWeeklyRatioImage(ratio: Double): Int {
        var arrowImage: Int = R.drawable.ic_double_arrows

        if (ratio > 1.0) {
            arrowImage = R.drawable.ic_up_arrow
        } else if (ratio < 1.0) {
            arrowImage = R.drawable.ic_down_arrow
        }
        return arrowImage
    }

    /**
     * Returns true for any non-null message; its only caller passes non-null messages, so it
     * yields true there.
     */
    private fun setPreviousMessageFrameVisibility(activityMessage: CaregiverDataMessageActivity?): Boolean {
        if (activityMessage == null) {
            return false
        } else {
            return true
        }
    }

    // ---------- LiveData ----------

    val isFitnessDataEmpty = Transformations.map(patientFitnessRepository.allFitnessMessages) {
        // True when the message list has at least one entry, false when it is null or empty; the
        // starting value is false.
        !(it.isNullOrEmpty())
    }.apply {
        (this as MutableLiveData<Boolean>).value = false
    }

    /**
     * Shows the step total as plain digits; the no-data string is shown both before any emission
     * and whenever the repository holds null.
     */
    val dailyStepTotal = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
        when (it) {
            null -> context.resources.getString(R.string.no_data)
            else -> it.dailyStepTotal.toString()
        }
    }.apply {
        (this as MutableLiveData<String>).value = context.resources.getString(R.string.no_data)
    }

    /**
     * Assigned in init; each gets a placeholder there except isGoodleFitConfigured.
     */
    val lastKnownActivityText: LiveData<String>
    val isGoodleFitConfigured: LiveData<Boolean?>
    val fitnessPanelImage: LiveData<Int>
    val fitnessStepsDescVisibility: LiveData<Boolean>
    val stepsTodayToWeeklyRatioText: LiveData<String>
    val stepsTodayToWeeklyRatioTextColor: LiveData<Int>
    val dailyStepTotalColor: LiveData<Int?>
    val stepsTodayToWeeklyRatioLabel: LiveData<String>
    val stepsTodayToWeeklyRatioImage: LiveData<Int>

    /**
     * Importance falls back to Normal before the first emission and whenever the repository holds
     * null, so messageImportance never carries null.
     */
    init {
        // Set the importance to normal until we know what it is:
        messageImportance = Transformations.map(patientFitnessRepository.lastPatientFitnessImportance) { it ?: Importance.Normal }
            .apply {
                (this as MutableLiveData<Importance>).value = Importance.Normal
            }

        setSubscriptionLevel(SubscriptionLevel.membership_free)

        // The current time is taken when the mapper runs, so with no message the panel shows the
        // moment of mapping; a message with a null timeGenerated makes the !! throw.
        lastUpdatedTime = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
            it?.let { fitness -> fitness.timeGenerated!!.toLocalDateTime() } ?: LocalDateTime.now()
        }.apply {
            (this as MutableLiveData<LocalDateTime>).value = LocalDateTime.now()
        }

        setPanelBodyBackground()

        notificationIconImage = makeNotificationIconImage(MessageType.FitnessMessage)

        // The step icon appears only once a fitness message exists; until then the analysis icon
        // is the placeholder.
        fitnessPanelImage = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
            when (it) {
                null -> R.drawable.ic_analysis
                else -> R.drawable.ic_step
            }
        }.apply {
            (this as MutableLiveData<Int>).value = R.drawable.ic_analysis
        }

        fitnessStepsDescVisibility = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
            it != null
        }.apply {
            (this as MutableLiveData<Boolean>).value = false
        }

        // The view shows no-data before any emission, but a later null message maps to an empty
        // string instead. A message with a null ratio throws at !!.
        stepsTodayToWeeklyRatioText = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
            when (it) {
                null -> ""
                else -> setStepsTodayToWeeklyRatioText(it.ratioTodayStepsToWeeklyAverage!!)
            }
        }.apply {
            (this as MutableLiveData<String>).value = context.getString(R.string.no_data)
        }

        stepsTodayToWeeklyRatioTextColor = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
            when (it) {
                null -> context.getColor(R.color.black_80_percent)
                else -> setStepsTodayToWeeklyRatioTextColor(it)
            }
        }.apply {
            (this as MutableLiveData<Int>).value = context.getColor(R.color.black_80_percent)
        }

        // The starting value is the normal colour, yet a later null message maps to null, so
        // observers must handle a null Int.
        dailyStepTotalColor = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
            when (it) {
                null -> (null as Int?)
                else -> setDailyStepTotalTextColor(it)
            }
        }.apply {
            (this as MutableLiveData<Int?>).value = context.getColor(R.color.black_80_percent)
        }

        // Same placeholder pattern as the ratio text: no-data first, then an empty string for a
        // later null message.
        stepsTodayToWeeklyRatioLabel = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
            when (it) {
                null -> ""
                else -> setStepsTodayToWeeklyRatioLabel(it.ratioTodayStepsToWeeklyAverage!!)
            }
        }.apply {
            (this as MutableLiveData<String>).value = context.getString(R.string.no_data)
        }

        // Question-mark icon until a message with a ratio arrives; after that up, down or double
        // arrow.
        stepsTodayToWeeklyRatioImage = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
            when (it) {
                null -> R.drawable.ic_question_unknown
                else -> setStepsTodayToWeeklyRatioImage(it.ratioTodayStepsToWeeklyAverage!!)
            }
        }.apply {
            (this as MutableLiveData<Int>).value = R.drawable.ic_question_unknown
        }

        // Updates when either the latest activity message or the inactivity flag changes, and each
        // callback reads the other stream's current value. For example, inactivity true with a
        // Walking message shows the waiting icon; when inactivity switches to false, the walking
        // icon appears.
        activityImage = MediatorLiveData<Int>().default_(R.drawable.ic_question_unknown).apply {
            addSource(patientActivityRepository.lastPatientActivityMessage) {
                value = when (it) {
                    null -> R.drawable.ic_question_unknown
                    else -> {
                        appLogger.d(this@FitnessViewModel.LOG_TAG, "DPA: calling set Activity panel image from lastPatientActivityMessage")
                        findImageForActivity(patientActivityViewModel.inactivityDetected.value, it.detectedActivity)
                    }
                }
            }
            // A null inactivity flag resets the icon to the question mark even when an activity
            // message exists. The first source instead passes that same null into
            // findImageForActivity, which shows the activity's own icon.
            addSource(patientActivityViewModel.inactivityDetected) {
                value = when (it) {
                    null -> R.drawable.ic_question_unknown
                    else -> {
                        appLogger.d(this@FitnessViewModel.LOG_TAG, "DPA: calling set Activity panel image from lastPatientINActivityMessage, lastPatient message value = ${patientActivityRepository.lastPatientActivityMessage.value?.detectedActivity}")
                        findImageForActivity(it, patientActivityRepository.lastPatientActivityMessage.value?.detectedActivity)
                    }
                }
            }
        }

        lastKnownActivityText = Transformations.map(patientActivityRepository.lastPatientActivityMessage) {
            when (it) {
                null -> context.getString(R.string.no_data)
                else -> makeActivityText(it.detectedActivity)
            }
        }.apply {
            (this as MutableLiveData<String>).value = context.getString(R.string.no_data)
        }

        // Passes through the status message's Google Fit flag; a null status message yields null.
        // No starting value is set, so it stays unset until the first emission.
        isGoodleFitConfigured = Transformations.map(patientFitnessRepository.lastSystemStatusMessage) {
            it?.mIsGoogleFitnessInstalled
        }

        // The same block serves both streams. When an activity message exists and the message
        // given to the block is older, the activity message's date is shown instead: an inactivity
        // message from 09:00 with an activity message from 10:15 yields the activity's date.
        // Otherwise the given message's own date is used.
        detectedActivityDay = LiveDataHelpers.makeSameUpdateMediator(*arrayOf(patientActivityRepository.lastPatientActivityMessage,
            patientActivityRepository.lastPatientInactivityMessage)) {
            when {
                // If this message is older than the last activity message, use the date of the
                // last activity message.
                patientActivityRepository.lastPatientActivityMessage.value != null &&
                        it.timeGenerated!!.toLocalDateTime() < patientActivityRepository.lastPatientActivityMessage.value!!.timeGenerated!!.toLocalDateTime() -> {
                    val date: LocalDate? = patientActivityRepository.lastPatientActivityMessage.value!!.timeGenerated!!.toLocalDateTime().toLocalDate()
                    if (date != null) {
                        date.makeDateAsForDisplayString(context)
                    } else {
                        null
                    }
                }
                else -> {
                    val date: LocalDate? = it.timeGenerated?.toLocalDateTime()?.toLocalDate()
                    if (date != null) {
                        date.makeDateAsForDisplayString(context)
                    } else {
                        null
                    }

                }
            }
        }

        // Mirrors detectedActivityDay but formats a short time; here both branches need
        // timeGenerated to be non-null, and the monitoring string is passed to default_.
        detectedActivityTime = LiveDataHelpers.makeSameUpdateMediator(*arrayOf(patientActivityRepository.lastPatientActivityMessage,
            patientActivityRepository.lastPatientInactivityMessage)) {
            when {
                patientActivityRepository.lastPatientActivityMessage.value != null &&
                        it.timeGenerated!!.toLocalDateTime() < patientActivityRepository.lastPatientActivityMessage.value!!.timeGenerated!!.toLocalDateTime() -> {
                    AppDateTimeUtils.toShortTimeString(patientActivityRepository.lastPatientActivityMessage.value!!.timeGenerated!!.toLocalDateTime())

                }
                else -> {
                    AppDateTimeUtils.toShortTimeString(it.timeGenerated!!.toLocalDateTime())
                }
            }
        }.default_(context.getString(R.string.monitoring))
    }

    /**
     * Expose the three fields declared before init and assigned inside it.
     */
    fun getDetectedActivityDay() = detectedActivityDay
    fun getDetectedActivityTime() = detectedActivityTime
    fun getActivityImage() = activityImage
    /**
     * Initialized after init; it reads the previous activity message rather than the latest one.
     */
    val previousActivityImage = Transformations.map(patientActivityRepository.previousPatientActivityMessage) {
        when (it) {
            null -> R.drawable.ic_question_unknown
            else -> findImageForPreviousActivity(it.detectedActivity)
        }
    }.apply {
        (this as MutableLiveData<Int>).value = R.drawable.ic_question_unknown
    }

    /**
     * Before any emission it shows the unknown-activity string, but a later null message, or one
     * without a timestamp, maps to null.
     */
    val previousDetectedActivityDay  = Transformations.map(patientActivityRepository.previousPatientActivityMessage) {
        it?.timeGenerated?.toLocalDateTime()?.toLocalDate()?.let {
            it.makeDateAsForDisplayString(context)
        }
    }.apply {
        (this as MutableLiveData<String?>).value = context.getString(R.string.activity_unknown)
    }

    /**
     * A non-null previous message must have a timeGenerated; a null message yields null.
     */
    val previousDetectedActivityTime = Transformations.map(patientActivityRepository.previousPatientActivityMessage) {
        it?.let { AppDateTimeUtils.toShortTimeString(it.timeGenerated!!.toLocalDateTime()) }
    }.apply {
        (this as MutableLiveData<String?>).value = context.getString(R.string.activity_unknown)
    }

    /**
     * Three states: false before any emission, null when the repository later holds no previous
     * message, and true once one exists.
     */
    val previousMessageFrameVisibility: LiveData<Boolean?> = Transformations.map(patientActivityRepository.previousPatientActivityMessage) {
        when (it) {
            null -> (null as Boolean?)
            else -> setPreviousMessageFrameVisibility(it)
        }
    }.apply {
        (this as MutableLiveData<Boolean?>).value = false
    }

    /**
     * Empty list until the first emission; after that null when there is no fitness message,
     * otherwise the message's own list.
     */
    val hourlyStepCountHistory: LiveData<List<Int>?> = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
        it?.hourlyStepCountHistory
    }.apply {
        (this as MutableLiveData<List<Int>?>).value = emptyList()
    }


    /**
     * Same pattern as the hourly history, for daily counts.
     */
    val dailyStepCountHistory: LiveData<List<Int>?> = Transformations.map(patientFitnessRepository.lastPatientFitnessMessage) {
        it?.dailyStepCountHistory
    }.apply {
        (this as MutableLiveData<List<Int>?>).value = emptyList()
    }



    /**
     * The colour follows importance, not the step count: Warning gives the emergency colour and
     * any other importance the interesting colour. The elvis turns the inner null branch into the
     * interesting colour as well, so this map never emits null.
     */
    val dailyStepsTotalTextColor  = Transformations.map(patientFitnessRepository.lastPatientFitnessImportance) {
        when (it) {
            null -> (null as Int?)
            else -> {
                if (it == Importance.Warning) {
                    context.getColor(R.color.inverse_emergency)
                } else {
                    context.getColor(R.color.history_interesting)
                }
            }
        } ?: context.getColor(R.color.history_interesting)
    }.apply {
        (this as MutableLiveData<Int>).value = context.getColor(R.color.history_interesting)
    }

}

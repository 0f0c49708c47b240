/*
 * Builds the display state of the sleep-quality panel from repository LiveData for sleep, night
 * motion, GPS, subscription and daily summaries. The init block first merges night-motion and
 * sleep importance into messageImportance; most later outputs are Transformations.map views of it,
 * so it must be assigned before they are built. The private make/setup helpers turn an importance
 * and the poorSleep flag into drawables, colours and strings. poorSleep is read at the moment
 * importance emits and is not observed as a source by those outputs.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepDailySummary
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.SleepQualityRepository
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.default_
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.Timestamp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class SleepQualityViewModel : BasePanelViewModel(), KoinComponent {

    private val appLogger: AppLogger by inject()
    private val sleepQualityRepository : SleepQualityRepository by inject()
    private val connectivityStateRepository: ConnectivityStateRepository by inject()
    private val context: Context by inject()
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()
    private val repDailySummary: RepDailySummary by inject()

    val textColorForSleep: LiveData<Int>
    val isLocked: LiveData<Boolean>
    val imageForSleepDetails: LiveData<Int>
    val sleepActivityByHour: LiveData<List<Int>>
    val lastSleepUpdatedTime: LiveData<LocalDateTime>
    val textForSleep : MediatorLiveData<String>
    val imageForSleep : LiveData<Int>
    val detectingTimeTextVisbility: LiveData<Boolean>
    val detectingTimeText : MediatorLiveData<String>
    val isSleepVisible : LiveData<Boolean>
    val patientLocation : LiveData<LatLng?>
    val isSleepNightActivityHistoricChartVisible : LiveData<Boolean>
    val monitoringVisbility: MediatorLiveData<Boolean>
    val sleepNightActivityHistoricList: LiveData<List<Long>?>
    val sleepEstimatedDurationHistoricList: LiveData<List<Long>?>

    init {
        // Each handler computes a candidate importance and falls back to the mediator's current
        // value when that candidate is null, so a missing message never clears an importance
        // already shown.
        messageImportance = MediatorLiveData<Importance>().default_(Importance.Normal).apply {
            // A Normal night motion defers to the last sleep importance when a sleep message
            // exists. For example, night motion Normal with sleep Warning yields Warning, while a
            // Warning or Emergency night motion passes through unchanged.
            addSource(sleepQualityRepository.lastNightMotionImportance) {importance ->
                value = when(importance) {
                    null -> null
                    Importance.Normal -> {
                        if (sleepQualityRepository.hasSleepMessage) {
                            sleepQualityRepository.lastSleepImportance.value
                        } else Importance.Normal
                    }
                    else -> importance
                } ?: messageImportance!!.value
            }

            // A null sleep importance resolves through the elvis to the current value, because the
            // trailing "null ?: ..." is the else branch.
            addSource(sleepQualityRepository.lastSleepImportance) {importance ->
                value = if (importance != null) {
                    // A sleep message not newer than an emergency night motion keeps the current importance
                    if (sleepQualityRepository.lastNightMotionImportance.value == Importance.Emergency) {
                        val nightMotionTime = sleepQualityRepository.lastNightMotionMessage.value?.timeGenerated?.toLocalDateTime() ?: LocalDateTime.now()
                        val sleepTime = sleepQualityRepository.lastSleepMessage.value?.timeGenerated?.toLocalDateTime() ?: LocalDateTime.now()
                        // The Duration runs from night-motion time to sleep time, so zero or
                        // negative seconds means the sleep message is not newer. A missing
                        // timestamp is replaced by the current time.
                        if (Duration.between(nightMotionTime, sleepTime).seconds <= 0) messageImportance!!.value
                        else importance
                    } else importance
                } else null ?: messageImportance!!.value
            }
        }
        // isClickable compares SubscriptionLevel ordinals. It is true only when the combined level
        // is declared at or after the required level set here.
        setSubscriptionLevel(SubscriptionLevel.membership_silver)
        isClickable = Transformations.map(repSubscriptionInfo.combinedSubscriptionLevelLiveData) {
            level -> appLogger.d(LOG_TAG, "subscription level has been changed to $level")
            level.ordinal >= cardNeededSubLevel!!.ordinal
        }

        notificationIconImage = makeNotificationIconImage(MessageType.NightMotionMessage)

        setPanelBodyBackground()

        // The time shown is whichever source emitted last, not the newer of the two timestamps. A
        // null message sets the current time.
        lastUpdatedTime = MediatorLiveData<LocalDateTime>().apply {
            addSource(sleepQualityRepository.lastSleepMessage) { sleep ->
                value = sleep?.let {
                    // This logs the mediator's previous value, because the assignment happens
                    // after the let block returns.
                    appLogger.d(this@SleepQualityViewModel.LOG_TAG, "poorSleep mediatorLastTime genereted value is ${value}")
                    it.timeGenerated!!.toLocalDateTime()
                } ?: LocalDateTime.now()
            }
            addSource(sleepQualityRepository.lastNightMotionMessage) { motion ->
                value = motion?.let {
                    appLogger.d(this@SleepQualityViewModel.LOG_TAG, "nightMotion mediatorLastTime genereted value is ${value}")
                    it.timeGenerated!!.toLocalDateTime()
                } ?: LocalDateTime.now()
            }
        }

        // A null importance maps to null. The time is shown only for Warning or Emergency.
        lastUpdateTimeVisible = Transformations.map(messageImportance!!) {
            when(it) {
                null -> null
                Importance.Normal -> false
                else -> true
            }
        }
        // Emergency gets white text and every other importance gets the panel text colour. A null
        // importance also falls back to the panel text colour.
        textColorForSleep = Transformations.map(messageImportance!!) { importance ->
            (if (importance == null) null else makeTextColorForSleep(importance) )?: context.getColor(R.color.panel_text)
        }
        // Treats an unknown clickability as locked.
        isLocked = Transformations.map(isClickable) {
            it ?: true
        }
        // The map result is a MediatorLiveData, which is a MutableLiveData, so the cast holds.
        // Seeding the value shows the analysis icon before any importance arrives.
        imageForSleepDetails = Transformations.map(messageImportance!!) {
                importance -> if(importance == null) {
            R.drawable.ic_analysis
        } else setupSleepQualityDetailsImage(importance, sleepQualityRepository.poorSleep.value)
        }.apply { (this as MutableLiveData<Int>).value = R.drawable.ic_analysis }
        // Null when no sleep message has been received.
        sleepActivityByHour = Transformations.map(sleepQualityRepository.lastSleepMessage) { sleep ->
            sleep?.mSleepActivityByHour

        }
        lastSleepUpdatedTime = Transformations.map(sleepQualityRepository.lastSleepMessage) { sleep ->
            sleep?.timeGenerated?.toLocalDateTime()
        }
        textForSleep = initSleepTextLiveData()

        // The same seeding as the details image, but the helper receives a non-null importance.
        imageForSleep = Transformations.map(messageImportance!!) {
            importance -> if (importance == null) {
                R.drawable.ic_analysis
            } else
            makeImageForSleepQuality(importance, sleepQualityRepository.poorSleep.value)

        }.apply { (this as MutableLiveData<Int>).value = R.drawable.ic_analysis }
        // Visible for Warning or Emergency, or for Normal when poorSleep is explicitly false,
        // which is the good-sleep case. A null importance hides it.
        detectingTimeTextVisbility = Transformations.map(messageImportance!!) {
            importance ->
            importance?.let {
                it == Importance.Emergency || it == Importance.Warning ||
                        (it == Importance.Normal && sleepQualityRepository.poorSleep.value != null && !sleepQualityRepository.poorSleep.value!!)
            } ?: false
        }
        // Recomputed only when importance emits. Later changes to sleep hours, night-motion time
        // or poorSleep alone do not refresh it.
        detectingTimeText = MediatorLiveData<String>().default_(context.getString(R.string.no_data)).apply{
            addSource(messageImportance!!) {
                importance -> value = makeTextForSleepImportance(importance, sleepQualityRepository.lastSleepMessage.value?.mSleepTimeHours, sleepQualityRepository.lastNightMotionMessage.value?.timeGenerated, sleepQualityRepository.poorSleep.value)
            }
        }
        // True while poorSleep is null. It is seeded true so the panel starts visible.
        isSleepVisible   = Transformations.map(sleepQualityRepository.poorSleep) { value -> value == null }.apply { (this as MutableLiveData<Boolean>).value = true}
        patientLocation = Transformations.map(sleepQualityRepository.lastGpsMessage) {gpsLog->
            gpsLog?.run {
                LatLng(gpsLog.latitude, gpsLog.longitude)
            }
        }
        // Visible only for a non-null, non-empty estimated-duration list. It is seeded false.
        isSleepNightActivityHistoricChartVisible = Transformations.map(repDailySummary.sleepEstimatedDuration){list -> list?.isNotEmpty() ?: kotlin.run { false }}.apply {
            (this as MutableLiveData<Boolean>).value = false
        }
        // The computed value reads only isSleepVisible, even though both visibilities are passed
        // in. It is seeded true.
        monitoringVisbility = LiveDataHelpers.makeSameUpdateMediator(*arrayOf(isSleepVisible!!, isSleepNightActivityHistoricChartVisible!!)) { isSleepVisible.value == true }.apply { value = true}
        sleepNightActivityHistoricList = Transformations.map(repDailySummary.sleepNightActivity) {list-> list}
        sleepEstimatedDurationHistoricList = Transformations.map(repDailySummary.sleepEstimatedDuration) {list -> list}
    }

    /**
     * Starts at "monitoring" and returns to it whenever importance becomes null.
     */
    private fun initSleepTextLiveData() : MediatorLiveData<String> {
        return MediatorLiveData<String>().default_(context.getString(R.string.monitoring)).apply {
            addSource(messageImportance!!) { importance ->
                if(importance == null) {
                    value = context.getString(R.string.monitoring)
                }
                else {
                    // Reads the mediator's current value rather than the lambda argument. Inside
                    // this observer both hold the same non-null importance.
                    value = makeTextForSleep(messageImportance!!.value ?: Importance.Normal, sleepQualityRepository.poorSleep.value)
                }
            }
        }
    }


     /**
      * poorSleep false means good sleep and always wins. Otherwise Normal shows the analysis icon
      * and Warning or Emergency shows the poor-sleep icon.
      */
     private fun makeImageForSleepQuality(importance: Importance, mPoorSleep: Boolean?): Int {

        return if(mPoorSleep != null && !mPoorSleep){
            R.drawable.ic_positive_sleep
        } else {
            when(importance) {
                Importance.Normal -> R.drawable.ic_analysis
                else -> R.drawable.ic_poor_sleep
            }
        }
    }

    /**
     * Same mapping as makeImageForSleepQuality, but it also accepts a null importance, which it
     * treats like Normal.
     */
    private fun setupSleepQualityDetailsImage(importance: Importance?, mPoorSleep: Boolean?): Int {
        return if(mPoorSleep != null && !mPoorSleep){
            R.drawable.ic_positive_sleep
        } else {
            if(importance == null || importance == Importance.Normal) {
                R.drawable.ic_analysis
            } else {
                R.drawable.ic_poor_sleep
            }
        }
    }

    /**
     * Good sleep and Warning both show the hours-of-sleep text, Emergency shows the elapsed time
     * since the night motion, and Normal or null shows no data. For example, Warning with 7.46
     * hours gives the hours text with "7.5".
     */
    private fun makeTextForSleepImportance(importance: Importance?, sleepTimeHours: Float?, timeStamp: Timestamp?, mPoorSleep: Boolean?) : String {
        return if(mPoorSleep != null && !mPoorSleep){ // Good sleep.
            context.getString(R.string.poor_sleep_hours_of_sleep_text, formattedForSleepHours(sleepTimeHours))
        } else {
            when(importance) {
                null, Importance.Normal -> context.getString(R.string.no_data)
                Importance.Warning -> context.getString(R.string.poor_sleep_hours_of_sleep_text, formattedForSleepHours(sleepTimeHours))
                Importance.Emergency -> {
                    context.getString(R.string.night_motion_details_time_text, convertToMinutes(timeStamp))
                }
            }
        }
    }

    /**
     * Values below 8 are shown with one decimal, so 9.0 gives "8+" and 7.96 gives "8.0".
     */
    private fun formattedForSleepHours(sleepTimeHours: Float?) =
        if (sleepTimeHours == null || sleepTimeHours < 8) {
            String.format("%.1f", sleepTimeHours)
        } else {
            "8+"
        }

    /**
     * messageImportance is assigned in init, so this always takes the first branch. A missing
     * timestamp uses the current time, which gives a near-zero duration.
     */
    private fun convertToMinutes(timeStamp: Timestamp?) : String {
        return if(messageImportance != null) {
            val time = timeStamp?.toLocalDateTime() ?: LocalDateTime.now()
            val currentTime = LocalDateTime.now()
            AppDateTimeUtils.calculateTimeDuration(context, time, currentTime)
        } else ""
    }

    /**
     * The when has no else branch, so adding an Importance value makes this mapping fail to
     * compile until the new value is handled.
     */
    private fun makeTextColorForSleep(importance: Importance): Int {
        return when(importance) {
            Importance.Normal, Importance.Warning -> context.getColor(R.color.panel_text)
            Importance.Emergency -> context.getColor(R.color.colorWhite)
        }

    }
    /**
     * Good sleep shows "typical". Otherwise Normal shows monitoring, Warning shows poor sleep and
     * Emergency shows awake.
     */
    private fun makeTextForSleep(importance: Importance,  poorSleep: Boolean?) : String{
        return if(poorSleep != null && !poorSleep){
            context.getString(R.string.typical)
        } else {
            when(importance) {
                Importance.Normal -> {
                    context.getString(R.string.monitoring)
                }
                Importance.Warning -> context.getString(R.string.poor_sleep_text)
                Importance.Emergency -> context.getString(R.string.awake)
            }
        }
    }

}

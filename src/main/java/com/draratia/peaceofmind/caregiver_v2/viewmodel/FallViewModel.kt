/*
 * Turns the repository's fall state into display values for a fall-monitoring panel: text, time,
 * icon, colours, sizes, margins and a map position. Most values are LiveData mapped from
 * fallRepository.fallImportance, so they recompute whenever that importance changes; the
 * last-updated time and patient position follow lastFallMessage instead. Several mapped values are
 * seeded right after creation, so the panel shows a monitoring state before the repository emits.
 * An Emergency importance switches the panel to the fall-detected text, image and time, and also
 * calls playAlert.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.FallRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions.makeDateAsForDisplayString
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions.playAlert
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils.toShortTimeString
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.default
import com.draratia.peaceofmind.sharedlibrary.utils.dpToPx
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toZonedDateTime
import com.google.android.gms.maps.model.LatLng
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

/**
 * Fills the shared panel fields of BasePanelViewModel in its init block and adds fall-specific
 * LiveData; every dependency comes from Koin and must be registered before this view model is
 * built.
 */
class FallViewModel : BasePanelViewModel(), KoinComponent {

    private val appLogger : AppLogger by inject()
    private val fallRepository : FallRepository by inject()
    private val context: Context by inject()
    private val connectivityStateRepository : ConnectivityStateRepository by inject()

    /**
     * Fed by initFallTextLiveData; for Emergency it uses a different string resource than
     * detailFallText.
     */
    val fallText : MediatorLiveData<String>

    val detailFallText : LiveData<String>
    val detailFallTime : LiveData<String>
    val detailsFallTimeVisibility : LiveData<Int?>
    val fallImage : LiveData<Int>
    val patientLocation : LiveData<LatLng?>
    val fallTextMarginStart : LiveData<Float>
    val fallTextSize : LiveData<Int>
    val fallTextColor : LiveData<Int>
    val fallIconVisibility : LiveData<Boolean>

    companion object {
        // Start margins in dp; checkForTextDimens picks the first for any importance other than
        // Normal and the second otherwise.
        const val fallDetectedMargin = 52F
        const val fallNotDetectedMargin = 8F

    }

    init {
        // A null fall message or a missing timeGenerated maps to null, so observers can still
        // receive null despite the cast.
        lastUpdatedTime = fallRepository.lastFallMessage.map { fall -> fall?.timeGenerated?.toLocalDateTime() } as LiveData<LocalDateTime>
        // The mapper has a side effect: each Emergency emission that passes through while this
        // LiveData is observed calls playAlert again, not once per fall. Null importance maps to
        // null rather than false.
        lastUpdateTimeVisible = (fallRepository.fallImportance.map { importance ->
            importance?.let {
                if (importance == Importance.Emergency) {
                    context.playAlert()
                    true
                }
                else false
            }
        }) as LiveData<Boolean>

        // Null importance becomes Normal. The map result is a MediatorLiveData, so the cast
        // succeeds, and it is seeded with Normal so observers get a value before the repository
        // emits.
        messageImportance = (fallRepository.fallImportance.map { importance ->
            importance?.also {
                appLogger.d(LOG_TAG, "ImportanceDebug: setting to $importance")
            } ?: Importance.Normal
        }.apply {
            (this as MutableLiveData).value = Importance.Normal
        })

        notificationIconImage = makeNotificationIconImage(MessageType.FallMessage)
        setPanelBodyBackground()

        fallText = initFallTextLiveData()
        // Same seed-then-map pattern: monitoring text until importance arrives, then
        // fall_detected2 only for Emergency.
        detailFallText = fallRepository.fallImportance.map { importance ->
            importance?.let { setupFallText(importance) }
                ?: context.getString(R.string.monitoring)
        }.apply {
            (this as MutableLiveData).value = context.getString(R.string.monitoring)
        }

        // Empty for everything but Emergency, whose string embeds the stored fall message's date
        // and time.
        detailFallTime = fallRepository.fallImportance.map { importance ->
            importance?.let { setupFallTime(importance) } ?: ""
        }

        // View.VISIBLE only for Emergency and View.GONE otherwise; it is null while importance is
        // unknown because this value has no seed.
        detailsFallTimeVisibility = fallRepository.fallImportance.map { importance -> importance?.run { setFallTimeVisibility(importance) } }

        // The analysis icon is both the seed and the result for every non-Emergency importance.
        fallImage = fallRepository.fallImportance.map { importance ->
            importance?.run { setupFallImage(importance) }
                ?: R.drawable.ic_analysis
        }.apply {
            (this as MutableLiveData).value = R.drawable.ic_analysis
        }

        // Recomputes only when lastFallMessage changes; a newer GPS message alone does not move
        // this position.
        patientLocation = fallRepository.lastFallMessage.map { fall ->
            appLogger.d(LOG_TAG, "Last patient location for not fall state = ${fall?.importance}")
            val fallLocation = fall?.let {
                // For Emergency, the lookup uses the GPS message before the fall's timeGenerated,
                // so Emergency messages must carry a timeGenerated or the !! throws.
                if (fall.importance == Importance.Emergency)
                    fallRepository.getLastGpsMessageBeforeTime(fall.timeGenerated!!.toZonedDateTime())
                else {
                    fallRepository.lastGpsMessage.value?.let { gpsMessage ->
                        appLogger.d(LOG_TAG, "Last patient location for not fall state = ${LatLng(gpsMessage.latitude, gpsMessage.longitude)}")
                        LatLng(gpsMessage.latitude, gpsMessage.longitude)
                    }
                }
            }
            // This fallback covers two cases, no fall message or a lookup that yields nothing; it
            // gives the latest GPS fix, or null when there is none.
            fallLocation ?: fallRepository.lastGpsMessage.value?.latitude?.let { lat ->
                fallRepository.lastGpsMessage.value?.longitude?.let { lon -> LatLng(lat, lon) }
            }
        }

        // Mapped values come from checkForTextDimens; null importance falls back to
        // fallNotDetectedMargin.
        fallTextMarginStart = fallRepository.fallImportance.map { importance ->
            importance?.run { checkForTextDimens(importance) } ?: fallNotDetectedMargin
        }.apply {
            (this as MutableLiveData).value = fallNotDetectedMargin
        }

        // Unlike the image and text, size and colour switch on any importance other than Normal,
        // not just Emergency; null importance and the seed use the normal size.
        fallTextSize = fallRepository.fallImportance.map { importance ->
            importance?.run {
                if (importance != Importance.Normal)
                    context.resources.getDimensionPixelSize(R.dimen.text_emergency)
                else
                    context.resources.getDimensionPixelSize(R.dimen.text_normal)
            } ?: context.resources.getDimensionPixelSize(R.dimen.text_normal)
        }.apply {

            (this as MutableLiveData).value = context.resources.getDimensionPixelSize(R.dimen.text_normal)
        }

        // Same rule as fallTextSize: inverse_emergency for any non-Normal importance, and
        // panel_text otherwise and before the first emission.
        fallTextColor = fallRepository.fallImportance.map { importance ->
            importance?.run {
               if (importance != Importance.Normal)
                    context.getColor(R.color.inverse_emergency)
                else
                    context.getColor(R.color.panel_text)
            } ?: context.getColor(R.color.panel_text)
        }.apply {
            (this as MutableLiveData).value = context.getColor(R.color.panel_text)
        }

        // True for null or Normal and seeded true, so the icon shows while monitoring and hides
        // for every other importance.
        fallIconVisibility = fallRepository.fallImportance.map { importance ->
            importance == null || importance == Importance.Normal
        }.apply {
            (this as MutableLiveData).value = true
        }


    }

    private fun setupFallImage(importance: Importance): Int {
        return if (importance == Importance.Emergency) R.drawable.ic_fall_detected else R.drawable.ic_analysis
    }

    private fun setupFallText(importance: Importance): String {
        return  if (importance == Importance.Emergency)
            context.getString(R.string.fall_detected2)
        else
            context.getString(R.string.monitoring)
    }

    /**
     * Arguments are getFallTime's date and then getFallDayOfWeek's time. Each reads
     * lastFallMessage at call time, so the text uses whatever fall message is stored when
     * importance changes.
     */
    private fun setupFallTime(importance: Importance): String {
        return  if (importance == Importance.Emergency) context.getString(
            R.string.fall_detected3, getFallTime(), getFallDayOfWeek()
        ) else ""
    }

    private fun setFallTimeVisibility(importance : Importance): Int {
        return  if (importance == Importance.Emergency)
            View.VISIBLE
        else
            View.GONE

    }

    /**
     * Returns the date part of the last fall's timeGenerated, formatted by
     * makeDateAsForDisplayString, or an empty string when there is no fall message or time.
     */
    fun getFallTime() : String {
        return fallRepository.lastFallMessage.value?.timeGenerated
            ?.toLocalDateTime()
            ?.toLocalDate()
            ?.makeDateAsForDisplayString(context) ?: ""
    }

    /**
     * Returns the last fall's time formatted by toShortTimeString, or an empty string when there
     * is no fall message or timeGenerated.
     */
    fun getFallDayOfWeek(): String {
        return fallRepository.lastFallMessage.value?.timeGenerated
            ?.toLocalDateTime()
            ?.let { toShortTimeString(it) } ?: ""
    }

    /**
     * Starts from the monitoring text passed to default; the source callback then replaces the
     * value on each importance change, and null falls back to monitoring.
     */
    private fun initFallTextLiveData(): MediatorLiveData<String>
    {
        val mediator = MediatorLiveData<String>().default(context.getString(R.string.monitoring))
        mediator.addSource(fallRepository.fallImportance) { importance ->
            mediator.value = importance?.run {
                makeFallText(importance)
            } ?: context.getString(R.string.monitoring)
        }
        return mediator

    }

    /**
     * Returns pixels via dpToPx: fallDetectedMargin for any non-Normal importance and
     * fallNotDetectedMargin for Normal.
     */
    private fun checkForTextDimens(importance: Importance): Float {
        return if (importance != Importance.Normal)
            fallDetectedMargin.dpToPx()
        else  fallNotDetectedMargin.dpToPx()
    }

    /**
     * Emergency gives fall_detected_patient and everything else the monitoring text; only fallText
     * calls this.
     */
    private fun makeFallText(importance: Importance): String {
        return if (importance == Importance.Emergency) context.getString(R.string.fall_detected_patient)
        else context.getString(R.string.monitoring)

    }

}

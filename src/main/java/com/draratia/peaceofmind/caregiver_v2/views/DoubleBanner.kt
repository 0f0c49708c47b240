/*
 * Shows two banners, one for the patient's connectivity and one for the patient phone's permission
 * and setting problems, plus a dismiss control and popup dialogs. When the view is attached it
 * maps repository LiveData into fields seeded with default values, then builds combined LiveData
 * for each banner's visibility and text. The inflated data-binding layout reads those fields
 * through this view. Every combining lambda reads the current values of the fields rather than its
 * argument. The dismiss click stores a battery-optimisation flag in preferences and pokes
 * triggerBannerUpdate so that the permission banner is computed again.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.BR
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.databinding.BannerLayoutBinding
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.SystemStatusRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.sharedlibrary.messages.PermissionStatus
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DoubleBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver, KoinComponent {

    /**
     * Koin supplies these dependencies lazily, so they are resolved on first use, which happens
     * inside onCreateListener.
     */
    private val appLogger: AppLogger by inject()

    private val connectivityRepository: ConnectivityStateRepository by inject()
    private val systemStatusRepository: SystemStatusRepository by inject()
    private val prefs: AppPreferences by inject()

    /**
     * Null until listenToConnectivityChanges runs; the layout binding reads it after that.
     */
    var connectivityBannerVisibility: LiveData<Boolean>? = null
    /**
     * Each Pair holds the banner text first and the popup text second; an empty pair is the
     * initial value and the result when nothing applies.
     */
    var patientOfflineText: MutableLiveData<Pair<String, String>> = MutableLiveData(Pair("", ""))
    var patientPermissionsText: MutableLiveData<Pair<String, String>> = MutableLiveData(Pair("", ""))
    var permissionsBannerVisibility: LiveData<Boolean>? = null
    var isBannerDismissable: LiveData<Boolean>? = null

    var patientOffline: LiveData<Boolean>? = null
    var patientReportingOff: LiveData<Boolean>? = null
    var patientHasNotReportedForAWhile: LiveData<Boolean>? = null
    var lastPatientMessageIsOld: LiveData<Boolean>? = null
    var caregiverOffline: LiveData<Boolean>? = null
    var googleFitInstalledOnPatient: LiveData<Boolean>? = null
    var googleFitPermissionAccepted: LiveData<PermissionStatus>? = null
    var locationPermissionAccepted: LiveData<PermissionStatus>? = null
    var gPSEnabled: LiveData<Boolean>? = null
    var isBatteryOptimizationDisabled: LiveData<Boolean>? = null

    /**
     * Emitting Unit here makes the permission text and visibility mediators compute again, even
     * when no status value has changed.
     */
    val triggerBannerUpdate = MutableLiveData(Unit)

    /**
     * initialize views
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Needs a lifecycle owner in the view tree; without one the !! throws when the view is
        // attached.
        onCreateListener(this.findViewTreeLifecycleOwner()!!)
    }

    private fun onCreateListener(lifecycleOwner: LifecycleOwner) {
        appLogger.d(LOG_TAG, "Lifecycle owner is $lifecycleOwner")

        // Runs before the binding is set up, so every LiveData field the layout reads already
        // exists when setVariable is called.
        listenToConnectivityChanges()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = BannerLayoutBinding.inflate(inflater, this, true)

        binding.lifecycleOwner = lifecycleOwner
        // If the generated binding variable id matches no variable in the layout, setVariable
        // returns false and nothing gets bound. executePendingBindings makes the first
        // evaluation happen now instead of on the next frame.
        binding.setVariable(BR.doubleBanner, this)
        binding.executePendingBindings()

        // Must run after inflation because it uses the lateinit binding.
        setDismissButtonListener()

    }

    private fun shouldShowConnectivityBanner(): Boolean {
        // A null flag or a null value counts as not true, so before any repository update the
        // seeded false values keep the banner hidden.
        appLogger.i(LOG_TAG, "patientReportingOff:${patientReportingOff?.value}")
        // True when any of the patient problem flags is true and the caregiver is online. A
        // null flag or value counts as not true.
        return ((patientOffline?.value == true ||
                patientReportingOff?.value == true ||
                patientHasNotReportedForAWhile?.value == true ||
                lastPatientMessageIsOld?.value == true) &&
                caregiverOffline?.value != true)
    }

    private fun listenToConnectivityChanges() {
        // Each map passes the repository value through unchanged and adds a log line. The map
        // result is a MediatorLiveData, so the cast succeeds, and the seeded false gives the
        // combining lambdas a defined value before the source emits.
        patientOffline = Transformations.map(connectivityRepository.patientOffline) {
            appLogger.v(LOG_TAG, "Patient offline $it")
            it
        }.also {
            (it as MutableLiveData).value = false
        }
        patientReportingOff =
            Transformations.map(connectivityRepository.patientReportingOff) {
                appLogger.v(LOG_TAG, "Patient reporting off $it")
                it
            }.also {
                (it as MutableLiveData).value = false
            }
        patientHasNotReportedForAWhile =
            Transformations.map(connectivityRepository.patientHasNotReportedForAWhile) {
                appLogger.v(LOG_TAG, "Patient is not sending any messages $it")
                it
            }.also {
                (it as MutableLiveData).value = false
            }
        lastPatientMessageIsOld = Transformations.map(connectivityRepository.lastPatientMessageIsOld) {
            appLogger.v(LOG_TAG, "Last received patient message is old $it")
            it
        }.also {
            (it as MutableLiveData).value = false

        }

        caregiverOffline = Transformations.map(connectivityRepository.caregiverOffline) {
            appLogger.v(LOG_TAG, "Caregiver offline $it")
            it
        }.also {
            (it as MutableLiveData).value = false
        }


        // The lambda ignores the value that changed and recomputes from all five fields, so any
        // change gives a consistent result.
        connectivityBannerVisibility = LiveDataHelpers.makeSameUpdateMediator(
            patientOffline!!,
            patientReportingOff!!,
            patientHasNotReportedForAWhile!!,
            lastPatientMessageIsOld!!,
            caregiverOffline!!
        ) { _ ->
            shouldShowConnectivityBanner()
        }

        // Leaves out caregiverOffline, so the text follows the patient flags even while the
        // caregiver is offline.
        patientOfflineText = LiveDataHelpers.makeSameUpdateMediator(
            patientOffline!!,
            patientReportingOff!!,
            patientHasNotReportedForAWhile!!,
            lastPatientMessageIsOld!!
        ) { getPatientStateText() }

        // A null status message maps to true, so a missing report counts as Google Fit being
        // installed.
        googleFitInstalledOnPatient =
            Transformations.map(systemStatusRepository.lastSystemStatusMessage) {
                appLogger.v(LOG_TAG, "Patient configured $it")
                it?.mIsGoogleFitnessInstalled ?: true
            }.also {
                (it as MutableLiveData).value = true
            }
        googleFitPermissionAccepted =
            Transformations.map(systemStatusRepository.lastSystemStatusMessage) {
                appLogger.v(LOG_TAG, "Patient configured $it")
                // A missing message counts as Allowed, so no permission banner shows for it.
                it?.mIsFitnessPermissionAccepted ?: PermissionStatus.Allowed
            }.also {
                (it as MutableLiveData).value = PermissionStatus.Allowed
            }
        locationPermissionAccepted = Transformations.map(systemStatusRepository.lastSystemStatusMessage) {
            it?.mIsLocationPermissionAccepted?: PermissionStatus.Allowed
        }.also {
            (it as MutableLiveData).value = PermissionStatus.Allowed
        }

        // Missing GPS information counts as enabled.
        gPSEnabled = Transformations.map(systemStatusRepository.lastSystemStatusMessage) {
            it?.misGPSEnabled ?: true
        }.also {
            (it as MutableLiveData).value = true
        }

        isBatteryOptimizationDisabled = Transformations.map(systemStatusRepository.lastSystemStatusMessage) {
            appLogger.d(LOG_TAG,"BATT:OPT: it.mIsBatteryOptimizationDisabled: ${it?.mIsBatteryOptimizationDisabled} " )
            // When the patient has turned battery optimisation off, any stored dismissal is
            // cleared, so the banner can show again if optimisation is turned back on. This
            // preference write happens inside the mapping, each time a status message arrives.
            if (prefs.getBannerDismissedBatteryOpt() && it?.mIsBatteryOptimizationDisabled == true) {
                appLogger.v(LOG_TAG, "BATT:OPT: setBannerDismissedBatteryOpt(false)")
                prefs.setBannerDismissedBatteryOpt(false)
            }
            // Unlike the other mappings, a missing message maps to false here, so the battery case
            // counts as active unless it was dismissed.
            it?.mIsBatteryOptimizationDisabled ?: false
        }.also {
            (it as MutableLiveData).value = false
        }

        // triggerBannerUpdate is a source here because the dismissal lives in preferences, not in
        // LiveData.
        patientPermissionsText = LiveDataHelpers.makeSameUpdateMediator(
            googleFitInstalledOnPatient!!,
            locationPermissionAccepted!!,
            googleFitPermissionAccepted!!,
            gPSEnabled!!,
            isBatteryOptimizationDisabled!!,
            triggerBannerUpdate
        )
        { getPatientPermissionsText().also {
            appLogger.v(LOG_TAG, "BATT:OPT: getPatientPermissionsText returned ${it.first}/${it.second} when isBatteryOptimizationDisabled is ${isBatteryOptimizationDisabled?.value}")

        } }

        permissionsBannerVisibility = LiveDataHelpers.makeSameUpdateMediator(
            googleFitInstalledOnPatient!!,
            locationPermissionAccepted!!,
            googleFitPermissionAccepted!!,
            gPSEnabled!!,
            isBatteryOptimizationDisabled!!,
            triggerBannerUpdate
        ) { shouldShowPermissionBannerVisibility() }

        // The dismiss button depends only on the battery state, since the battery case is the only
        // one a dismissal can clear.
        isBannerDismissable = LiveDataHelpers.makeSameUpdateMediator(
            isBatteryOptimizationDisabled!!
        ) { setDismissButtonVisibility() }

    }

    private fun setDismissButtonListener() {
        binding.bannerDismissButton.setOnClickListener {
            dismissClickedBanner()
        }
        binding.bannerDismissButtonFrame.setOnClickListener{
            dismissClickedBanner()
        }
    }

    private fun dismissClickedBanner() {
        // Records a dismissal only while the battery case is active and not yet dismissed; other
        // causes cannot be dismissed. For example, with optimisation on and GPS off, the banner
        // first shows the battery text; after a click it shows the GPS text.
        if ((isBatteryOptimizationDisabled!!.value == false) && !prefs.getBannerDismissedBatteryOpt()) {
            appLogger.v(LOG_TAG, "BATT:OPT: setBannerDismissedBatteryOpt(true)")

            prefs.setBannerDismissedBatteryOpt(true)
        }
        triggerBannerUpdate.value = Unit
    }

    // Renamed on the JVM to avoid clashing with the patientPermissionsText getter
    @JvmName("_getPatientPermissionsText")
    private fun getPatientPermissionsText(): Pair<String, String> {
        // Checked in priority order: battery optimisation, GPS, location permission, Google Fit
        // permission, Google Fit installed. Only the first matching case is shown. The location
        // case reuses the GPS popup message.
        val result = if (isBatteryOptimizationDisabled!!.value == false && ! prefs.getBannerDismissedBatteryOpt()) {
            Pair(R.string.banner_patient_phone_optimized, R.string.banner_patient_phone_optimized_message )
        }
        else if (gPSEnabled!!.value == false) {
            Pair(R.string.banner_patient_gps_disabled, R.string.banner_patient_gps_disabled_message )
        }
        else if (locationPermissionAccepted!!.value == PermissionStatus.Denied || locationPermissionAccepted!!.value == PermissionStatus.PermanentlyDenied) {
                Pair(R.string.banner_patient_location_disabled, R.string.banner_patient_gps_disabled_message )
        }
         else if (googleFitPermissionAccepted!!.value == PermissionStatus.Denied || googleFitPermissionAccepted!!.value == PermissionStatus.PermanentlyDenied) {
            Pair(R.string.banner_patient_google_fit_configured_text, R.string.banner_patient_google_fit_permission_is_denied )
        }
        else if (googleFitInstalledOnPatient!!.value == false) {
            Pair(R.string.banner_patient_is_not_configured_text, R.string.google_fit_not_installed_details_message )
        }
         else {
             // No case matched, so the nulls become empty strings below.
             Pair(null, null)
        }

        // Resource ids are resolved here through the view's context; a null id gives an empty
        // string.
        return Pair(result.first?.let { context.getText(it).toString() } ?:"",
            result.second?.let { context.getText(it).toString() } ?:"")
    }

    private fun shouldShowPermissionBannerVisibility(): Boolean {
        // Uses the same conditions as getPatientPermissionsText, so the banner is visible exactly
        // when that method would return a non-empty pair. A null value never matches.
        return  (googleFitInstalledOnPatient!!.value == false  ||
                    ((isBatteryOptimizationDisabled!!.value == false && !prefs.getBannerDismissedBatteryOpt()) ||
                    gPSEnabled!!.value == false ||
                    locationPermissionAccepted!!.value == PermissionStatus.Denied ||
                    googleFitPermissionAccepted!!.value == PermissionStatus.Denied ||
                    googleFitPermissionAccepted!!.value == PermissionStatus.PermanentlyDenied ||
                    locationPermissionAccepted!!.value == PermissionStatus.PermanentlyDenied)
                ) }

    /**
     * The button is visible only while battery optimisation is still on on the patient phone,
     * whether or not the case was already dismissed.
     */
    private fun setDismissButtonVisibility(): Boolean = isBatteryOptimizationDisabled!!.value == false

    /**
     * Assigned in onCreateListener; setDismissButtonListener needs it to be initialised.
     */
    private lateinit var binding: BannerLayoutBinding

    private fun getPatientStateText(): Pair<String, String> {
        // Priority order: offline, then reporting off, then not reported or old message. The first
        // true flag picks the text.
        return when {
            patientOffline!!.value == true -> {
                makeStringPair(
                    R.string.banner_patient_is_offline_text,

                    R.string.banner_patient_is_not_reporting_message
                )
            }
            patientReportingOff!!.value == true -> {
                // A null send time gives an empty timestamp, which is still passed to the string
                // as its parameter.
                val timestamp: String =
                    if (connectivityRepository.lastMessageSentTime.value != null) {
                        connectivityRepository.lastMessageSentTime.value?.let {
                            AppDateTimeUtils.toShortDateTimeString(
                                it
                            )
                        }
                            ?: ""
                    } else {
                        ""
                    }
                makeStringPair(
                    R.string.banner_patient_reporting_is_off,
                    timestamp,
                    R.string.patient_not_reporting_banner_description_text
                )
            }

            patientHasNotReportedForAWhile!!.value == true ||
                    lastPatientMessageIsOld?.value == true -> {
                // Without a last send time, the variant without "since" is used. For example, a
                // null time gives the banner_patient_is_not_reporting text.
                if (connectivityRepository.lastMessageSentTime.value == null) {
                    makeStringPair(
                        R.string.banner_patient_is_not_reporting,
                        R.string.no_sending_data
                    )
                } else
                    makeStringPair(
                        R.string.banner_patient_is_not_reporting_since,
                        connectivityRepository.lastMessageSentTime.value?.let {
                            AppDateTimeUtils.toShortDateTimeString(
                                it
                            )
                        },
                        R.string.no_sending_data
                    )
            }
            else -> "" to ""
        }
    }

    private fun makeStringPair(
        bannerTextId: Int,
        param: Any? = null,
        popupTextId: Int
    ): Pair<String, String> {
        // A null param picks the single-argument getString, so texts without a placeholder get no
        // argument.
        val bannerText: String =
            if (param != null) CaregiverApplication.getString(bannerTextId,param) else CaregiverApplication.getString(bannerTextId)
        val popupString: String = CaregiverApplication.getString(popupTextId)
        return bannerText to popupString
    }


    /**
     * Two-id overload for banners that have no parameter.
     */
    private fun makeStringPair(bannerTextId: Int, popupTextId: Int): Pair<String, String> {
        return makeStringPair(
            bannerTextId,
            null,
            popupTextId
        )
    }

    fun showDialogForCaregiverOffline(textView: View) {
        // Expects the clicked view to be a TextView; its current text becomes the dialog title.
        val title = (textView as TextView).text.toString()
        val msg = context.getString(R.string.you_are_offline_text_message)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(R.string.pair_dialog_ok) { _, _ ->
                // do nothing
            }
            .show()
    }

    fun showDialogFromTag(textView: View) {
        val title = (textView as TextView).text.toString()
        // Expects a String tag stored under R.id.POPUP_TEXT_ID; a missing tag or one of another
        // type makes this cast throw.
        val tag = textView.getTag(R.id.POPUP_TEXT_ID) as String
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(tag)
            .setPositiveButton(R.string.pair_dialog_ok) { _, _ ->
                // do nothing
            }
            .show()
    }
}

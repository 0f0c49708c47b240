/*
 * Runs the caregiver preferences screen: notification switches, a night-motion hour range slider,
 * and the membership, support, sign-out and unpair actions. onCreateView inflates the data-binding
 * layout, gives it both shared view models and this fragment as callBack, and wires the sign-out
 * and unpair buttons. onViewCreated then fills the slider, the info buttons and the membership
 * button, which need the created view. Switch and slider changes are written into config objects
 * held by SharedSettings, and onDetach asks SharedSettings to save them through BackendHelper. The
 * AlertDialogs and the subscriptions dialog opened here are remembered so onStop and onDestroy can
 * close them.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.ActivityBase
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.databinding.FragmentPreferencesBinding
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.SendBirdChatRepository
import com.draratia.peaceofmind.caregiver_v2.repository.SubscriptionPricesRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import com.draratia.peaceofmind.caregiver_v2.utils.CommonMessageConfig
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import com.draratia.peaceofmind.caregiver_v2.utils.NightMotionMessageConfig
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsHelper
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.SharedViews
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.util.Locale

/**
 * Implements SeekBarChangeListener so the night-motion slider reports thumb moves to
 * onValueChanged. The public methods observeBronzeStateChangesClick, onNotificationStateChanged
 * and setSupportButton take a View or an enabled flag, and the layout can reach them through the
 * callBack binding variable.
 */
class FragmentPreferences : BaseFragment("Preferences"), RangeSeekBar.SeekBarChangeListener {

    /**
     * The companion is a KoinComponent so newInstance can fetch the logger from Koin without a
     * fragment instance.
     */
    companion object : KoinComponent {
        fun newInstance(): FragmentPreferences {
            get<AppLogger>().i(getLOG_TAG(this), "FragmentPreferences newInstance called")
            return FragmentPreferences()
        }
    }

    /**
     * Holds the most recent AlertDialog shown by this fragment. Each new dialog overwrites it, the
     * OK and No buttons reset it to null, and onStop and onDestroy close whatever is still held.
     */
    private var lastDialog: AlertDialog? = null
    /**
     * Holds the last subscriptions dialog opened from the membership button, so onStop can dismiss
     * it.
     */
    private var lastFragmentDialog: SubscriptionsFragmentDialog? = null

    /**
     * Set only in onCreateView, so every method that touches it needs the view to exist;
     * onDestroyView checks isInitialized before clearing it.
     */
    private lateinit var settingsBinding: FragmentPreferencesBinding

    /**
     * Shared view models are scoped to the host activity, so other fragments in the same activity
     * get these same instances.
     */
    private val preferenceViewModel: PreferenceViewModel by sharedViewModel()

    private val subscriptionViewModel: SubscriptionViewModel by sharedViewModel()
    private val appLogger: AppLogger by inject()
    private val localDataCache: LocalDataCache by inject()
    internal val backendHelper: BackendHelper by inject()
    private val sharedSettings: SharedSettings by inject()
    private val appPreferences: AppPreferences by inject()
    private val billingManager: BillingManager by inject()
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()
    private val repPairingInfoCaregiver: RepPairingInfoCaregiver by inject()
    private val subPricesRepository: SubscriptionPricesRepository by inject()
    internal val sendBirdChatRepository: SendBirdChatRepository by inject()
    private val sharedSettingsHelper: SharedSettingsHelper by inject()
    /**
     * Time of the last tap on the master notification switch, used for the 500 ms debounce. It
     * starts at construction, so a tap within 500 ms of the fragment being created is rejected.
     */
    private var lastClickTime: LocalDateTime = LocalDateTime.now()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        appLogger.d(getLOG_TAG(this), "onCreateView ${this}")
        settingsBinding = FragmentPreferencesBinding.inflate(inflater, container, false)

        // The binding variables must be set before the layout's expressions run. lifecycleOwner
        // lets LiveData exposed by the view models refresh the bound views.
        settingsBinding.viewmodel = preferenceViewModel;
        settingsBinding.subscriprionviewmodel = subscriptionViewModel
        settingsBinding.callBack = this
        settingsBinding.lifecycleOwner = viewLifecycleOwner

        // Only the sign-out and unpair click listeners are set here, because they need nothing
        // beyond the binding.
        setPreferencesScreen()

        return settingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appLogger.d(getLOG_TAG(this), "onViewCreated ${this}");

        // setRangeSeekBar reads the fragment's view property, which is assigned only after
        // onCreateView returns, so it has to run here and not in onCreateView.
        setRangeSeekBar()
        setNotifInfoButtons()
        // Registers the subscription observer before the first button setup below; both paths end
        // in setupManageSubscriptionButton.
        watchToSubscriptionChanges()
        showSubscriptionsFragment()
    }

    private fun showSubscriptionsFragment() {
        setupManageSubscriptionButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard covers a fragment whose onCreateView never ran. Clearing the variables stops
        // the binding from holding the view models, the fragment and the lifecycle owner after the
        // view is gone.
        if (::settingsBinding.isInitialized) {
            settingsBinding.viewmodel = null
            settingsBinding.subscriprionviewmodel = null
            settingsBinding.callBack = null
            settingsBinding.lifecycleOwner = null
        }
    }

    override fun onDetach() {

        super.onDetach()

        appLogger.d(getLOG_TAG(this), "GetShared: onDetach ${this}")

        // Switch and slider handlers change only the in-memory configs, so this is the point where
        // pending changes are sent, and only while an activity is still reachable.
        if (activity != null) {
            // save settings to Backend if they was changes and not saved
            sharedSettings.ensureSharedSettingsAreSaved(backendHelper);
        }
    }

    override fun onStop() {
        super.onStop()
        appLogger.d(getLOG_TAG(this), "onStop ${this}");
        lastDialog?.dismiss()
        // dismissAllowingStateLoss is used because onStop can run after the activity state has
        // been saved, and a plain dismiss of a DialogFragment then throws.
        lastFragmentDialog?.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        appLogger.d(getLOG_TAG(this), "onDestroy ${this}")
        // cancel also fires the dialog's cancel listeners, and the reference is dropped so the
        // destroyed fragment no longer holds the dialog.
        lastDialog?.cancel()
        lastDialog = null
    }

    private fun watchToSubscriptionChanges() {
        // The observer is tied to viewLifecycleOwner, so it stops with the view and a recreated
        // view registers a new one. Each emitted level updates the saved switch states and
        // relabels the membership button.
        repSubscriptionInfo.combinedSubscriptionLevelLiveData.observe(viewLifecycleOwner) { subscription ->
            // listen to the changes of Subscription Level update the UI
            sharedSettingsHelper.saveNotificationSwitchesForSubscriptionChange(subscription)
            setupManageSubscriptionButton()
        }
    }

    private fun setupManageSubscriptionButton() {
        // A free subscription shows the plain subscriptions label; any other level shows the
        // manage-membership label. The click action is the same in both cases.
        val isFree = repSubscriptionInfo.isSubscriptionFree()
        if (isFree) {
            settingsBinding.preferencesYourMembershipButton.text = requireContext().getString(R.string.subscriptions)
        } else {
            settingsBinding.preferencesYourMembershipButton.text = requireContext().getString(R.string.manage_membership)
        }

        settingsBinding.preferencesYourMembershipButton.setOnClickListener {
            val subscriptionsFragmentDialog = SubscriptionsFragmentDialog.newInstance()
            lastFragmentDialog = subscriptionsFragmentDialog
            // The cast requires the host context to be a FragmentActivity; the dialog is kept in
            // lastFragmentDialog so onStop can dismiss it.
            subscriptionsFragmentDialog.show((context as FragmentActivity).supportFragmentManager, getLOG_TAG(this))
        }
    }

    private fun setPreferencesScreen() {

        settingsBinding.preferencesSignOutButton.setOnClickListener {
            // The dialog cannot be cancelled, so the user has to pick Yes or No. Yes casts the
            // host to ActivityBase and calls its signOut, so this fragment must live inside an
            // ActivityBase.
            val dialog: AlertDialog = AlertDialog
                    .Builder(requireContext())
                    .setTitle(R.string.settings_signout_button_title)
                    .setMessage(R.string.settings_signout_button_message)
                    .setPositiveButton(context?.getString(R.string.confirm_dialog_yes)) { _, _ ->
                        (activity as ActivityBase).signOut()
                    }
                    .setNegativeButton(context?.getString(R.string.confirm_dialog_no)) { dialog, _ ->
                        dialog.dismiss()
                        // Clearing the field stops onStop and onDestroy from closing a dialog that
                        // is already gone.
                        lastDialog = null
                    }
                    .setCancelable(false)
                    .show()

            // Stored so onStop or onDestroy can close the dialog if the screen goes away while it
            // is open.
            lastDialog = dialog
        }

        settingsBinding.preferencesUnpairButton.setOnClickListener {
            // Launched on the application-wide scope rather than a fragment scope, so the unpair
            // flow keeps running if this fragment is destroyed mid-way.
            CaregiverApplication.instance.applicationScope.launch {
                UnpairFlowCoroutine(this@FragmentPreferences).execute()
            }
        }
    }

    /**
     * Each info button opens the same non-cancelable dialog through createDialogInfo, differing
     * only in its title and text string resources.
     */
    private fun setNotifInfoButtons() {
        settingsBinding.settingsPoorSleepInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.poor_sleep)
            val text = requireContext().getString(R.string.poor_sleep_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsLocationInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.location_change)
            val text = requireContext().getString(R.string.location_change_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsFallsInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.falls)
            val text = requireContext().getString(R.string.falls_question_mark_text)
            createDialogInfo(title, text)
        }

        settingsBinding.settingsActivityInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.activity_changes)
            val text = requireContext().getString(R.string.activity_changes_question_mark_text)
            createDialogInfo(title, text)
        }

        settingsBinding.settingsStressInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.stress_text)
            val text = requireContext().getString(R.string.stress_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsLowBatteryInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.low_battery)
            val text = requireContext().getString(R.string.low_battery_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsAwakeInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.awake_at_night)
            val text = requireContext().getString(R.string.awake_at_night_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsWornInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.device_worn)
            val text = requireContext().getString(R.string.device_not_worn_question_mark_text)
            createDialogInfo(title, text)
        }

        settingsBinding.settingsWeatherInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.extreme_weather)
            val text = requireContext().getString(R.string.extreme_weather_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsInactivityInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.extended_inactivity)
            val text = requireContext().getString(R.string.extended_inactivity_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsConnectivityChangeInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.connectivity_change)
            val text = requireContext().getString(R.string.connectivity_change_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsBeaconInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.beacon_text)
            val text = requireContext().getString(R.string.beacon_question_mark_text)
            createDialogInfo(title, text)

        }

        settingsBinding.settingsFitnessInfoButton.setOnClickListener {
            val title = requireContext().getString(R.string.fitness_text)
            val text = requireContext().getString(R.string.fitness_question_mark_text)
            createDialogInfo(title, text)

        }
    }

    // Universal creation of Dialogs
    private fun createDialogInfo(title: String, message: String) {
        // Shared by all info buttons: a non-cancelable dialog with a single OK button that both
        // dismisses it and clears lastDialog.
        val dialog: AlertDialog = AlertDialog
                .Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context?.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    lastDialog = null
                }
                .setCancelable(false)
                .show()

        lastDialog = dialog
    }


    private fun setRangeSeekBar() {
        // A null config raises IllegalArgumentException; a config of another class fails earlier,
        // at the nullable cast.
        val config: NightMotionMessageConfig = sharedSettings.getMassageConfig(MessageType.NightMotionMessage) as NightMotionMessageConfig?
                ?: throw IllegalArgumentException("Wrong type for ${MessageType.NightMotionMessage}");

        // The non-null assertion relies on this being called from onViewCreated, where view is
        // already set.
        val rsb: RangeSeekBar = view?.findViewById<RangeSeekBar>(R.id.settings_night_motion_seekbar)!!
        rsb.setSeekBarChangeListener(this)
        // Stored hours are shifted by 12 before they become thumb positions. For example, a stored
        // start of 22 becomes thumb 10 and a stored end of 6 becomes thumb 18.
        rsb.setMinThumbValue(convertHourFromSSDtoHLT(config.nmlThumb))
        rsb.setMaxThumbValue(convertHourFromSSDtoHLT(config.nmrThumb))

        // Labels use the shifted thumb value, which checkTimeForNightMotion shifts back. Stored 22
        // gives thumb 10, which is shown as 22:00 (10 PM in a 12-hour locale).
        settingsBinding.nightMotionStartDate.setText(checkTimeForNightMotion(convertHourFromSSDtoHLT(config.nmlThumb)))
        settingsBinding.nightMotionEndDate.setText(checkTimeForNightMotion(convertHourFromSSDtoHLT(config.nmrThumb)))

    }

    /**
     * The two ids behave differently. For the basic table, the call only installs a click
     * listener, so the subscribers-only dialog appears on a later tap. For the support card, the
     * dialog appears immediately when the call is made with isEnabled false. Any other id does
     * nothing.
     */
    fun observeBronzeStateChangesClick(view: View, isEnabled: Boolean) {

        when (view.id) {
            R.id.preferences_basic_table -> {
                // Replaces any earlier click listener on the view, and the isEnabled value is
                // captured at the moment of this call.
                view.setOnClickListener {
                    if (!isEnabled) {
                        makeOnlyForSubscribersDialog(R.string.push_notification_are_available_text)
                    } else {
                        appLogger.d(getLOG_TAG(this), "Notifications are enabled!!")
                    }
                }
            }
            R.id.preferences_support_card -> {
                if (!isEnabled) {
                    makeOnlyForSubscribersDialog(R.string.support_is_available_text)
                } else {
                    appLogger.d(getLOG_TAG(this), "Support Button is enabled!!")
                }
            }
        }


    }

    /**
     * textRoot is a string resource id for the message. The title is always the subscribers-only
     * title, and the dialog is tracked in lastDialog like the others.
     */
    private fun makeOnlyForSubscribersDialog(textRoot: Int) {
        val dialog: AlertDialog = AlertDialog
                .Builder(requireContext())
                .setTitle(R.string.only_for_subscribers_title)
                .setMessage(textRoot)
                .setPositiveButton(context?.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    lastDialog = null
                }
                .setCancelable(false)
                .show()

        lastDialog = dialog
    }

    fun onNotificationStateChanged(view: View, isChecked: Boolean) {
        // Ignores check changes that were not made by the user's touch, such as the binding or
        // subscription updates setting the switch state, so only real taps change the configs.
        if (!view.isPressed()) {
            return
        }

        // Each switch id maps to one message type's config, and flipping the switch sets that
        // config's send-notification flag to the new checked state. An id with no config throws
        // IllegalArgumentException.
        when (view.id) {
            R.id.night_motion_switch -> {
                // get shared settings config and change shouldSendNotification
                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.NightMotionMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.NightMotionMessage}");
                // This changes the config object held in SharedSettings and is sent to the backend
                // later, when onDetach calls ensureSharedSettingsAreSaved.
                config._setShouldSendNotification(isChecked);

            }

            R.id.stress_switch -> {
                // get shared settings config and change shouldSendNotification
                val stressConfig: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.StressMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.StressMessage}");
                stressConfig._setShouldSendNotification(isChecked);

            }
            R.id.beacon_switch -> {
                // get shared settings config and change shouldSendNotification
                val beaconConfig: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.BeaconMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.BeaconMessage}");
                beaconConfig._setShouldSendNotification(isChecked);

            }

            R.id.worn_switch -> {
                // get shared settings config and change shouldSendNotification
                val wornConfig: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.WornMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.WornMessage}");
                wornConfig._setShouldSendNotification(isChecked);
            }

            R.id.sleep_switch -> {

                // get shared settings config and change shouldSendNotification
                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.SleepMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.SleepMessage}");
                config._setShouldSendNotification(isChecked);
            }

            R.id.activity_change_switch -> {
                // get shared settings config and change shouldSendNotification
                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.ActivityMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.ActivityMessage}");
                config._setShouldSendNotification(isChecked);
            }
            R.id.location_change_switch -> {
                // get shared settings config and change shouldSendNotification
                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.LocationChangeMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.LocationChangeMessage}");
                config._setShouldSendNotification(isChecked);
            }
            R.id.extended_inactivity_switch -> {
                // get shared settings config and change shouldSendNotification
                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.InactivityMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.InactivityMessage}");
                config._setShouldSendNotification(isChecked);
            }

            R.id.fall_switch -> {
                // get shared settings config and change shouldSendNotification
                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.FallMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.FallMessage}");
                config._setShouldSendNotification(isChecked);
            }
            R.id.battery_switch -> {
                // get shared settings config and change shouldSendNotification
                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.BatteryMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.BatteryMessage}");
                config._setShouldSendNotification(isChecked);
            }

            // Connectivity has no single MessageType config. The one switch drives both the
            // connected and the disconnected special configs, so the two always share the same
            // state.
            R.id.connectivity_change_switch -> {
                // get shared settings config and change shouldSendNotification
                sharedSettings.getSpecialMessageConfig("ConnectedMessage")._setShouldSendNotification(isChecked);

                sharedSettings.getSpecialMessageConfig("DisconnectedMessage")._setShouldSendNotification(isChecked);
            }

            R.id.extreme_weather_switch -> {
                // get shared settings config and change shouldSendNotification
                appLogger.d(getLOG_TAG(this), "subState: set extreme notification state from onState changed to $isChecked")

                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.ExtremeWeatherMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.ExtremeWeatherMessage}");
                config._setShouldSendNotification(isChecked);
            }

            R.id.fitness_switch -> {
                // get shared settings config and change shouldSendNotification
                val config: CommonMessageConfig = sharedSettings.getMassageConfig(MessageType.FitnessMessage)
                        ?: throw IllegalArgumentException("Wrong type for ${MessageType.FitnessMessage}");
                config._setShouldSendNotification(isChecked);

            }

            // Unlike the other switches, this goes straight to the backend instead of waiting for
            // the save in onDetach.
            R.id.daily_summary_switch -> {
                // real call to update Summary state
                setSummaryDeliveryState(isChecked)
            }


            R.id.basic_setting_switch -> {
                // findViewById on the switch itself returns that same view, because its own id
                // matches.
                val basic_settings = view.findViewById<SwitchCompat>(R.id.basic_setting_switch)
                if (basic_settings.isPressed()) {
                    // Accepts the tap only if more than 500 ms have passed since the previous one.
                    // A tap 300 ms after the last flips the switch back instead, and no configs
                    // are changed.
                    if (Duration.between(lastClickTime, LocalDateTime.now()).toMillis() > 500) {
                        sharedSettingsHelper.setAllNotificationsShouldSend(isChecked)
                        basic_settings.isChecked = isChecked
                    } else {
                        // Too soon after the last click: revert the switch
                        basic_settings.isChecked = !isChecked
                    }
                    // Updated for rejected taps too, so a burst of quick taps keeps being rejected
                    // until a 500 ms gap occurs.
                    lastClickTime = LocalDateTime.now()
                } else {
                    // Change basic_setting_switch state from another switch
                    appLogger.d(getLOG_TAG(this), "Main Switch was changed from another Switch enabling state do not turn all Switches!!!")
                }


            }
        }
    }

    private fun setSummaryDeliveryState(state: Boolean) {
        // Runs on the application scope so the request can finish after the fragment is gone. Only
        // a failed result switches to the main thread to run SummaryDeliveryCoroutine.
        CaregiverApplication.instance.applicationScope.launch {
            val result = backendHelper.setDailySummaryDeliveryState(state)
            if (result.isFailure) {
                withContext(Dispatchers.Main) {
                    SummaryDeliveryCoroutine().execute()
                }
            }
        }
    }

    fun setSupportButton(isEnabled: Boolean) {

        if (isEnabled) {

            val utils: EmailUtils = get()

            // Needs a pairing record when support is enabled; the non-null assertion throws if
            // none is stored.
            val pairingRecord = repPairingInfoCaregiver.pairingRecord
            // The support dialog is opened through SharedViews and is not tracked in lastDialog,
            // so onStop does not close it.
            SharedViews.openSupportDialog(requireContext(), utils.makeSendEmailInfo(R.string.support, pairingRecord!!))
        } else {
            makeOnlyForSubscribersDialog(R.string.support_is_available_text)
        }
    }

    private fun onSwitchStateChange(stateName: String, value: Boolean) {
        appPreferences.saveSwitchNotificationPreferences(stateName, value)
    }

    /***
     * This method is fired when a thumb position is changed
     * @param minThumbValue the new position of the left thumb
     * @param maxThumbValue the new position of the right thumb
     */
    override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
        // get shared settings config and change the night motion range
        val config: NightMotionMessageConfig = sharedSettings.getMassageConfig(MessageType.NightMotionMessage) as NightMotionMessageConfig?
                ?: throw IllegalArgumentException("Wrong type for ${MessageType.NightMotionMessage}");

        // The thumb values are converted back to stored hours with the same shift, which undoes
        // itself. Thumb 10 goes back to 22 and thumb 18 goes back to 6.
        config.nmlThumb = convertHourFromSSDtoHLT(minThumbValue);
        config.nmrThumb = convertHourFromSSDtoHLT(maxThumbValue);

        // Sets the flag on the class itself rather than on the injected instance, marking that the
        // night-motion range has unsaved edits.
        SharedSettings.hasChanges = true

        appLogger.d(getLOG_TAG(this), "minValue: " + minThumbValue + ", maxValue: " + maxThumbValue)

        // Labels take the raw thumb values, the same scale checkTimeForNightMotion expects.
        settingsBinding.nightMotionStartDate.setText(checkTimeForNightMotion(minThumbValue))
        settingsBinding.nightMotionEndDate.setText(checkTimeForNightMotion(maxThumbValue))


    }

    /**
     * This method is fired when the left or right thumb is pressed for adjusting
     */
    override fun onStartedSeeking() {
        // fun does nothing here
    }

    /**
     * This method is fired when the left or right thumb stops being pressed
     */
    override fun onStoppedSeeking() {
        // fun does nothing here
    }

    /**
     * Turns a thumb position into a localized short time string by undoing the 12-hour shift.
     * Thumb 2 gives 14:00, thumb 12 gives 00:00 and thumb 18 gives 06:00.
     */
    private fun checkTimeForNightMotion(value: Int): String {

        // Noon is the starting value and the result for thumb 0, since 0 + 12 = 12. Any value
        // above 23 matches no branch below and also stays at noon.
        var time = LocalTime.of(12, 0)

        // Values below 12 on the slider are afternoon/evening hours:
        // adding 12 gives the real hour, e.g. 2 on the slider is 2 pm.
        if (value < 12) {
            time = LocalTime.of(value + 12, 0)
        }

        // A value of 12 is midnight
        if (value == 12) {
            time = LocalTime.of(0, 0)
        }

        // For 13-23  values to adjust to real values by taking away 12
        if (13 <= value && value <= 23) {
            time = LocalTime.of(value - 12, 0)
        }

        return time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            .withLocale(Locale.getDefault()))
            .toString()


    }

    /**
     * Swaps the two halves of the day. Values below 12 gain 12 and all others lose 12, so 6
     * becomes 18 and 22 becomes 10. For 0 to 23, applying it twice returns the original hour.
     */
    private fun convertHourFromSSDtoHLT(hours: Int): Int {
        return if (hours < 12) {
            hours + 12
        } else {
            hours - 12
        }
    }

    private fun getSeekBarValue(progress: Int): Int {
        return progress + 10
    }

}

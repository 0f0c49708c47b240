/*
 * Shows a popup with details for one caregiver status panel: a title, a content view for that
 * panel, a close button and a pause button for that panel's notifications. Callers choose the
 * panel in one of three ways: directly, through a message type that maps to a panel, or from a
 * stored message. Each way fills mPanelType, mImportance and mPanelDetail before
 * DialogFragment.show. The fragment lifecycle then builds the UI from those fields in
 * onViewCreated and sizes the window in onStart. All instances share a companion-held
 * currentDialog, so showing one dialog dismisses the previous one. Pausing flips a notification
 * flag in the shared message config, which is saved on dismiss, and the subscription level decides
 * whether the pause button works.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageLocationChange
import com.draratia.peaceofmind.caregiver_v2.databinding.BasePanelDetailsPopopBinding
import com.draratia.peaceofmind.caregiver_v2.repository.BaseRepository
import com.draratia.peaceofmind.caregiver_v2.repository.EnvironmentRepository
import com.draratia.peaceofmind.caregiver_v2.repository.FallRepository
import com.draratia.peaceofmind.caregiver_v2.repository.LocationRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.SleepQualityRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.CommonMessageConfig
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.views.ViewStatusPanel
import com.draratia.peaceofmind.caregiver_v2.views.ViewStatusPanel.StatusPanelType
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.android.material.button.MaterialButton
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.threeten.bp.LocalDateTime

/**
 * Must be shown through showDialog or showHistoricDialog rather than plain show, because those
 * fill mPanelDetail, which onStart and setDialogUI unwrap with !!. After recreation, loadState
 * refills it from the saved bundle instead.
 */
class PanelSpecificDetailsDialog : DialogFragment(), KoinComponent {
    /**
     * Koin injects each of these lazily on first access. The panelDetailMap initializer touches
     * fallRepository, locationRepository and environmentRepository, so those three resolve while
     * the instance is being constructed.
     */
    private val appLogger: AppLogger by inject()
    private val backendHelper: BackendHelper by inject()
    private val sharedSettings: SharedSettings by inject()
    private val prefs: AppPreferences by inject()
    private val fallRepository: FallRepository by inject()
    private val sleepQualityRepository: SleepQualityRepository by inject()
    private val locationRepository: LocationRepository by inject()
    private val environmentRepository: EnvironmentRepository by inject()
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()


    private lateinit var binding: BasePanelDetailsPopopBinding

    /**
     * Importance of the message being shown. It picks the title colour, and when it is not Normal
     * on a panel with a repository, the close button asks for confirmation. It stays Normal unless
     * a caller passes a non-null importance or a historic message supplies one.
     */
    private var mImportance: Importance = Importance.Normal
        set(value) {
            field = value
        }

    /**
     * Set by every show path and saved by name in saveState, so that loadState can look
     * mPanelDetail up again.
     */
    private var mPanelType: StatusPanelType? = null

    /**
     * True when notifications for the panel's message config are switched off. It is read from the
     * config in setupButtonsUi and flipped by the pause button.
     */
    private var mIsPaused = false
    /**
     * Only carried through saveState and loadState.
     */
    private var mIsSnoozed = false

    /**
     * Holds the subscription notice while it is open, so that onDismiss can close it together with
     * this dialog. The notice's OK button clears it.
     */
    private var mAlertDialog: AlertDialog? = null

    /**
     * Title for the Location panel: the plain details title when the last location message is
     * missing or Normal, otherwise the location-changed title. It is called only from the
     * panelDetailMap initializer, so it reflects the repository value when the instance is
     * constructed, not when the dialog is shown.
     */
    private fun checkLocationImportanceForLocationTitle(): Int {
        val locValue =
            locationRepository.lastLocationMessage.value as CaregiverDataMessageLocationChange?
        val type = locValue?.importance ?: Importance.Normal

        return if (type == Importance.Normal) R.string.location_change_details_title else R.string.location_changed_status
    }

    /**
     * Same choice for the Environment panel, keyed on the repository's extremeImportance, where a
     * null value counts as Normal.
     */
    private fun checkLocationImportanceForEnvironmentTitle(): Int {
        val value = environmentRepository.extremeImportance.value ?: Importance.Normal
        return if (value == Importance.Normal) R.string.environment_panel_detail_title else R.string.environment_panel_extreme_weather_alert
    }

    /**
     * Fixed description of one panel's popup. newMessageType names the notification config that
     * the pause button toggles; when it is null, the pause button gets no listener and no state is
     * saved. A non-null baseRepository turns on the confirmation before closing an important alert
     * and receives the dismissal time.
     */
    data class PanelDetailInfo(val dialogSize: DetailsDialogSize, val titleId: Int,
                               val contentViewClass: KClass<out View>, val newMessageType: MessageType?,
                               val baseRepository: BaseRepository? = null)

    /**
     * Translated into a window height in setDialogHeight; the width is the full screen width for
     * every size.
     */
    enum class DetailsDialogSize {
        Small, Medium, Large, XLarge, XXLarge, FullScreen
    }

    /**
     * Built once per instance as a property initializer, so the two computed titles are fixed at
     * construction. Only Fall carries a repository, so only that panel can ask for confirmation on
     * close.
     */
    private val panelDetailMap = hashMapOf(
        ViewStatusPanel.StatusPanelType.PatientActivity to PanelDetailInfo(
            DetailsDialogSize.Medium,
            R.string.activity_status_detail_title,
            PatientActivityDetailsView::class,
            MessageType.ActivityMessage
        ),
        ViewStatusPanel.StatusPanelType.Fall to PanelDetailInfo(
            DetailsDialogSize.Medium,
            R.string.fall_detection_detail_title,
            FallDetailsView::class,
            MessageType.FallMessage, fallRepository
        ),
        ViewStatusPanel.StatusPanelType.WearStatus to PanelDetailInfo(
            DetailsDialogSize.XLarge,
            R.string.wear_status_detail_title,
            WearDetailsView::class,
            MessageType.WornMessage
        ),
        ViewStatusPanel.StatusPanelType.Environment to PanelDetailInfo(
            DetailsDialogSize.Large,
            checkLocationImportanceForEnvironmentTitle(),
            EnvironmentDetailsView::class,
            MessageType.ExtremeWeatherMessage
        ),
        ViewStatusPanel.StatusPanelType.Location to PanelDetailInfo(
            DetailsDialogSize.Medium,
            checkLocationImportanceForLocationTitle(),
            LocationDetailsView::class,
            MessageType.LocationChangeMessage
        ),
        ViewStatusPanel.StatusPanelType.SleepQuality to PanelDetailInfo(
            DetailsDialogSize.Medium,
            R.string.sleep_quality_detail_title,
            SleepQualityDetailsView::class,
            MessageType.NightMotionMessage
        ),
        ViewStatusPanel.StatusPanelType.DeviceView to PanelDetailInfo(
            DetailsDialogSize.XLarge,
            R.string.device_detail_title,
            DeviceDetailsView::class,
            MessageType.BatteryMessage
        ),
        ViewStatusPanel.StatusPanelType.Fitness to PanelDetailInfo(
            DetailsDialogSize.FullScreen,
            R.string.fitness_detail_title,
            FitnessDetailsView::class,
            MessageType.FitnessMessage
        ),
        ViewStatusPanel.StatusPanelType.Information to PanelDetailInfo(
            DetailsDialogSize.FullScreen,
            R.string.help,
            HelpDetailsView::class,
            null
        ),
        ViewStatusPanel.StatusPanelType.Stress to PanelDetailInfo(
            DetailsDialogSize.Medium,
            R.string.stress_detail_title,
            StressDetailsView::class,
            MessageType.StressMessage
        )
    )


    /**
     * Several message types share a panel: Environment, ExtremeWeather and Weather messages all
     * open the Environment panel, whose pause button toggles only the ExtremeWeatherMessage
     * config. A message type missing from this map makes the !! in showDialog throw
     * NullPointerException.
     */
    private val messageTypeToDetailsTypeMap = hashMapOf(
        MessageType.ActivityMessage to ViewStatusPanel.StatusPanelType.PatientActivity,
        MessageType.FallMessage to ViewStatusPanel.StatusPanelType.Fall,
        MessageType.WornMessage to StatusPanelType.WearStatus,
        MessageType.EnvironmentMessage to StatusPanelType.Environment,
        MessageType.ExtremeWeatherMessage to StatusPanelType.Environment,
        MessageType.WeatherMessage to StatusPanelType.Environment,
        MessageType.LocationChangeMessage to StatusPanelType.Location,
        MessageType.NightMotionMessage to StatusPanelType.SleepQuality,
        MessageType.SleepMessage to StatusPanelType.SleepQuality,
        MessageType.BatteryMessage to StatusPanelType.DeviceView,
        MessageType.FitnessMessage to StatusPanelType.Fitness,
        MessageType.InactivityMessage to StatusPanelType.PatientActivity,
        MessageType.StressMessage to StatusPanelType.Stress
    )


    /**
     * Entry point from a message type: it maps the type to a panel and delegates. The isAdded
     * check stops a second show on an instance that is already attached. Example:
     * InactivityMessage maps to PatientActivity, which gives a Medium popup with the activity
     * title.
     */
    fun showDialog(fm: FragmentManager, messageType: MessageType) {
        if (isAdded) {
            appLogger.w(
                getLOG_TAG(this), "Fragment dialog is already shown, " +
                        "cannot add another one for message type $messageType"
            )
            return
        }

        appLogger.d(getLOG_TAG(this), "ShowDialog for details dialog for message type $messageType")

        val panelType = messageTypeToDetailsTypeMap[messageType]!!
        showDialog(fm, panelType)
    }

    /**
     * Panel description in use. It is filled before show and by loadState, and set to null in
     * onDestroyView.
     */
    private var mPanelDetail: PanelDetailInfo? = null

    /**
     * Stores the panel type, optional importance and panel description, closes whichever details
     * dialog was showing, and registers this one as current. The importance is copied only when
     * the LiveData already holds a value; later changes to it are not observed.
     */
    fun showDialog(
        fm: FragmentManager,
        panelType: StatusPanelType,
        importanceParam: LiveData<Importance>? = null
    )
    {
        if (isAdded) {
            appLogger.w(
                getLOG_TAG(this), "Fragment dialog is already shown, " +
                        "cannot add another one for status panel type $panelType"
            )
            return
        }

        appLogger.d(getLOG_TAG(this), "Showing details dialog for panel type $panelType")
        if (importanceParam?.value != null) mImportance =
            importanceParam.value!!
        mPanelType = panelType

        mPanelDetail = panelDetailMap[panelType]!!

        // Order matters here: closeLastDialog sets currentDialog to null, so this instance must be
        // assigned afterwards or the reference would be wiped.
        closeLastDialog()
        currentDialog = this
        // The tag includes the panel type, so each panel type gets its own fragment tag.
        super.show(fm, "DetailsDialog $panelType")
    }

    /**
     * Stored message shown by showHistoricDialog. It is passed to the content view, and while it
     * is set, closing never asks for confirmation.
     */
    private var mHistoricMessage: CaregiverDataMessageBase? = null

    /**
     * Shows a stored message: its importance colours the title and its message type picks the
     * panel. All historic dialogs use the same fixed tag.
     */
    fun showHistoricDialog(fm: FragmentManager, message : CaregiverDataMessageBase)
    {
        val panelType = messageTypeToDetailsTypeMap[message.messageType]
        appLogger.d(getLOG_TAG(this), "Showing details dialog for panel type $panelType")

        mImportance = message.importance
        mPanelType = panelType

        mPanelDetail = panelDetailMap[panelType]!!

        closeLastDialog()
        currentDialog = this
        mHistoricMessage = message
        super.show(fm, "detailsDialogType")
    }

    /**
     * A dialog recreated by the system has not gone through showDialog, so type, importance, flags
     * and panel description are restored here before the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            loadState(savedInstanceState, this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the window's own title bar; the layout has its own title row, filled in
        // setDialogUI.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BasePanelDetailsPopopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogUI(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the shared reference to this dialog when its view goes away; a newer dialog shown
        // meanwhile stays open.
        if (currentDialog == this) closeLastDialog()
        // These references belong to the destroyed view. The observer added in setupButtonsUi is
        // removed here; setupButtonsUi returns before adding it on panels without a message type,
        // and LiveData ignores removing an observer that was never added.
        mStopImageView = null
        mPanelDetail = null

        repSubscriptionInfo.combinedSubscriptionLevelLiveData.removeObserver(subscriptionObserver)
    }

    /**
     * Applies the size once the dialog window exists. The width is the screen width in pixels and
     * the height follows the panel's size class.
     */
    override fun onStart()           // from DialogFragment
    {
        super.onStart()

        val (width, height) = setDialogHeight(mPanelDetail!!.dialogSize)
        dialog!!.window!!.setLayout(width, height)
    }

    /**
     * Skips saving when the panel has no message type, as for Information, or when no panel type
     * was set. A recreated instance then finds no panel type, and loadState leaves its fields at
     * their defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (mPanelDetail?.newMessageType == null || mPanelType == null) {
            appLogger.w(getLOG_TAG(this), "Message type or panel type are null")
            return
        }
        saveState(outState, this)
    }

    /**
     * Builds the content from mPanelDetail. The content view is created by reflection through its
     * primary constructor with (activity, null, 0), the View form of context, attribute set and
     * default style. So each content class needs that primary constructor and must extend
     * BaseDetailsView, or the call or the cast throws.
     */
    private fun setDialogUI(dialogView: View) {
        appLogger.d(
            getLOG_TAG(this),
            "Setting up panel detail class for ${mPanelDetail} - ${mPanelDetail?.contentViewClass}"
        )

        val instance =
            mPanelDetail!!.contentViewClass.primaryConstructor!!.call(requireActivity(), null, 0)
                    as BaseDetailsView

        // The content view is given the view lifecycle rather than the fragment's, and the
        // historic message, which is null for live dialogs, before it is added to the frame.
        instance.setLifecycleOwner(viewLifecycleOwner)

        instance.setHistoricMessage(mHistoricMessage)

        setCloseDialogAction(dialogView)

        setPanelSpecificFrame(dialogView, instance)

        setPanelDetailsPopupTitle(getString(mPanelDetail!!.titleId))
        setTitleBackground(mImportance)

        // Runs last because it looks up the pause image in the inflated layout and may start
        // observing the subscription level.
        setupPauseButton(dialogView)
    }

    private var mStopImageView: ImageView? = null

    private fun setupPauseButton(dialogView: View) {
        mStopImageView = dialogView.findViewById<ImageView>(R.id.popup_pause)

        setupButtonsUi()
    }

    /**
     * A paused panel shows the play icon, the action that resumes it, and an active panel shows
     * the pause icon.
     */
    private fun setPauseButtonImage(isPaused: Boolean) {
        mStopImageView!!.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (isPaused) R.drawable.ic_play_button_1
                else R.drawable.ic_pause_button)
        )
    }

    /**
     * Writes the inverse of isPaused into the shouldSendNotification flag of the panel's config;
     * for NightMotionMessage, the SleepMessage config is flipped first. It throws
     * IllegalArgumentException when sharedSettings has no config for a type. Nothing is persisted
     * here: both callers dismiss right after, and onDismiss calls ensureSharedSettingsAreSaved.
     */
    private fun saveMessageTypeForPause(isPaused: Boolean) {
        // pausing night motion notifications pauses sleep notifications as well
        if (mPanelDetail!!.newMessageType == MessageType.NightMotionMessage) {
            val otherMeessageType = MessageType.SleepMessage
            val otherMsgConfig: CommonMessageConfig =
                sharedSettings.getMassageConfig(otherMeessageType) ?: throw java.lang.IllegalArgumentException("Wrong type for $otherMeessageType")

            otherMsgConfig._setShouldSendNotification(!isPaused)
        }

        val msgConfig: CommonMessageConfig =
            sharedSettings.getMassageConfig(mPanelDetail!!.newMessageType!!) ?: throw java.lang.IllegalArgumentException(
                "Wrong type for ${mPanelDetail!!.newMessageType}"
            )
        msgConfig._setShouldSendNotification(!isPaused)
    }
    /**
     * Reads the current flag twice, once for the icon and once for mIsPaused, and starts observing
     * the subscription level bound to viewLifecycleOwner. The click listener is attached only in
     * subscriptionChanged, so the button does nothing until the LiveData delivers a level.
     */
    private fun setupButtonsUi() {
        // Panels without a message type, such as Information, have nothing to pause.
        if (mPanelDetail!!.newMessageType == null) return
        repSubscriptionInfo.combinedSubscriptionLevelLiveData.observe(
            viewLifecycleOwner,
            subscriptionObserver
        )
        val msgConfig = sharedSettings.getMassageConfig(mPanelDetail!!.newMessageType!!)
                ?: throw java.lang.IllegalArgumentException("Wrong type for ${mPanelDetail!!.newMessageType!!}")

        setPauseButtonImage(!msgConfig._getShouldSendNotification())

        val msgType = mPanelDetail!!.newMessageType!!
        mIsPaused = !(sharedSettings.getMassageConfig(msgType)
            ?: throw java.lang.IllegalArgumentException("Wrong type for $msgType"))._getShouldSendNotification()
    }

    // One instance, so removeObserver removes the observer that observe added.
    private val subscriptionObserver = Observer<SubscriptionLevel>(::subscriptionChanged)

    /**
     * Each emitted level replaces the click listener, which captures whether the panel is blocked
     * for that level, and dims the button to half opacity when it is blocked.
     */
    fun subscriptionChanged(it: SubscriptionLevel) {
        val noSubscription = isSubscriptionFree(it)

        mStopImageView!!.setOnClickListener { setupPauseButtonListener(noSubscription) } // <- set wanted listener on item
        setupNotificationButtonBackground(noSubscription)
    }

    private fun setupNotificationButtonBackground(isFree: Boolean) {
        mStopImageView?.alpha = if (isFree) 0.5f else 1.0f
    }

    /**
     * Blocked for a null level or membership_free on any panel. On the Environment panel only, it
     * is also blocked for any level that compares lower than membership_gold. Example: a level
     * between free and gold gives false on the Stress panel and true on the Environment panel.
     */
    private fun isSubscriptionFree(subscriptionLevel: SubscriptionLevel?): Boolean {
        val noSubscription =
            (subscriptionLevel == null || subscriptionLevel == SubscriptionLevel.membership_free
                    || (subscriptionLevel < SubscriptionLevel.membership_gold &&
                    mPanelDetail!!.contentViewClass == EnvironmentDetailsView::class
                    ))
        return noSubscription
    }

    /**
     * When blocked, it only shows a notice that cannot be cancelled: the gold-only text for
     * Environment, the general subscribers text otherwise. When allowed, a paused panel resumes at
     * once without asking, while pausing asks for confirmation first. Either way, mIsPaused, the
     * icon and the config are updated and the dialog closes, which saves the settings.
     */
    private fun setupPauseButtonListener(disabled: Boolean) {
        if (disabled) {
            if (mPanelDetail!!.contentViewClass == EnvironmentDetailsView::class) {
                mAlertDialog =
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.only_for_gold_subscribers_title)
                        .setMessage(R.string.push_notification_for_gold_available_text)
                        .setPositiveButton(
                            context?.getString(R.string.ok)
                        ) { dialog, which ->
                            dialog.dismiss()
                            mAlertDialog = null
                        }
                        .setCancelable(false)
                        .show()
            } else {
                mAlertDialog =
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.only_for_subscribers_title)
                        .setMessage(R.string.push_notification_are_available_text)
                        .setPositiveButton(
                            context?.getString(R.string.ok)
                        ) { dialog, which ->
                            dialog.dismiss()
                            mAlertDialog = null
                        }
                        .setCancelable(false)
                        .show()
            }
        } else {
            if (mIsPaused) {
                mIsPaused = false

                setPauseButtonImage(mIsPaused)
                saveMessageTypeForPause(mIsPaused)

                dismiss()
            } else {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.pause_alert_title)
                    .setMessage(R.string.pause_alert_text)
                    .setPositiveButton(
                        requireContext().getString(
                            R.string.pause_alert_pause_text
                        )
                    ) { _, _ ->
                        mIsPaused = true

                        setPauseButtonImage(mIsPaused)
                        saveMessageTypeForPause(mIsPaused)

                        dismiss()
                    }
                    .setNegativeButton(
                        requireContext().getString(R.string.cancel)
                    ) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * The content view goes into the details_content frame of the inflated layout.
     */
    private fun setPanelSpecificFrame(dialogView: View, contentView: View) {
        val frame: FrameLayout = dialogView.findViewById(R.id.details_content)
        frame.addView(contentView)
    }

    private fun setPanelDetailsPopupTitle(title: String) {
        binding.popupTitle.text = title
    }

    /**
     * Asks before closing only for a live, non-Normal message on a panel with a repository, which
     * in panelDetailMap is only Fall. Yes stores the current time as the last dismissed time in
     * that repository; No closes without storing it. Example: a live Emergency fall alert asks,
     * while a historic or Normal fall message closes at once.
     */
    private fun setCloseDialogAction(view: View) {
        val closeButton = view.findViewById<MaterialButton>(R.id.popup_close)
        if (closeButton != null) {
            closeButton.setOnClickListener {
                if (mPanelDetail!!.baseRepository != null && mImportance != Importance.Normal && mHistoricMessage == null) {
                    AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.dismiss_critical_alert_title)
                        .setMessage(R.string.dismiss_critical_alert_message)
                        .setPositiveButton(
                            requireContext().getString(R.string.confirm_dialog_yes)
                        ) { _, _ ->
                            mPanelDetail!!.baseRepository!!.saveLastMessageDismissedTime(LocalDateTime.now())

                            dismiss()
                        }
                        .setNegativeButton(
                            requireContext().getString(R.string.confirm_dialog_no)
                        ) { _, _ ->
                            dismiss()
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * Persists the shared settings, including any pause change just made, and closes an open
     * subscription notice so it does not outlive this dialog. It then clears the shared
     * currentDialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        appLogger.d(getLOG_TAG(this), "GetShared: onDismiss of PanelSpecificDetail - saving")
        sharedSettings.ensureSharedSettingsAreSaved(backendHelper)
        if (mAlertDialog != null) {
            mAlertDialog!!.dismiss()
        }
        currentDialog = null
    }

    /**
     * Importance values other than Normal, Warning and Emergency keep the layout's own background.
     */
    private fun setTitleBackground(messageImportance: Importance) {
        val titleLayout = binding.titleFrame
        when (messageImportance) {
            Importance.Normal -> titleLayout.setBackgroundColor(requireContext().getColor(R.color.colorPrimary))
            Importance.Warning -> titleLayout.setBackgroundColor(requireContext().getColor(R.color.panel_title_warning))
            Importance.Emergency -> titleLayout.setBackgroundColor(
                requireContext().getColor(
                    R.color.panel_title_emergency
                )
            )
            else -> {}
        }
    }

    private fun getScreenHeight(): Int {
        return requireContext().resources.displayMetrics.heightPixels
    }

    private fun getScreenWidth(): Int {
        return requireContext().resources.displayMetrics.widthPixels
    }

    /**
     * Pixels divided by density, truncated: for example, 1920 px at density 3.0 gives 640.
     */
    private fun getScreenHeightInPercents(): Int {  // screen height in dp
        val dm = requireContext().resources.displayMetrics
        return (dm.heightPixels / dm.density).toInt()
    }

    /**
     * Returns (width, height) in pixels for Window.setLayout. Small is 70% of the pixel height,
     * Medium to XLarge come from dimension resources cut to whole pixels, XXLarge is the dp height
     * times 2.2, and FullScreen is MATCH_PARENT. Example with 1920 px at density 3.0: Small gives
     * 1344 and XXLarge gives 640 * 2.2 = 1408.
     */
    private fun setDialogHeight(dialogSize: DetailsDialogSize): Pair<Int, Int> {
        val screenWidth = getScreenWidth()
        val screenHeight = getScreenHeight()
        val density = getScreenHeightInPercents()

        val pixel = when (dialogSize) {
            DetailsDialogSize.Small -> screenHeight * 70 / 100
            DetailsDialogSize.Medium -> requireContext().resources.getDimension(R.dimen.details_height_medium)
                .toInt()
            DetailsDialogSize.Large -> requireContext().resources.getDimension(R.dimen.details_height_large)
                .toInt()
            DetailsDialogSize.XLarge -> requireContext().resources.getDimension(R.dimen.details_height_xlarge)
                .toInt()
            DetailsDialogSize.XXLarge -> (density * 2.2).toInt()
            DetailsDialogSize.FullScreen -> {
                appLogger.i(getLOG_TAG(this), "Details Popup in fullscreen mode")
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        return Pair(screenWidth, pixel)
    }

    companion object {
        /**
         * Shared by all instances; it points at the details dialog shown most recently so that the
         * next one can close it.
         */
        var currentDialog: DialogFragment? = null

        /**
         * Dismisses the tracked dialog unless it is detached, and clears the reference in both
         * cases.
         */
        fun closeLastDialog() {
            if (currentDialog != null && !currentDialog!!.isDetached) currentDialog!!.dismiss()
            currentDialog = null
        }

        /**
         * Bundle keys used by saveState and loadState.
         */
        private const val importanceKey = "importance"
        private const val pauseKey = "paused"
        private const val snoozedKey = "snoozed"
        private const val panelTypeKey = "panelType"

        /**
         * Enums are stored with toString and read back with valueOf, which expects the constant's
         * name.
         */
        fun saveState(outState: Bundle, dialog: PanelSpecificDetailsDialog) {
            outState.putString(importanceKey, dialog.mImportance.toString())
            outState.putBoolean(pauseKey, dialog.mIsPaused)
            outState.putBoolean(snoozedKey, dialog.mIsSnoozed)
            outState.putString(panelTypeKey, dialog.mPanelType.toString())
        }

        /**
         * Does nothing when no panel type was saved. Otherwise the importance key must be present,
         * because its value is unwrapped with !!. mPanelDetail is looked up in this instance's own
         * panelDetailMap, so the titles are computed again rather than restored.
         */
        fun loadState(
            state: Bundle,
            dialog: PanelSpecificDetailsDialog
        )
        {
            val panelTypeStr = state.getString(panelTypeKey)
            if (panelTypeStr != null) {
                dialog.mPanelType = StatusPanelType.valueOf(panelTypeStr)

                val importanceStr = state.getString(importanceKey)
                dialog.mImportance = Importance.valueOf(importanceStr!!)
                dialog.mIsPaused = state.getBoolean(pauseKey)
                dialog.mIsSnoozed = state.getBoolean(snoozedKey)
                dialog.mPanelDetail = dialog.panelDetailMap[dialog.mPanelType!!]!!
            }
            // only values are restored here; the UI is set up later in onViewCreated()
        }
    }
}

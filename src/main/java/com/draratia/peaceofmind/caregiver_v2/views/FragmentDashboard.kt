/*
 * Shows the caregiver dashboard of status panels and, when opened from a push notification, jumps
 * to the detail view for that notification's message type. newInstance stores the notification
 * bundle as the fragment's arguments, and onResume reads and removes its "messageType" entry. A
 * chat type becomes an EventBus event, and any other type goes through
 * ViewHolder.getPanelForMessageType to a panel. The ViewHolder exists only from onViewCreated to
 * onDestroyView and wires the banner and the pull-to-refresh gesture. Shared settings are checked
 * through ensureSharedSettingsAreSaved on resume and on detach.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.utils.PushNotificationHelper
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.sharedlibrary.communication.SharedMessageDefinitions
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver.ToPatientMessagePullToRefresh
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.isFinishingOrDestroyed
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FragmentDashboard : BaseFragment("Dashboard") {

    /**
     * Looks up each panel once from the inflated dashboard layout. The properties are non-null, so
     * a layout missing one of these ids fails while the holder is being built rather than later.
     */
    class ViewHolder(view: View) {
        val mDevicePanel: ViewStatusPanel = view.findViewById(R.id.dash_battery_panel)
        val mWornPanel: ViewStatusPanel = view.findViewById(R.id.dash_wear_panel)
        val mPatientActivityPanel: ViewStatusPanel = view.findViewById(R.id.dash_patient_activity)
        val mFallPanel: ViewStatusPanel = view.findViewById(R.id.dash_fall_panel)
        val mEnvironmentPanel: ViewStatusPanel = view.findViewById(R.id.dash_environment_panel)
        val mMapPanel: ViewStatusPanel = view.findViewById(R.id.dash_map)
        val mFitnessPanel: ViewStatusPanel = view.findViewById(R.id.dash_fitness_panel)
        val mSleepQualityPanel: ViewStatusPanel = view.findViewById(R.id.dash_sleep_quality_panel)
        val mStressPanel: ViewStatusPanel = view.findViewById(R.id.dash_stress_panel)
        val mDoubleBanner: DoubleBanner = view.findViewById(R.id.dash_double_banner)
        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_dashboard)

        fun getPanelForMessageType(messageType: String): ViewStatusPanel {
            // The connectivity pushes carry no MessageType constant name; they open the device
            // panel. Any other name must be a MessageType constant, or valueOf throws
            // IllegalArgumentException. A constant with no branch here throws
            // IllegalStateException. Several message types share one panel.
            if (messageType == SharedMessageDefinitions.CONNECTED_MESSAGE ||
                messageType == SharedMessageDefinitions.DISCONNECTED_MESSAGE) return mDevicePanel
            // For example, "InactivityMessage" and "ActivityMessage" both resolve to
            // mPatientActivityPanel, while "FallMessage" resolves to mFallPanel.
            return when (MessageType.valueOf(messageType)) {
                MessageType.WornMessage -> mWornPanel
                MessageType.GPSMessage -> mMapPanel
                MessageType.ActivityMessage -> mPatientActivityPanel
                MessageType.InactivityMessage -> mPatientActivityPanel
                MessageType.FallMessage -> mFallPanel
                MessageType.LocationChangeMessage -> mMapPanel
                MessageType.EnvironmentMessage -> mEnvironmentPanel
                MessageType.SleepMessage -> mSleepQualityPanel
                MessageType.NightMotionMessage -> mSleepQualityPanel
                MessageType.BeaconMessage -> mEnvironmentPanel
                MessageType.BatteryMessage -> mDevicePanel
                MessageType.NetworkStatusMessage -> mDevicePanel
                MessageType.WeatherMessage -> mEnvironmentPanel
                MessageType.ExtremeWeatherMessage -> mEnvironmentPanel
                MessageType.StressMessage -> mStressPanel
                MessageType.FitnessMessage -> mFitnessPanel
                else -> throw IllegalStateException("Message type [$messageType] not covered by when")
            }
        }
    }


    private val appLogger: AppLogger by inject()
    /**
     * Non-null only while the view exists, between onViewCreated and onDestroyView.
     */
    private var mViewHolder: ViewHolder? = null

    private val backendHelper: BackendHelper by inject()
    private val eventBus: EventBus by inject()
    private val pushNotificationHelper: PushNotificationHelper by inject()
    private val sharedSetting: SharedSettings by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Publishes this fragment's view-lifecycle LiveData through the companion field so other
        // code can observe it. The LiveData object already exists at onCreate, before any view is
        // created.
        lifecycleOwnerLiveData = viewLifecycleOwnerLiveData
    }

    /**
     * Called right before the fragment is no longer in use.
     */
    override fun onDestroy() {
        super.onDestroy()
        appLogger.d(LOG_TAG, "LFCY: on destroy srt to null")
        // Clears the shared field only if it still refers to this instance's LiveData. A newer
        // dashboard that overwrote it in its own onCreate therefore keeps its value.
        if (lifecycleOwnerLiveData == viewLifecycleOwnerLiveData) {
            lifecycleOwnerLiveData = null
        }
    }

    /**
     * Called to create the view for the fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    /**
     * Called immediately after onCreateView has returned, and fragment's view hierarchy has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewHolder = ViewHolder(view).also {
            // The banner follows the view lifecycle rather than the fragment's, so it stops with
            // this view. onDestroyView removes this observer.
            viewLifecycleOwner.lifecycle.addObserver(it.mDoubleBanner)
            it.swipeRefreshLayout.setOnRefreshListener {
                backendHelper.sendMessageToPatient(ToPatientMessagePullToRefresh())
                // The spinner is hidden as soon as the message is sent and does not wait for any
                // reply from the patient side.
                it.swipeRefreshLayout.isRefreshing = false
            }
        }

        appLogger.v(LOG_TAG, "Dashboard debug " + this.javaClass.name + " posting update views update views")

        // Runs on every view creation, so the check repeats each time the dashboard view is
        // rebuilt.
        pushNotificationHelper.showDialogIfNotificationsDisabled(requireActivity())

    }

    /**
     * Called when the view previously created by onCreateView has been detached from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewHolder?.let {
            // Mirrors the setup in onViewCreated so the old view's banner and listener are not
            // kept by this fragment.
            viewLifecycleOwner.lifecycle.removeObserver(it.mDoubleBanner)
            it.swipeRefreshLayout.setOnRefreshListener(null)
        }
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle = null
        mViewHolder = null
    }


    override fun onResume() {
        super.onResume()

        checkAndShowPanelIfNeeded()

        showLastUpdateTime(activity)

        sharedSetting.ensureSharedSettingsAreSaved(backendHelper)
    }

    private fun checkAndShowPanelIfNeeded() {
        val bundleMessageType = arguments?.getString("messageType")
        // Removing the key makes a notification act once. A later onResume, such as returning from
        // the opened detail view, finds null and does nothing.
        arguments?.remove("messageType")
        appLogger.d(LOG_TAG, "Received in bundle $bundleMessageType")
        when (bundleMessageType) {
            // Covers a normal launch with no bundle, a bundle without the key, and an empty type
            // string.
            null, "" -> return // Nothing to do here.
            "chatMessage" -> {
                // Chat notifications are handed to MainActivity through the EventBus instead of
                // opening a dashboard panel.
                eventBus.post(MainActivity.EventNewChatNotificationClicked())
                appLogger.d(LOG_TAG, "SBDM: redirect to chat fragment from push notification touch")
            }
            else -> {
                appLogger.d(LOG_TAG, "Received in bundle Open DetailsView from notifications")
                openDetailsViewFromNotification(bundleMessageType)
            }
        }

    }


    private fun openDetailsViewFromNotification(notificationMessageType: String?) {
        appLogger.d(LOG_TAG, "Received in bundle : Notification type is " + notificationMessageType)
        if (notificationMessageType == null) {
            return
        }

        // The !! assumes onResume runs after onViewCreated has set the holder. A type string that
        // is not handled by getPanelForMessageType throws here.
        val panelForMessageType = mViewHolder!!.getPanelForMessageType(notificationMessageType)
        panelForMessageType.openSpecificDetail()
        appLogger.d(LOG_TAG, "Received in bundle : panel type =  $panelForMessageType")
    }


    override fun onDetach() {
        super.onDetach()
        // activity can be null here.
        if (activity != null) {
            // Skips the save while the activity is finishing or destroyed.
            if (!requireActivity().isFinishingOrDestroyed()) {
                appLogger.d(LOG_TAG, "GetShared: saveSharedSettings")
                sharedSetting.ensureSharedSettingsAreSaved(backendHelper)
            }
        }
    }


    companion object : KoinComponent{

        /**
         * Static, so it is shared by every dashboard instance and outlives any single fragment;
         * onCreate sets it and onDestroy clears it.
         */
        var lifecycleOwnerLiveData: LiveData<LifecycleOwner>? = null

        private val appLogger: AppLogger by inject()

        /**
         * A null bundle leaves the fragment without arguments, so checkAndShowPanelIfNeeded
         * returns at once. A bundle with "messageType" set to "FallMessage" opens the fall panel's
         * detail on the first resume.
         */
        fun newInstance(messageTypeBundle: Bundle?): FragmentDashboard {
            val fragment = FragmentDashboard()
            fragment.arguments = messageTypeBundle
            appLogger.d(LOG_TAG, "Fragment dashboard arguments  = " + fragment.getArguments()?.getString("messageType"))
            return fragment
        }
    }

}

/*
 * Serves as the caregiver's main screen once a user is signed in and paired. onCreate sends
 * signed-out or unpaired users elsewhere and may switch to an update screen. Otherwise it builds
 * the bottom-navigation layout, covers it with a timed loading screen, and starts chat setup and
 * subscription loading in coroutines. Tabs are switched through a NavHostFragment controller that
 * pops back toward the dashboard before pushing another destination. EventBus events, LiveData
 * observers and SendBird callbacks drive the chat badge, the loading screen, the action-bar title
 * and the update redirect. onDestroy unregisters from the bus and tears down repositories, caches
 * and billing in a fixed sequence.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.menu.MenuBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.caregiver_v2.repository.SendBirdChatRepository
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.UpdateUtils
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PanelSpecificDetailsDialog
import com.draratia.peaceofmind.caregiver_v2.views.AboutDialogFragment
import com.draratia.peaceofmind.caregiver_v2.views.SubscriptionsFragmentDialog
import com.draratia.peaceofmind.sharedlibrary.login.FirebaseUIManager
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import com.draratia.peaceofmind.sharedlibrary.utils.SharedViews
import com.draratia.peaceofmind.sharedlibrary.utils.getBuildVersionString
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast
import com.draratia.peaceofmind.sharedlibrary.views.ProgressSpinner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.sendbird.android.SendBird
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime

/*

This activity:

    - Redirects to login when no user is signed in
    - Switches between the main sections via the bottom navigation panel
    - Shows a loading screen on start

Bottom navigation is controlled via mOnNavigationItemSelectedListener

 */

class MainActivity : ActivityBase() {

    /**
     * Cached support action bar, assigned in initialSetupUI. The loading screen hides it, and
     * hideLoadingScreen shows it again with the dashboard title.
     */
    private var actionBar : ActionBar? = null

    /**
     * Assigned in initialSetupUI, so it may only be read after the layout is set.
     * hideLoadingScreen fades it out and finally sets it GONE.
     */
    private lateinit var loadingScreen: ConstraintLayout
    /**
     * Timer job for the loading screen. It is non-null from showLoadingScreen until
     * eventMessagesAvailable cancels it and nulls it. Its completion handler hides the loading
     * screen whether the job finished or was cancelled.
     */
    private var loadingScreenStateJob: Job? = null
    /**
     * Shared spinner, shown while a subscription change is pending or while the chat tab is being
     * prepared from the navigation listener.
     */
    val mProgressSpinner = ProgressSpinner()

    private val userInfo: RepUserInfo by inject()

    private val repConnectivityState: ConnectivityStateRepository by inject()

    private val pmRemoteConfig: PMRemoteConfig by inject()

    private val repPartialPairingRecords: RepPartialPairingRecords by inject()

    private val updateUtils: UpdateUtils by inject()

    private val firebaseUIManager: FirebaseUIManager by inject()

    private val eventBus: EventBus by inject()

    private val billingManager: BillingManager by inject()

    internal val sharedSetting: SharedSettings by inject()

    private val emailUtils: EmailUtils by inject()

    internal val sendBirdHelper: SendBirdChatRepository by inject()

    /**
     * Resolved on first use, which must come after setContentView. The NavHostFragment lives in
     * R.id.main_fragment_container of activity_main; before the layout is set the lookup returns
     * null and the cast throws.
     */
    private val navHostController by lazy {
        val nestedNavHostFragment = supportFragmentManager
            .findFragmentById(R.id.main_fragment_container) as NavHostFragment
        return@lazy nestedNavHostFragment.navController
    }

    /**
     * Set when an update is found while the activity is not resumed. onResume consumes the flag
     * once and clears it.
     */
    private var mGoToUpdatesOnResume = false

    // ============================================================================== INITIALIZATION ==============================================================================

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        appLogger.i(getLOG_TAG(this), "Proceed: Main activity onCreate")

        // Registered before the early returns below, so every path out of onCreate leaves the
        // activity subscribed. The guarded unregister in cleanup covers all of those paths.
        eventBus.register(this)

        repositoryManager.initialize()

        // Missing extras become an empty Bundle, so startLogin can always copy them into the login
        // intent. On this path finish() is called inside onCreate, so Android goes straight to
        // onDestroy without onStart or onResume.
        if (redirectToLoginIfNeeded(intent.extras ?: Bundle())) {
            return
        }

        // An unpaired caregiver is handed to justUnpaired, and the rest of the setup, including
        // the layout, is skipped.
        if (!repPairingInfoCaregiver.isPaired) {
            appLogger.d(getLOG_TAG(this), "PAIR_STATE:2 PAIR_STATE: MainActivity and not paired")

            justUnpaired()
            return
        }

        appLogger.v(getLOG_TAG(this), "Main activity paired")

        // A true result means the update screen was started; the layout and background work below
        // are then never set up.
        if (checkForUpdates(intent.extras)) {
            return
        }

        // Task: background tasks
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher inside lifecycleScope, so chat user setup is cancelled
                // if the activity is destroyed first.
                InitSendBirdUserCoroutine(this@MainActivity).run()
            }
        }

        // Passing true when a saved state exists lets the navigation controller keep its restored
        // back stack instead of being reset to the dashboard.
        initialSetupUI(savedInstanceState != null)

        if (savedInstanceState == null) {
            // On a fresh start initialSetupUI has already navigated to the dashboard without
            // arguments. This second call pops that entry and navigates again with the launch
            // extras, so the dashboard receives values such as a push messageType.
            displayDashboardTab(intent.extras)
        }

        // Task: subscription work in the background, then continue on the main thread
        CaregiverApplication.instance.applicationScope.launch {
            withContext(Dispatchers.IO) {
                // Load the subscription info in the background
                with(LoadSharedSettingCoroutine(this@MainActivity)) { run() }
            }

            withContext(Dispatchers.Main) {
                startOtherThings(this)
            }
        }

        // Reached only by signed-in, paired users who were not sent to the update screen.
        FirebaseAnalytics.getInstance(this)
            .setUserId(mUserRepository.getFirebaseId())
    }

    /**
     * Returns straight away when billing is unsupported. Otherwise it asks the billing manager to
     * bring the Firestore subscription record up to date. An IllegalStateException is shown to the
     * user as a billing alert, logged and sent to Crashlytics; any other exception propagates to
     * the caller.
     */
    internal suspend fun ensureSubscriptionRecord() {

        if (!billingManager.getMBillingSupported()) {
            return
        }

        try {
            val didUpdate = billingManager.updateFirestoreRecordIfNeeded()
            appLogger.d(getLOG_TAG(this), "UPDATE_SU: updateFirestoreRecordIfNeeded returned $didUpdate")
        } catch (ex: IllegalStateException) {

            // A null message becomes an empty string, so the alert always gets text.
            billingManager.showBillingNotSupportedAlert(this, ex.localizedMessage ?: "")

            // There was an error fetching subscription information for a user account or record.
            appLogger.e(getLOG_TAG(this), "SUBINFO: Error checking subscription info ${ex.localizedMessage}")

            Firebase.crashlytics.recordException(ex)
        }
    }

    /**
     * Returns true after starting login when no user is signed in. Callers must stop their own
     * work on true, since this activity is already finishing.
     */
    private fun redirectToLoginIfNeeded(extras: Bundle): Boolean {
        if (!mUserRepository.isSignedIn()) {
            appLogger.d(getLOG_TAG(this), "Proceed: MainActivity started without a logged in user, go back to login activity")

            startLogin(extras)

            return true
        }

        return false
    }

    /**
     * Returns true only when the update activity was started. Example: with null extras the safe
     * call yields null, and null == true is false, so the regular check runs. Extras with
     * noRegularUpdateCheck set to true skip the check and return false.
     */
    private fun checkForUpdates(extras: Bundle?): Boolean {
        // Pull out the bundle here so we can check against it.
        if (extras?.getBoolean(BUNDLE_KEY_NO_REGULAR_UPDATE_CHECK, false) == true) {
            appLogger.d(getLOG_TAG(this), "Calling activity requested no update check")
        } else {
            // Check whether there is an update available
            if (updatesAvailable()) {
                appLogger.i(getLOG_TAG(this), "There is an update. Notify the user about it")
                UpdateActivity.switchToUpdateActivity(this)
                return true
            }
        }

        return false
    }


    // ============================================================================== FUNCTIONS ==============================================================================

    /**
     * Starts observing pairing, pending subscription, partial pairing and subscription level changes.
     */
    internal fun addObservers() {
        // PAIR_STATE:2 Handle pairing changes
        appLogger.d(getLOG_TAG(this), "PAIR_STATE:2 Start observing repPairingInfoCaregiver")
        // This observer and the ones below are bound to this activity's lifecycle and are removed
        // automatically on destroy. A null record starts AddObserversIoCoroutine, while a non-null
        // one refreshes the chat badge.
        repPairingInfoCaregiver.pairingRecordLiveData.observe(this) { pairingRecord ->
            appLogger.d(getLOG_TAG(this), "PAIR_STATE:2 Pairing record changed to $pairingRecord, paired:${pairingRecord?.isPaired()} while repPartialPairingInfo count is :${repPartialPairingRecords.partialPairingRecordLiveData.value?.size}")

            pairingRecordChanged(pairingRecord)

            if (pairingRecord == null) {
                lifecycleScope.launch {
                    AddObserversIoCoroutine(this@MainActivity).run()
                }
            }
            else {
                // Set the badge on the chat section
                addBadgesToChatTab()
            }
        }

        // Show a spinner while a purchase is being finalized
        repSubscriptionInfo.hasPendingSubscriptionChange.observe(this) { hasPendingTransaction ->
            if (hasPendingTransaction) {
                mProgressSpinner.showProgressSpinner(this, getString(R.string.finalizing_purchase))
            } else {
                mProgressSpinner.hideProgressSpinner()
            }

        }

        // Watch for new partial pairing records
        repPartialPairingRecords.partialPairingRecordLiveData.observe(this) { partialPairingRecords ->
            // TODO: Format this
            appLogger.d(getLOG_TAG(this), "PAIR_STATE:2 Partial pairing record changed to " +
                    "$partialPairingRecords, size:${partialPairingRecords?.size} while repPairingInfo.isPaired:${repPairingInfoCaregiver.isPaired}")

            // A new partial pairing request sends the user back to the pairing activity
            if (repPartialPairingRecords.hasANewRecrd()) {
                // PairingActivity is started on top without finishing this activity, so leaving
                // the pairing screen returns here with its state intact.
                appLogger.d(
                    getLOG_TAG(this),
                    "ddd: New partial pairing request detected, go back to Pairing activity to show partialPairingFrame"
                )
                showPairingsActivity()
            }
        }

        // Null levels are ignored, keeping the previous title. The complimentary string is
        // appended only for a forced level, after the formatted level title.
        repSubscriptionInfo.combinedSubscriptionLevelLiveData.observe(this) { subscriptionLevel ->
            if (subscriptionLevel != null) {
                var actionBarTitle = getString(R.string.main_support_action_bar_title, subscriptionLevel.getUserString())
                if (repSubscriptionInfo.isForcedSubscriptionLevel()) {
                    actionBarTitle += getString(R.string.main_support_action_bar_complimentary)
                }
                supportActionBar?.title = actionBarTitle
            }
        }
    }

    private fun showPairingsActivity() {
        startActivity(Intent(this, PairingActivity::class.java))
    }

    private fun updatesAvailable(): Boolean {
        return updateUtils.isThereAnUpdate()
    }

    /**
     * Must run before any use of loadingScreen, navbar or navHostController, since it sets the
     * content view and assigns the lateinit fields. The loading screen is shown last, so it covers
     * the freshly built navigation UI.
     */
    private fun initialSetupUI(restoringState: Boolean) {
        setContentView(R.layout.activity_main)

        loadingScreen = findViewById(R.id.loading_frame)
        navbar = findViewById(R.id.main_navigation)
        actionBar = supportActionBar

        // Start on the dashboard, unless the navigation state is being restored
        if (!restoringState) {
            displayDashboardTab(null)
        }

        navbar.setOnItemSelectedListener(mOnNavigationItemSelectedListener)
        // With a reselect listener set, a second tap on the current tab goes here instead of to
        // the item-selected listener, so the tab is not rebuilt.
        navbar.setOnItemReselectedListener {
            // Reselecting a tab does nothing
        }

        showLoadingScreen()
    }

    // Disconnects from SendBird and then connects again with the current user
    internal suspend fun initSendBirdUser() {

        // Waits for the SendBird disconnect callback before reconnecting. Any exception in this
        // try block, including one raised by the first connectToSendBird, leads to exactly one
        // more connect attempt from the catch block. An exception from that second attempt
        // propagates.
        try {
            // Wait for the caregiver to disconnect
            suspendCoroutine { cont ->
                SendBird.disconnect {
                    appLogger.d(getLOG_TAG(this), "SBDM: current user disconnected from server!!!")
                    cont.resume(Unit)
                }
            }

            // Now connect them back
            connectToSendBird()

        } catch (exc: Exception) {
            appLogger.w(getLOG_TAG(this), "SBDM: Exception was thrown while trying to disconnect from SendBird: $exc")
            // TODO: firebase recording!!!

            // Connect even if disconnecting failed
            connectToSendBird()
        }
    }

    /**
     * The SendBird user held by the repository is cleared first. The coroutine then stays
     * suspended until ConnectToSendBirdHandler resumes cont; if it never does, the caller never
     * continues. The connect id is the account email prefixed with "Cg: ".
     */
    private suspend fun connectToSendBird() {
        // Ensure the SendBird user is reset.
        sendBirdHelper.setSBUser(null)

        // Wait for the user to connect
        suspendCoroutine { cont ->
            SendBird.connect("Cg: ${userInfo.getEmail()}", ConnectToSendBirdHandler(this, cont))
        }
    }

    internal fun showSendBirdErrorDialog() {
        // Non-cancelable, so the user must acknowledge the chat connection failure with OK.
        AlertDialog.Builder(this)
            .setMessage(R.string.error_connecting_chat_message)
            .setTitle(R.string.error_connecting_chat_title)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Returns true only when chat is set up and the chat destination was pushed above the
     * dashboard. Otherwise a short toast asks the user to try again and false is returned.
     */
    internal fun displayChatTab(): Boolean {

        return if (sendBirdHelper.isChatSetupProperly()) {
            popUpBackStackToHome()
            navHostController.navigate(R.id.NavFragmentChat)
            true
        }
        else {
            val warningMessage = getString(R.string.try_again_chat_warning)
            makeToast(this, warningMessage, Toast.LENGTH_SHORT)
            false
        }
    }

    /**
     * Pops only the current top entry before navigating, unlike the other tabs, which pop back to
     * the dashboard. A non-null bundle becomes the dashboard's arguments.
     */
    private fun displayDashboardTab(bundle: Bundle?) {
        appLogger.d(getLOG_TAG(this), "displayDashboardTab with messageType:  ${bundle?.getString(BUNDLE_KEY_MESSAGE_TYPE)}")

        // Always go to the Dashboard if this function is ever called
        navHostController.popBackStack()
        navHostController.navigate(R.id.NavFragmentDashboard, bundle)
    }

    private fun displaySettingsTab() {
        popUpBackStackToHome()
        navHostController.navigate(R.id.NavFragmentPreferences)
    }

    private fun displayHistoryTab() {

        popUpBackStackToHome()
        navHostController.navigate(R.id.NavFragmentHistory)
    }

    /**
     * Pops every entry above the dashboard while keeping the dashboard itself (inclusive false).
     * Example: with dashboard then history on the stack, opening settings pops history and pushes
     * settings, so back always lands on the dashboard.
     */
    private fun popUpBackStackToHome() {
        // Pop back to the dashboard, keeping it on the stack
        navHostController.popBackStack(R.id.NavFragmentDashboard, false)
    }

    internal fun showNeedPairingWarningAlert(){
        // Non-cancelable; only the OK button dismisses it.
        val dialog = AlertDialog.Builder(this)
            .setMessage(R.string.need_activate_patient_message)
            .setTitle(R.string.need_activate_patient)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog: DialogInterface, _ ->
                // Dialog dismiss button pressed
                dialog.dismiss()
            }

        dialog.show()
    }

    /**
     * Handles intents delivered to the existing instance, such as a tapped notification. A
     * messageType of "chatMessage" opens chat, closes any open panel detail dialog and selects the
     * chat item so the bar matches the shown tab. Any other non-null extras are passed to the
     * dashboard as its arguments.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Start the chat tab wth this intent.
        val pushActionExtras = intent.extras
        appLogger.d(getLOG_TAG(this), "SBDM: intent extras value = $pushActionExtras")

        if (pushActionExtras != null) {
            if (pushActionExtras.getString(BUNDLE_KEY_MESSAGE_TYPE) == "chatMessage") {
                displayChatTab()
                // chat clicked so kill the dialog
                PanelSpecificDetailsDialog.closeLastDialog()
                navbar.selectedItemId = R.id.navigation_chat
            } else {
                displayDashboardTab(pushActionExtras)
            }
        } else {
            appLogger.d(getLOG_TAG(this), "Extras was null in onNewIntent")
        }
    }

    override fun onResume() {
        super.onResume()

        appLogger.d(getLOG_TAG(this), "Lifecycle: onResume")

        // Fade in the fragment container
        findViewById<FrameLayout?>(R.id.main_fragment_container)?.let { fragmentFrame ->
            fragmentFrame.alpha = 0.0f
            // The fragment container fades from transparent to opaque over 400 ms on every resume.
            // The safe call skips this when the layout has not been set.
            fragmentFrame.animate()
                .alpha(1.0f)
                .setDuration(400)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }

        // Called on every resume, so the badge follows the current channel value.
        startListeningToChatNewMassages()

        // Consumes the flag set by eventRemoteConfigUpdated while the activity was not resumed.
        // Availability is checked again, because the flag only records that an update was seen
        // earlier.
        if (mGoToUpdatesOnResume) {
            mGoToUpdatesOnResume = false

            if (updatesAvailable()) {
                appLogger.i(
                    getLOG_TAG(this),
                    "REMCFGUPDATE: There is an update onResume. Notify the user about it"
                )
                UpdateActivity.switchToUpdateActivity(this)
            }
        }
    }

    /**
     * Only raises or updates the badge; a null or zero count leaves it as it is, and
     * clearChatTabBadges is what hides it. A maxCharacterCount of 3 lets the badge show two digits
     * plus "+", so 150 unread messages appear as "99+".
     */
    internal fun addBadgesToChatTab() {
        appLogger.d(getLOG_TAG(this), "Start listening to new chat messages!!!")
        val unreadMessages = sendBirdHelper.mGroupChannel.value?.unreadMessageCount

        // Unread messages should never be null by this time. But if it is, don't crash the app
        // since this is the receive point, just ignore the update.
        if (unreadMessages != null) {
            if (unreadMessages > 0) {
                val chatTabBadge = navbar.getOrCreateBadge(R.id.navigation_chat)
                chatTabBadge.backgroundColor = getColor(R.color.appLogoColor)
                chatTabBadge.badgeTextColor = getColor(R.color.white)
                chatTabBadge.maxCharacterCount = 3
                chatTabBadge.number = unreadMessages
                chatTabBadge.isVisible = true
            }
        }
    }

    private fun startListeningToChatNewMassages() {
        // A non-null channel refreshes the badge and runs handleNewMessages in lifecycleScope, so
        // that work ends with the activity. A null channel hides the badge.
        sendBirdHelper.mGroupChannel.observe(this) { channel ->
            if (channel != null) {
                addBadgesToChatTab()

                lifecycleScope.launch {
                    handleNewMessages(channel)
                } // end lifecycleScope.launch
            } else {
                clearChatTabBadges()
            }
        }
    }

    /**
     * Deletes the channel, removes the background handler by its fixed id, then hides the badge.
     */
    internal suspend fun stopListeningToChatNewMessages() {
        sendBirdHelper.deleteChannel()

        SendBird.removeChannelHandler(CHAT_BACKGROUND_HANDLER)

        clearChatTabBadges()
    }

    private fun clearChatTabBadges() {
        // getOrCreateBadge creates a badge when none exists yet, so hiding works even before any
        // badge was shown.
        val chatTabBadge = navbar.getOrCreateBadge(R.id.navigation_chat)
        chatTabBadge.isVisible = false
    }

    override fun onPause() {
        super.onPause()

        // The channel handler registered under CHAT_BACKGROUND_HANDLER is removed whenever the
        // activity leaves the foreground.
        SendBird.removeChannelHandler(CHAT_BACKGROUND_HANDLER)

        appLogger.d(getLOG_TAG(this), "Lifecycle: onPause")
    }

    override fun onStart() {
        super.onStart()
        appLogger.d(getLOG_TAG(this), "Lifecycle: OnStart")
    }

    override fun onStop() {
        super.onStop()
        appLogger.d(getLOG_TAG(this), "Lifecycle: OnStop")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.release_menu, menu)

        // MenuBuilder is the support library's menu implementation; setOptionalIconsVisible makes
        // item icons appear in the overflow menu.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Called from onMenuOpened each time the menu opens, so the item's title and action follow the
     * current subscription. Paid users are sent to the Play Store, while free users get the
     * subscriptions dialog.
     */
    private fun setSubscriptionMenuItem(menu: Menu) {
        if (!repSubscriptionInfo.isSubscriptionFree()) {
            // Paid subscription: manage it in the Play Store
            menu.findItem(R.id.menu_manage_subscription)?.title =
                getString(R.string.manage_subscription)
            menu.findItem(R.id.menu_manage_subscription)?.setOnMenuItemClickListener {
                billingManager.goToPlayMarket()
                return@setOnMenuItemClickListener true
            }
        } else {
            menu.findItem(R.id.menu_manage_subscription)?.title =
                getString(R.string.buy_subscription_text)
            menu.findItem(R.id.menu_manage_subscription)?.setOnMenuItemClickListener {
                val fragment = SubscriptionsFragmentDialog.newInstance()
                fragment.show(supportFragmentManager, getLOG_TAG(this))
                return@setOnMenuItemClickListener true
            }
        }
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        setSubscriptionMenuItem(menu)
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_about -> {
                val fragment = AboutDialogFragment.newInstance()
                fragment.show(supportFragmentManager, getLOG_TAG(this))
            }

            R.id.menu_feedback -> {
                // The !! requires a pairing record; with none, choosing feedback throws
                // NullPointerException.
                val emailInfo = emailUtils.makeSendEmailInfo(R.string.email_feedback, repPairingInfoCaregiver.pairingRecord!!)
                SharedViews.openSupportDialog(this, emailInfo)
            }

            R.id.menu_debug -> {
                startActivity(Intent(this, DebugActivity::class.java))
                // The debug item returns true directly, while the other items fall through to the
                // superclass result.
                return true
            }

            R.id.menu_additional_info -> {
                val additionalInfoIntent = Intent(this, AdditionalInfoActivity::class.java)
                startActivity(additionalInfoIntent)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    // ============================================================================== HANDLERS ==============================================================================

    private val mOnNavigationItemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->

        var result = true
        // Returning false from this listener leaves the tapped item unselected in the bar. That
        // happens for unknown ids and for chat while its channel is still being prepared.
        when (item.itemId) {
            R.id.navigation_chat -> {

                // A null channelUrl means the chat channel is not ready yet. Preparing it is left
                // to NavigationIoCoroutine, which gets holdResult to report through.
                if (sendBirdHelper.channelUrl == null) {

                    mProgressSpinner.showProgressSpinner(
                        this,
                        getString(R.string.fui_progress_dialog_loading)
                    )

                    // Hold on to whether or not we fail, the build of the chat tab is going to
                    // take a non-zero amount of time
                    val holdResult = Ref.BooleanRef()
                    lifecycleScope.launch {
                        NavigationIoCoroutine(this@MainActivity, holdResult).run()
                    }

                    // lifecycleScope runs on Dispatchers.Main.immediate, so NavigationIoCoroutine runs
                    // here only until its first suspension and holdResult is still false. The coroutine
                    // checks the chat item itself once the chat tab shows.
                    result = holdResult.element
                } else {
                    displayChatTab()
                    appLogger.d(getLOG_TAG(this), "Switch: switch to fragmentChat lifecycle = ${lifecycle.currentState}")
                }
            }
            R.id.navigation_dashboard -> {
                displayDashboardTab(null)
                appLogger.d(getLOG_TAG(this), "Switch: switch to fragmentDashboard lifecycle = ${lifecycle.currentState}")
            }
            R.id.navigation_preferences -> {
                displaySettingsTab()
                appLogger.d(getLOG_TAG(this), "Switch: switch to fragmentPreference lifecycle = ${lifecycle.currentState}")
            }
            R.id.navigation_history -> {
                displayHistoryTab()
                appLogger.d(getLOG_TAG(this), "Switch: switch to fragmentHistory lifecycle = ${lifecycle.currentState}")
            }
            else -> {
                appLogger.d(getLOG_TAG(this), "Switch: wrong state lifecycle = ${lifecycle.currentState}")
                result = false
            }
        }

        return@OnItemSelectedListener result
    }

    private fun startLogin(bundle: Bundle) {
        // finish() before starting login keeps this activity off the back stack. The given extras,
        // such as a push payload, travel on to LoginActivity.
        finish()

        val loginActivityIntent = Intent(this, LoginActivity::class.java)
        loginActivityIntent.putExtras(bundle)
        startActivity(loginActivityIntent)
    }

    override fun onDestroy() {
        super.onDestroy()

        cleanup()
    }

    /**
     * Runs from onDestroy on every path, including the early returns in onCreate. The repository
     * manager is cleaned up first and reset near the end. In between, the bus is unregistered,
     * backend and subscription listening stop and the local cache is cleared, with billing cleaned
     * up last.
     */
    private fun cleanup() {

        appLogger.i(getLOG_TAG(this), "Lifecycle: MainActivity onDestroy")
        repositoryManager.cleanup()

        // Guarded, so unregistering happens only while this instance is actually registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }

        // Task: Repositories Cleanup.
        backendHelper.stopListeningToMessages()

        repSubscriptionInfo.stopWatchingToBackendChanges()

        // Clear the local cache
        localDataCache.clearAllData()

        repositoryManager.reset()

        billingManager.cleanup()
    }

    // ============================================================================== EVENTS ==============================================================================

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun eventMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        // If there are ever objects here then we can consider ourselves in communication
        // (i.e. immediate knowledge of what's happening) with the backend.
        if (loadingScreenStateJob != null && event.messageTypes.isNotEmpty()) {
            appLogger.d(getLOG_TAG(this), "Showing: Canceling loading screen coroutine")
            loadingScreenStateJob?.cancel()
            loadingScreenStateJob = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun eventRemoteConfigUpdated(event: PMRemoteConfig.EVRemoteConfigRefreshed) {
        // Checked on every remote config refresh. When resumed, the update screen opens now and
        // the pending flag is cleared; otherwise the flag defers it to onResume.
        if (updatesAvailable()) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                appLogger.i(
                    getLOG_TAG(this),
                    "REMCFGUPDATE: There is an remote config update. Notify the user about it as the main activity is in resumed state"
                )
                mGoToUpdatesOnResume = false
                UpdateActivity.switchToUpdateActivity(this)
            } else {
                appLogger.i(
                    getLOG_TAG(this),
                    "REMCFGUPDATE: There is an remote config update, but we are not in resumed state, but in ${lifecycle.currentState}. Notify the user about it when the main activity is in resumed state"
                )
                mGoToUpdatesOnResume = true
            }
        }
    }

    /**
     * These marker event classes carry no data. Each handler runs on the main thread in posting
     * order (MAIN_ORDERED).
     */
    class EventNewChatMessageArrived
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun eventNewChatMessageArrived (event: EventNewChatMessageArrived) {
        addBadgesToChatTab()
    }

    class EventNewChatNotificationClicked
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun eventNewChatMessageNotificationClicked (event: EventNewChatNotificationClicked) {
        displayChatTab()
    }

    class EventChatMessageMarkAsRead
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun eventChatMessagesMarkAsRead (event: EventChatMessageMarkAsRead) {
        clearChatTabBadges()
    }

    // ============================================================================== UI ==============================================================================

    private var timeLoadingScreenShown = ZonedDateTime.now(Clock.systemDefaultZone())
    internal lateinit var navbar: BottomNavigationView

    private fun showLoadingScreen() {
        // Hides the action bar and navigation bar, watches noCommunication to switch the loading
        // text, then starts the timer job. Example: if CommunicationTextTimeout were 10000, the
        // syncing text stays 11000 ms. The no-communication text then shows for 4000 ms more, and
        // the screen hides at 15000 ms unless cancelled earlier.
        appLogger.i(getLOG_TAG(this), "Show the loading screen")

        actionBar?.hide()
        navbar.visibility = View.GONE

        timeLoadingScreenShown = ZonedDateTime.now(Clock.systemDefaultZone())

        // Watch for the repConnectivityState no communication and if it goes true
        // then make sure the loading screen registers as such
        repConnectivityState.noCommunication.observe(this, noCommunicationsObserver)

        // TODO: make a wrapper for companion objects with Koin injection
        loadingScreenStateJob = lifecycleScope.launch(Dispatchers.Main) {

            // Start showing the syncing text.
            appLogger.d(getLOG_TAG(this), "Showing syncing")
            // delay takes milliseconds, and toLong truncates the product; for example 1234 × 1.1 =
            // 1357.4 becomes 1357.
            delay((pmRemoteConfig.CommunicationTextTimeout * SHOWING_SYNCING_DELAY_MULTIPLIER).toLong())

            // If the delay elapses then show not-communicating
            appLogger.d(getLOG_TAG(this), "Showing not communicating")
            setCommunicationText(false)

            delay((pmRemoteConfig.CommunicationTextTimeout * SHOWING_NOT_COMMUNICATING_DELAY_MULTIPLIER).toLong())

        }.apply {
            // Runs on normal completion, on cancellation from eventMessagesAvailable, and when
            // lifecycleScope is cancelled on destroy.
            invokeOnCompletion {
                appLogger.d(getLOG_TAG(this@MainActivity), "Showing main screen")
                hideLoadingScreen()
            }
        }
    }

    /**
     * The companion is a KoinComponent, so these dependencies are injected once and shared by all
     * instances and by the factory functions. onCreate reads repPairingInfoCaregiver from here.
     */
    companion object : KoinComponent {
        private val appLogger: AppLogger by this.inject()
        private val repPairingInfoCaregiver: RepPairingInfoCaregiver by this.inject()

        // ============================================================================== CONSTANTS ==============================================================================

        // How long the loading screen texts stay, as multipliers of the communication text timeout.
        const val SHOWING_SYNCING_DELAY_MULTIPLIER = 1.1
        /**
         * Together with the 1.1 multiplier, the loading screen lasts at most 1.5 times
         * CommunicationTextTimeout unless backend messages cancel it first.
         */
        const val SHOWING_NOT_COMMUNICATING_DELAY_MULTIPLIER = 0.4
        /**
         * Fixed id used to remove the SendBird channel handler in onPause and in
         * stopListeningToChatNewMessages.
         */
        const val CHAT_BACKGROUND_HANDLER = "GROUP_CHANEL_HANDLER"

        // If a push message has this string value set, then the 'real' value will be available in this same bundle with the specified name.
        internal const val BUNDLE_KEY_MESSAGE_TYPE = "messageType"

        // If this is set to true then we don't do any of the regular update checks when this activity comes up
        internal const val BUNDLE_KEY_NO_REGULAR_UPDATE_CHECK = "noRegularUpdateCheck"

        // ============================================================================== FACTORIES ==============================================================================

        fun newRedirectToChannelIntent (context: Context, channelUrl: String): Intent {
            // Builds an intent carrying the channel URL under the "PUSH_REDIRECT_CHANNEL" extra;
            // the caller decides when to start it.
            val returnIntent = Intent(context, MainActivity::class.java)
            returnIntent.putExtra("PUSH_REDIRECT_CHANNEL", channelUrl)
            return returnIntent
        }

        /**
         * Used to decide how to switch to the main app activity.
         */
        fun showMainActivity(fromActivity: Activity, bundle: Bundle?, startBundle: Bundle? = null) {
            // bundle becomes the intent extras and startBundle is passed as the activity options.
            // The calling activity is finished after starting this one, so back does not return to
            // it.
            val mainActivityIntent = Intent(fromActivity, MainActivity::class.java)
            bundle?.let { mainActivityIntent.putExtras(it) }
            appLogger.i(getLOG_TAG(this), "PAIR_STATE:2 showMainActivity from MainActivity companion object when isPaired: ${repPairingInfoCaregiver.isPaired} ")
            fromActivity.startActivity(mainActivityIntent, startBundle)
            fromActivity.finish()
        }
    }

    private fun setCommunicationText(isCommunicating: Boolean) {

        // Just always update the version.
        val versionTextView = findViewById<TextView>(R.id.loading_app_version_main)
        // The version line is refreshed on every call, whatever the communication state.
        versionTextView.text = getBuildVersionString(this, R.string.loading_version_text)


        val loadingText = findViewById<TextView>(R.id.loading_title)
        // true restores the normal loading title; false shows the no-communication message and
        // switches to the long-text dimension.
        if (isCommunicating) {
            loadingText.text = getString(R.string.loading_title)
        } else {
            loadingText.text = getString(R.string.loading_no_communication_message)
            loadingText.textSize =  resources.getDimension(R.dimen.loading_text_long)
        }
    }

    private fun hideLoadingScreen() {

        // Acts only while the loading screen is VISIBLE. It restores the action bar with the
        // dashboard title, shows the navbar and drops the no-communication observer. It then fades
        // the screen out over 400 ms and sets it GONE when the fade ends.
        if (loadingScreen.visibility == View.VISIBLE) {
            appLogger.i(getLOG_TAG(this), "Hide the loading screen")
            actionBar?.let {
                it.show()
                it.title = getString(R.string.tab_title_dashboard)
            }
            navbar.visibility = View.VISIBLE

            // Remove the un-communication observer
            repConnectivityState.noCommunication.removeObserver(noCommunicationsObserver)

            loadingScreen.alpha = 1.0f
            loadingScreen.animate()
                .alpha(0.0f)
                .setDuration(400).withEndAction { kotlin.run { loadingScreen.visibility = View.GONE } }
        }
    }

    // Kept as a single instance so the same observer can be removed again.
    private val noCommunicationsObserver = Observer<Boolean> { noCommunication ->
        setCommunicationText(!noCommunication)
    }

}

/*
 * Runs the caregiver app's startup: it gates on EULA acceptance and internet access, signs the
 * user in through FirebaseUI, then loads pairing state and routes to the pairing, main or
 * switch-pairing flow. onCreate copies the "messageType" extra into messageTypeBundle, which is
 * forwarded to whichever screen comes next. Then either the EULA dialog or a connectivity check
 * leads to doLoginIfNeeded. That method either uses the existing user or launches sign-in, whose
 * result arrives in activityResultCallback. Both paths end in moveToNextActivity, which fetches
 * three results on an IO coroutine and, on any failure, shows an alert whose retry button runs it
 * again.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.databinding.ActivityLoginBinding
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.PairingHelper
import com.draratia.peaceofmind.sharedlibrary.login.FirebaseUIManager
import com.draratia.peaceofmind.sharedlibrary.pages.DialogEula
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.LoginContentType
import com.draratia.peaceofmind.sharedlibrary.utils.LoginHelper
import com.draratia.peaceofmind.sharedlibrary.utils.LoginMethod
import com.draratia.peaceofmind.sharedlibrary.utils.LoginOperation
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.UIEventType
import com.draratia.peaceofmind.sharedlibrary.utils.getBuildVersionString
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : ActivityBase() {

    /**
     * Holds only the "messageType" extra copied in onCreate, and stays empty when the launching
     * intent has none; the same Bundle object is handed to every next screen.
     */
    private val messageTypeBundle = Bundle()
    private lateinit var binding: ActivityLoginBinding
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing; the OK handler clears it
     * before recreating.
     */
    private var internetAlertDialog: AlertDialog? = null
    private val prefs by inject<AppPreferences>()
    private val firebaseUIManager by inject<FirebaseUIManager>()
    private val connectivityStateRepository by inject<ConnectivityStateRepository>()
    private val pmAnalyticsHelper by inject<PMAnalyticsHelper>()
    private val pairingHelper by inject<PairingHelper>()

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * AndroidX requires. RESULT_OK continues to doAfterSignInActions; any other result code shows
     * the retry alert and logs a failed login event.
     */
    private val activityResultCallback = registerForActivityResult(FirebaseAuthUIActivityResultContract()) { result ->
        val response = result.idpResponse
        val resultCode = result.resultCode
        if (resultCode == RESULT_OK) // Successfully signed in
        {
            doAfterSignInActions()
        } else {
            showLoginRetryAlert(response)
            pmAnalyticsHelper.logLogin(
                LoginOperation.LoggedIn,
                LoginMethod.Google,
                LoginContentType.Failed
            )
        }
    }
    private fun showLoginRetryAlert(response: IdpResponse?) {
        // Passing the same launcher means a retried sign-in reports back into
        // activityResultCallback again.
        LoginHelper.showRetryAlert(appLogger, this, firebaseUIManager, response, activityResultCallback)
    }

    private fun doAfterSignInActions() {
        // Reads the user straight from FirebaseAuth and stores it in mUserRepository, so the
        // logged getters below return this user's values.
        val currentUser = FirebaseAuth.getInstance().currentUser
        appLogger.d(LOG_TAG, "Set logged in user to $currentUser")
        mUserRepository.setLoggedInUser(currentUser)
        pmAnalyticsHelper.logLogin(
            LoginOperation.LoggedIn,
            LoginMethod.Google,
            LoginContentType.Success
        )

        appLogger.i(LOG_TAG, "Timing: Signed in successfully with uid ${mUserRepository.getFirebaseId()}")
        appLogger.i(LOG_TAG, "DisplayName: ${mUserRepository.getDisplayName()}")
        appLogger.i(LOG_TAG, "Email: ${mUserRepository.getEmail()}")
        appLogger.i(LOG_TAG, "UserId: ${mUserRepository.getFirebaseId()}")

        moveToNextActivity(messageTypeBundle)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appLogger.d(LOG_TAG, "onCreate")
        // Only the "messageType" key is copied, and its value is assumed to be a String.
        intent.extras?.let { bundle ->
            for (key in bundle.keySet()) {
                if (key == "messageType") {
                    val messageTypeStr = bundle[key] as String
                    appLogger.d(LOG_TAG, "$key BTest $messageTypeStr")
                    messageTypeBundle.putString("messageType", messageTypeStr)
                }
            }
        }

        // Inflate the layout for this activity
        binding = ActivityLoginBinding.inflate(layoutInflater)
        // binding must be set here before any path reaches moveToNextActivity, which writes to
        // binding.loadingTitle and binding.loadingAppVersion.
        setContentView(binding.root)

        binding.mainLogo.let {
            // The logo starts fully transparent, waits 500 ms, then fades to opaque over 500 ms.
            it.alpha = 0f
            it.animate().alpha(1f).setStartDelay(500).setDuration(500).start()
        }
        // Login is never attempted before the EULA is accepted: either prefs already say so, or
        // the dialog callback in showEula starts the login.
        if (!prefs.isEulaAccepted()) {
            appLogger.i(LOG_TAG, "Theme: Eula not accepted show activity and pop up EULA")
            showEula()
        } else {
            appLogger.i(LOG_TAG, "EULA already accepted, check the login")
            // Eula already accepted, great. Now let's see if we have internet
            if (isNetworkAvailable) {
                doLoginIfNeeded(messageTypeBundle)
            } else {
                // The dialog is not cancelable, so OK is the only way out; recreate() reruns
                // onCreate, repeating the EULA and connectivity checks.
                internetAlertDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.no_connection_title)
                    .setMessage(R.string.no_connection_text)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        internetAlertDialog = null
                        recreate()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }
    public override fun onDestroy() {
        super.onDestroy()
        appLogger.d(LOG_TAG, "onDestroy")
        // Dismissing here keeps a dialog that is still showing from outliving the destroyed
        // activity's window.
        internetAlertDialog?.dismiss()
        internetAlertDialog = null
    }

    public override fun onNewIntent(intent: Intent) {
        // setIntent is not called, so the intent property read later for the dynamic link stays
        // the one that launched the activity.
        super.onNewIntent(intent)
        appLogger.d(LOG_TAG, "onNewIntent")
    }
    // check if internet is available
    private val isNetworkAvailable: Boolean
        get() = connectivityStateRepository.isInternetAvailable()
    private fun showEula() {
        val dialogEula = DialogEula()
        val fragmentManager = supportFragmentManager
        // Accepting continues with the login, declining closes the app
        dialogEula.show(fragmentManager, "EULA") { accepted ->
            if (accepted) {
                appLogger.i(LOG_TAG, "EULA accepted, loggin in")
                // Acceptance is saved before logging in, so later launches skip the dialog.
                prefs.setEulaAccepted(true)
                doLoginIfNeeded(messageTypeBundle)
                pmAnalyticsHelper.logUIEvent(UIEventType.EulaAccepted, true)
            } else {
                appLogger.w(LOG_TAG, "EULA not accepted, exiting app")
                pmAnalyticsHelper.logUIEvent(UIEventType.EulaAccepted, false)
                // Declining closes this activity without attempting sign-in.
                finish()
            }
        }
    }
    private fun ensureLogin() {
        // Opens the FirebaseUI sign-in screen; the outcome is handled only in
        // activityResultCallback.
        firebaseUIManager.login(activityResultCallback)
    }

    // Go to the login screen if needed
    private fun doLoginIfNeeded(messageTypeBundle: Bundle): Boolean {
        val currentUser = firebaseUIManager.getCurrentUser()
        val isLoggedIn: Boolean
        if (currentUser != null) {
            isLoggedIn = true
            // Splash theme when continuing straight on, AppTheme when the sign-in UI will be
            // shown.
            setTheme(R.style.SplashTheme)
            appLogger.d(LOG_TAG, "already logged in with mUserRepository $mUserRepository")
            mUserRepository.setLoggedInUser(currentUser)
            pmAnalyticsHelper.logLogin(
                LoginOperation.LoggedIn,
                LoginMethod.Google,
                LoginContentType.Success
            )
            moveToNextActivity(messageTypeBundle)
        } else  if (!mUserRepository.isSignedIn()) {
            isLoggedIn = false
            appLogger.d(
                LOG_TAG,
                "Theme: not logged in: showingLogo before ensureLogin with mUserRepository $mUserRepository"
            )
            setTheme(R.style.AppTheme)
            ensureLogin()
        } else {
            appLogger.w(
                LOG_TAG,
                "already logged in with mUserRepository $mUserRepository but firebaseUIManager thinks w\u0567 are not"
            )
            // Reported to Crashlytics as a non-fatal exception. The repository's user is then
            // cleared so it matches the manager before sign-in restarts.
            Firebase.crashlytics.recordException(
                IllegalStateException(
                    "Already logged in with mUserRepository $mUserRepository but firebaseUIManager thinks w\u0567 are not"
                )
            )
            isLoggedIn = false
            mUserRepository.setLoggedInUser(null)
            ensureLogin()
        }
        return isLoggedIn
    }

    private fun moveToNextActivity(messageTypeBundle: Bundle) {
        // These label updates run on the caller's thread, which is the main thread for every
        // caller shown.
        binding.loadingTitle.text = getString(R.string.login_connecting)
        // Load the version of the app
        binding.loadingAppVersion.text =
            getBuildVersionString(this, R.string.loading_version_text)
        // The three lookups run one after another on the IO dispatcher, so UI work below is
        // switched back to the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            appLogger.d(LOG_TAG, "Theme: checking if there is pairing information")
            // These three calls are done at every start up.
            // Depending on their results:
            //   a. any failure
            //         => SO: show an alert that allows the user to retry
            //   b. no pairing, no dynamic link
            //         => SO: show the Pairing Activity
            //   c. valid pairing, no dynamic link
            //         => SO: show the Main Activity
            //   d. we've detected a dynamic link
            //         => SO: go through the related flows

            val currentPairingInfoResult = backendHelper.getCurrentPairingInfo()
            // Only the failure status of this result affects routing; its value is not read
            // afterwards.
            val partialPairingRecordResult = backendHelper.getPartialPairingRecordFromFirestore()
            val dynamicGuidResult = pairingHelper.getDynamicLinkGuid(intent)
            appLogger.d(LOG_TAG, "Theme: done checking if there is pairing information")

            // Picks the message for the first failure in a fixed order. For example, if both the
            // partial pairing lookup and the dynamic link lookup fail, the partial pairing title
            // and message are shown.
            val errorPair = when {
                currentPairingInfoResult.isFailure -> {
                    Pair(
                        R.string.get_current_pairing_failed_title,
                        R.string.get_current_pairing_failed_message
                    )
                }
                partialPairingRecordResult.isFailure -> {
                    Pair(
                        R.string.get_partial_pairing_failed_title,
                        R.string.get_partial_pairing_failed_message
                    )
                }
                dynamicGuidResult.isFailure -> {
                    Pair(
                        R.string.get_dynamic_link_failed_title,
                        R.string.get_dynamic_link_failed_message
                    )
                }
                else -> null
            }
            // The same three failure checks that make errorPair non-null, so the !! below holds
            // whenever this branch runs.
            if (partialPairingRecordResult.isFailure || currentPairingInfoResult.isFailure || dynamicGuidResult.isFailure) {
                appLogger.w(
                    LOG_TAG,
                    "Failed to get information from firestore = ${partialPairingRecordResult.isFailure}"
                )
                onUiThread {
                    showFailureInternetAlert(
                        messageTypeBundle,
                        errorPair!!
                    )
                }
                // Stops the coroutine; nothing else runs until the user picks OK or retry in the
                // alert.
                return@launch
            }
            val currentPairingRecord = currentPairingInfoResult.getOrNull()
            val dynamicGuidStr = dynamicGuidResult.getOrNull()
                // Encodes the state as two bits. A paired record gives 0b01 and a dynamic link
                // gives 0b10, so a paired user opening a link yields 0b01 or 0b10 = 0b11.
                val hasCurrentPairing = if (currentPairingRecord?.isPaired() == true) 0b01 else 0b00
            val hasDynamicLink = if (dynamicGuidStr != null) 0b10 else 0b00

            // bit 0: has a paired record, bit 1: has a dynamic link
            when (hasCurrentPairing or hasDynamicLink) {
                0b00 -> {
                    withContext(Dispatchers.Main) {
                        appLogger.d(
                            LOG_TAG,
                            "Matrix: No pairing record, no dynamic link; -> go to Pairing screen"
                        )
                        // 0b00: neither a paired record nor a link, so the user goes to pairing.
                        pairingHelper.showPairingActivity(this@LoginActivity)
                    }
                }
                0b01 -> {
                    withContext(Dispatchers.Main) {
                        // Only the label change is switched to the main thread; showMainActivity
                        // is called from the IO coroutine.
                        binding.loadingTitle.text = getString(R.string.login_done)
                    }
                    appLogger.d(
                        LOG_TAG,
                        "Matrix: Has pairing record, no partial pairing, no dynamic link; -> go to Main activity"
                    )
                    MainActivity.showMainActivity(
                        this@LoginActivity,
                        messageTypeBundle,
                        null
                    )
                }
                0b11 -> {
                    appLogger.d(
                        LOG_TAG,
                        "PAIR_STATE:2: Has pairing record, has dynamic link; -> Ask and allow to switch pairing, on error pairing screen"
                    )
                    withContext(Dispatchers.Main) {
                        // 0b11 can only arise when both the record and the link are non-null, so
                        // both !! hold.
                        pairingHelper.showAllowSwitchPairingDialog(this@LoginActivity, dynamicGuidStr!!, currentPairingRecord!!, messageTypeBundle)
                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        // Case 0b10: no paired record but a link GUID is present, so
                        // dynamicGuidStr is non-null.
                        binding.loadingTitle.text =
                            getString(R.string.login_finalizing_pairing)
                    }
                    appLogger.d(
                        LOG_TAG,
                        "Matrix: No pairing record, has dynamic link; -> try to pair, else go to Pairing screen"
                    )
                    // Called from the IO coroutine. It receives binding.loadingTitle, and it is
                    // given the field bundle, which is the same object every caller passes in as
                    // the parameter.
                    pairingHelper.pairGivenGuid(
                        this@LoginActivity,
                        dynamicGuidStr!!,
                        this@LoginActivity.messageTypeBundle,
                        binding.loadingTitle
                    )
                }
            }
        }
    }

    /**
     * OK closes the activity. Retry dismisses the dialog and reruns moveToNextActivity, which
     * repeats all three lookups and may show this alert again.
     */
    private fun showFailureInternetAlert(messageTypeBundle: Bundle, errorPair: Pair<Int, Int>) {
        AlertDialog.Builder(this)
            .setTitle(errorPair.first)
            .setMessage(errorPair.second)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                finish()
            }
            .setNegativeButton(R.string.retry_connection) { dialogInterface, i ->
                dialogInterface.dismiss()
                moveToNextActivity(messageTypeBundle)
            }
            .setCancelable(false)
            .show()
    }
}

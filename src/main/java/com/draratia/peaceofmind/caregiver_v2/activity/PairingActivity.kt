/*
 * Drives the caregiver's pairing screen, where a signed-in caregiver invites a patient by email
 * and manages the one pending invitation. onCreate sends signed-out users to login and paired
 * users with no new partial record to MainActivity; otherwise it inflates the layout and registers
 * LiveData observers that switch between an email-entry card and the pending-invitation card.
 * onStart and onStop bracket the backend watch that feeds the pairing-request LiveData. Sending an
 * invitation runs on an IO coroutine in a fixed order: delete any existing request, create a new
 * one through backendHelper, then email a patient deep link. Results from background work reach
 * the UI through onUiThread.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import com.draratia.peaceofmind.caregiver_v2.views.AboutDialogFragment
import com.draratia.peaceofmind.caregiver_v2.views.PartialPairingsView
import com.draratia.peaceofmind.caregiver_v2.views.SubscriptionsFragmentDialog
import com.draratia.peaceofmind.sharedlibrary.communication.AppCommunicationHelper
import com.draratia.peaceofmind.sharedlibrary.repository.RepPairingRequestInfo
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.PairingOperation
import com.draratia.peaceofmind.sharedlibrary.utils.SharedViews
import com.draratia.peaceofmind.sharedlibrary.utils.UIEventType
import com.draratia.peaceofmind.sharedlibrary.utils.clickWithDebounce
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toZonedDateTime
import com.draratia.peaceofmind.sharedlibrary.views.ProgressSpinner
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import com.draratia.peaceofmind.caregiver_v2.utils.AppConfig

/**
 * Screen that must finish itself whenever the caregiver is paired and no new partial record
 * exists; both onCreate and onStart check for this.
 */
class PairingActivity : ActivityBase() {

  /**
   * Koin resolves these lazily on first access; SYNCHRONIZED makes a first access from an IO
   * coroutine and the main thread resolve only once.
   */
  private val repUserInfo: RepUserInfo by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  private val repPairingInfo: RepPairingInfoCaregiver by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  private val repPartialPairingInfo: RepPartialPairingRecords by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  private val repPairingRequestInfo: RepPairingRequestInfo by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  private val billingManager: BillingManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  private val pmAnalyticsHelper: PMAnalyticsHelper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  private val appCommunicationHelper: AppCommunicationHelper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  private val preferences: AppPreferences by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  private val emailUtils: EmailUtils by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

  /**
   * Holds the launching intent's "messageType" extra, copied in onCreate.
   */
  private val messageTypeBundle = Bundle()
  /**
   * The subscriptions dialog most recently opened from the manage-subscription link; each click
   * replaces it.
   */
  private var lastFragmentDialog: SubscriptionsFragmentDialog? = null

  /**
   * Set only in onCreate's pairing branch; the two redirect branches leave it uninitialized, so
   * anything reading it must run after that branch.
   */
  lateinit var mViewHolder: PairingActivityViewHolder
  /**
   * Shown before background pairing work starts, so the user cannot act twice while a request is
   * in flight.
   */
  val mProgressSpinner = ProgressSpinner()

  /**
   * Being a KoinComponent lets the static helper below inject the user repository without an
   * activity instance.
   */
  companion object : KoinComponent {
    private val mUserRepository: RepUserInfo by inject()

    // Always finishes prevActivity. A signed-out user goes to LoginActivity; otherwise
    // PairingActivity opens and redirects on to MainActivity if pairing is already complete.
    fun switchToRecommendedActivity(prevActivity: Activity) {
      if (!mUserRepository.isSignedIn()) {
        prevActivity.startActivity(Intent(prevActivity, LoginActivity::class.java))
        prevActivity.finish()
      } else {
        prevActivity.startActivity(Intent(prevActivity, PairingActivity::class.java))
        prevActivity.finish()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    appLogger.d(LOG_TAG, "onCreate")

    // Keep the incoming message type, if any
    if (intent?.extras != null) {
      // The `as String?` cast throws ClassCastException if the extra under this key is not a
      // String.
      val messageType = intent?.extras?.get("messageType") as String?
      messageTypeBundle.putString("messageType", messageType)
    }

    when {
      // Sign-in is checked first, so a signed-out user never reaches the pairing checks.
      !repUserInfo.isSignedIn() -> {
        // if not signed in - go to login screen
        proceedToLoginActivity()
      }
      repPairingInfo.isPaired && !repPartialPairingInfo.hasANewRecrd() -> {
        // Already paired and no new partial pairing records - move to main activity
        appLogger.i(
          LOG_TAG,
          "ddd: Already paired and no new partial pairing record records, go to main activity"
        )
        proceedToMainActivity()
      }
      else -> {
        // The observers read mViewHolder, which is assigned a few lines later. This is fine
        // because LiveData delivers values only once the lifecycle reaches STARTED, which is after
        // onCreate returns.
        startObservePairingStateChanges()
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_pair)
        // Keeps the keyboard closed when the screen opens, even though the layout contains an
        // email field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        mViewHolder = PairingActivityViewHolder(this)

        initUI()

        // Logged only when the pairing UI is actually shown, not when the screen redirects.
        pmAnalyticsHelper.logPairing(PairingOperation.BeginPairing)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    appLogger.i(LOG_TAG, "onStart")
    // Started on every onStart and stopped in onStop, so backend updates reach
    // pairingRequestLiveData only while the screen is visible.
    repPairingRequestInfo.startWatchingBackendChanges()
    // Already paired and no new partial pairing records - move to main activity
    if (repPairingInfo.isPaired && !repPartialPairingInfo.hasANewRecrd()) {
      appLogger.i(LOG_TAG, "ddd: Already paired and if no partial records")
      proceedToMainActivity()
    }
  }

  override fun onStop() {
    super.onStop()
    appLogger.i(LOG_TAG, "onStop")
    repPairingRequestInfo.stopWatchingServerChanges()
  }

  override fun onDestroy() {
    super.onDestroy()
    appLogger.i(LOG_TAG, "onDestroy")
  }

  private fun initUI() {
    // Clears focus on both the inner EditText and its layout, so neither field takes focus when
    // the screen opens.
    mViewHolder.patientEmailToInviteTextView.editText?.apply {
      clearFocus()
    }
    mViewHolder.patientEmailToInviteTextView.clearFocus()

    // Re-checks the email after every edit and enables the request button only for a well-formed
    // address.
    mViewHolder.patientEmailToInviteTextView.editText?.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(pass: Editable?) {
          disableEnableAddButton(isValid = isValidEmail(pass.toString()))
        }

        override fun beforeTextChanged(pass: CharSequence?, start: Int, count: Int, after: Int) =
          Unit

        override fun onTextChanged(pass: CharSequence?, start: Int, before: Int, count: Int) = Unit
      })
    mViewHolder.requestAccessBtn.setOnClickListener { showInfoDialogAboutRequest(it) }
    mViewHolder.pairingDeleteRequestButton.setOnClickListener {
      // Runs in lifecycleScope, so the delete is cancelled if the activity is destroyed. Sending
      // uses a detached IO scope instead.
      lifecycleScope.launch {
        deleteCurrentPairingRequest()
      }
    }

    mViewHolder.pairingResendButton.setOnClickListener {
      // Resend takes the address shown on the pending card, so the same patient's request is
      // deleted and created again.
      deleteOldRequestAndSendNewPairingRequest(mViewHolder.invitedPatientEmailTextView.text.toString())
    }

    // The initial state depends only on paired status; the pairing-request observer overrides it
    // once request data arrives.
    mViewHolder.addMailCard.visibility = if (repPairingInfo.isPaired) {
      GONE
    } else {
      VISIBLE
    }

    mViewHolder.replaceInvitationBtn.visibility = if (repPairingInfo.isPaired) {
      GONE
    } else {
      VISIBLE
    }

    // The outer card shows if either inner card does. For example, paired with no pending request
    // hides both inner cards, so this card is GONE as well.
    mViewHolder.combinedAddEmailResentCard.visibility =
      (if (mViewHolder.addMailCard.visibility == VISIBLE || mViewHolder.sentInvitationsCard.visibility == VISIBLE)
        VISIBLE else GONE)

    // Only swaps the cards back to email entry; the pending request stays on the backend until a
    // new one is sent, and sending deletes it first.
    mViewHolder.replaceInvitationBtn.setOnClickListener {
      mViewHolder.addMailCard.visibility = VISIBLE
      mViewHolder.sentInvitationsCard.visibility = GONE
      mViewHolder.sentInvitationInfo.visibility = GONE
    }

    setupSignOut()
    setupManageSubscription()
  }

  private fun startObservePairingStateChanges() {
    // A null or empty list hides the partial-pairings card; any record shows it.
    repPartialPairingInfo.partialPairingRecordLiveData.observe(this) { partialPairingRecords ->
      if (partialPairingRecords.isNullOrEmpty()) {
        // no partial pairings, hide the card
        mViewHolder.partialPairingsCard.visibility = GONE
        appLogger.i(
          LOG_TAG,
          "ddd: Not found partial pairings, hide PartialPairingRecordsListFrame",
        )
      } else {
        mViewHolder.partialPairingsCard.visibility = VISIBLE
        appLogger.i(
          LOG_TAG,
          "ddd: Found partial pairings, show PartialPairingRecordsListFrame"
        )
      }
    }

    repPairingRequestInfo.pairingRequestLiveData.observe(this) { pairingRequests ->
      if (pairingRequests.isNullOrEmpty()) {
        appLogger.d(LOG_TAG, "No pending pairing requests for this caregiver")
        mViewHolder.sentInvitationsCard.visibility = GONE
        mViewHolder.sentInvitationInfo.visibility = GONE
        // Applies the same paired-status rule as initUI, so removing the last request returns the
        // screen to email entry unless the caregiver is paired.
        mViewHolder.addMailCard.visibility = if (repPairingInfo.isPaired) GONE else VISIBLE
        mViewHolder.replaceInvitationBtn.visibility = if (repPairingInfo.isPaired) GONE else VISIBLE
        mViewHolder.combinedAddEmailResentCard.visibility =
         ( if (mViewHolder.addMailCard.visibility == VISIBLE || mViewHolder.sentInvitationsCard.visibility == VISIBLE) VISIBLE else GONE)
      } else {
        // Throws IllegalStateException, with every request listed in the message, if the backend
        // holds more than one request from this caregiver.
        check(pairingRequests.size == 1) {
          "We should not have more than one pending (partial) pairing requests from given Caregiver, got ${pairingRequests.size} - ${pairingRequests.joinToString { singleRequest -> singleRequest.patient_email + " to " + singleRequest.caregiver_email + " status: " + singleRequest.new_record }} "
        }
        val singlePairingRequest = pairingRequests.single()
        appLogger.d(LOG_TAG, "Showing invited patient ${singlePairingRequest.patient_email}")
        mViewHolder.sentInvitationsCard.visibility = VISIBLE
        mViewHolder.addMailCard.visibility = GONE
        mViewHolder.sentInvitationInfo.visibility = VISIBLE
        mViewHolder.sentInvitationInfo.text = getString(
          R.string.pairing_request_info,
          singlePairingRequest.patient_email
        )
        mViewHolder.invitedPatientEmailTextView.text = singlePairingRequest.patient_email
        // `!!` requires the request to carry time_generated; a missing value throws
        // NullPointerException.
        mViewHolder.generatedTimeTextView.text =
          AppDateTimeUtils.toShortDateTimeString(singlePairingRequest.time_generated!!.toLocalDateTime())

        // The resend button appears only once the request has reached the age threshold, so a
        // fresh invitation cannot be resent at once.
        val timeFromRequestGenerated = isRequestSentSomeTimeAgo(singlePairingRequest.time_generated!!)
        mViewHolder.pairingResendButton.visibility =
          if (timeFromRequestGenerated) VISIBLE else GONE

        mViewHolder.replaceInvitationBtn.visibility = if (repPairingInfo.isPaired) GONE else VISIBLE
      }
    }
  }

  private fun isRequestSentSomeTimeAgo(requestGenerated: Timestamp): Boolean {
    // The debug preference selects a separate threshold from AppConfig. The comparison uses whole
    // minutes: with a threshold of 10, a request 9 min 59 s old gives toMinutes() = 9 and returns
    // false.
    val minThreshold = if (preferences.isDebug()) AppConfig.Old_Request_Time_Minutes_Debug else AppConfig.Old_Request_Time_Minutes
    return getTimeFromRequestGenerated(requestGenerated).toMinutes() >= minThreshold
  }

  private fun getTimeFromRequestGenerated(requestGenerated: Timestamp): Duration =
    Duration.between(requestGenerated.toZonedDateTime(), ZonedDateTime.now())

  private fun disableEnableAddButton(isValid: Boolean) {
    mViewHolder.requestAccessBtn.isEnabled = isValid
    // The text colour changes with the enabled state, so a disabled button shows in the hint
    // colour.
    mViewHolder.requestAccessBtn.setTextColor(getColor(if (isValid) R.color.colorWhite else R.color.text_input_color_hint))
  }

  private fun isValidEmail(email: String): Boolean =
    !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(
      email
    ).matches()

  private fun proceedToMainActivity() {
    // Wrapped in onUiThread so background coroutines can call it; finish() removes this screen
    // from the back stack.
    onUiThread {
      appLogger.i(LOG_TAG, "ddd: Proceed: Proceed to MainActivity.")
      startActivity(Intent(this, MainActivity::class.java))
      finish()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.unpair_menu_release, menu)
    // Show icons in the overflow menu
    if (menu is MenuBuilder) {
      // MenuBuilder is AppCompat's concrete menu type; the check keeps the call off other Menu
      // implementations.
      menu.setOptionalIconsVisible(true)
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The debug item returns true at once; every other item also passes to super after its
      // action.
      R.id.menu_debug -> {
        startActivity(Intent(this, DebugActivity::class.java))
        return true
      }
      R.id.sign_out_from_pairing -> {
        pmAnalyticsHelper.logUIEvent(UIEventType.Click, "SignOutFromPairingScreen")
        signOut()
      }

      R.id.menu_manage_subscription -> {
        billingManager.goToPlayMarket()
      }

      R.id.menu_feedback -> {
        SharedViews.openSupportDialog(
          this,
          emailUtils.makeSendEmailInfo(R.string.email_feedback, null)
        )
      }

      R.id.menu_about -> {
        AboutDialogFragment.newInstance().show(this.supportFragmentManager, LOG_TAG)
      }
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * Looks up every view once. It must be constructed after setContentView: a missing view would
   * make the explicitly typed properties throw NullPointerException during construction.
   */
  class PairingActivityViewHolder internal constructor(activity: Activity) {
    internal val patientEmailToInviteTextView: TextInputLayout =
      activity.findViewById(R.id.patient_email_to_invite)
    internal val requestAccessBtn: MaterialButton = activity.findViewById(R.id.request_access)
    internal val replaceInvitationBtn: MaterialButton = activity.findViewById(R.id.pairing_replace_pairing_request_button)
    internal val combinedAddEmailResentCard: CardView =
      activity.findViewById(R.id.addemail_view_resent_card)
    internal val addMailCard: CardView = activity.findViewById(R.id.addemail_card)
    internal val partialPairingsCard: PartialPairingsView =
      activity.findViewById(R.id.partial_pairings_root)
    internal val signOut: TextView = activity.findViewById(R.id.pairings_sign_out)
    internal val manageSubscription: TextView = activity.findViewById(R.id.pairings_manage_subscription)
    internal val sentInvitationInfo: TextView = activity.findViewById(R.id.sent_invitation_info)
    internal val sentInvitationsCard = activity.findViewById<ViewGroup>(R.id.pending_request_layout)
    internal val invitedPatientEmailTextView =
      activity.findViewById<TextView>(R.id.pairing_invited_patient_email_text)
    internal val generatedTimeTextView =
      activity.findViewById<TextView>(R.id.pairing_request_generated_time)
    internal val pairingResendButton = activity.findViewById<MaterialButton>(R.id.pairing_resend_pairing_request_button)
    internal val pairingDeleteRequestButton =
      activity.findViewById<ImageView>(R.id.pairing_remove_pairing_request_button)
  }

  private fun showInfoDialogAboutRequest(v: View) {
    // The address is trimmed and lowercased before it is compared with stored emails and used in
    // requests.
    val invitationEmail = mViewHolder.patientEmailToInviteTextView.editText?.text.toString().trim().lowercase()

    // Three outcomes: an address already pending shows a toast and the pending card; an address
    // matching a received partial record asks to pair directly; anything else sends a new request.
    if (isEmailDuplicate(invitationEmail)) {
      makeToast(
        applicationContext,
        getString(R.string.duplicate_email_message),
        Toast.LENGTH_LONG
      )
      hideSoftKeyboard(this, v)
      mViewHolder.addMailCard.visibility = GONE
      mViewHolder.sentInvitationsCard.visibility = VISIBLE
      mViewHolder.patientEmailToInviteTextView.editText?.text?.clear()
      mViewHolder.patientEmailToInviteTextView.clearFocus()
    } else if (hasReceivedInvitationWithSameEmail(invitationEmail)) {
      mProgressSpinner.showProgressSpinner(this, getString(R.string.please_wait_text))
      // The spinner is shown before the confirmation dialog, so it stays visible while the user
      // decides.
      makePairingWithSameInvitationRequestedEmail(invitationEmail)
    } else {
      requestAccessClicked(v)
    }
  }

  private fun makePairingWithSameInvitationRequestedEmail(invitationEmail: String) {
    // show() does not block, so the input is cleared right after the dialog appears. "Yes" starts
    // makePairingWithSameEmail on an IO coroutine; "No" hides the spinner.
    AlertDialog.Builder(this)
      .setMessage(R.string.received_invitiation_emai_match_text)
      .setCancelable(false)
      .setPositiveButton(R.string.app_text_yes) { _: DialogInterface?, _: Int ->
        CoroutineScope(Dispatchers.IO).launch {
          makePairingWithSameEmail(invitationEmail)
        }
      }
      .setNegativeButton(R.string.app_text_no) { dlg: DialogInterface, _: Int ->
        mProgressSpinner.hideProgressSpinner()
        dlg.dismiss()
      }
      .show()
    mViewHolder.patientEmailToInviteTextView.editText?.text?.clear()
    mViewHolder.patientEmailToInviteTextView.clearFocus()
  }

  private fun hasReceivedInvitationWithSameEmail(invitationEmail: String) =
    repPartialPairingInfo.partialPairingRecordLiveData.value?.any { it.patient_email == invitationEmail } ?: false

  /**
   * Reads the repository's current request list directly rather than the LiveData value.
   */
  private fun isEmailDuplicate(invitationEmail: String): Boolean = repPairingRequestInfo.pairingRequestList.any {
    it.patient_email == invitationEmail
  }

  private fun requestAccessClicked(v: View) {
    // Reads and normalizes the field before clearing it, because the send continues asynchronously
    // after the input is wiped.
    val invitationEmail = mViewHolder.patientEmailToInviteTextView.editText?.text.toString().trim().lowercase()
    appLogger.i(LOG_TAG, "Request access clicked for email $invitationEmail")
    hideSoftKeyboard(this, v)
    mViewHolder.patientEmailToInviteTextView.editText?.text?.clear()
    mViewHolder.patientEmailToInviteTextView.clearFocus()
    mProgressSpinner.showProgressSpinner(this, getString(R.string.please_wait_text))

    deleteOldRequestAndSendNewPairingRequest(invitationEmail)
  }

  private fun deleteOldRequestAndSendNewPairingRequest(invitationEmail: String) {
    // Validation happens inside the IO coroutine. An invalid address shows a toast on the UI
    // thread and touches nothing on the backend.
    CoroutineScope(Dispatchers.IO).launch {
      when {
        isValidEmail(invitationEmail) -> {
          doSendPairingRequestToEmail(invitationEmail)
        }

        else -> {
          appLogger.i(LOG_TAG, "Wrong email format for $invitationEmail")
          onUiThread {
            WrongEmailFormatToast(this@PairingActivity)()
          }
        }
      }
    }
  }

  private suspend fun doSendPairingRequestToEmail(invitationEmail: String) {
    // Deletion must succeed first. If it fails, sending stops, so the caregiver never ends up with
    // two pending requests, which the observer's check rejects.
    val isDeleted = deleteCurrentPairingRequest()
    if (!isDeleted) {
      onUiThread {
        CouldNotDeletePreviousInvitationDialog(this)()
      }
      return
    }
    val requestGuid = backendHelper.makeFromCaregiverPairingRequest(invitationEmail)
    appLogger.i(LOG_TAG, requestGuid.toString())
    // PMResult carries either the new request's GUID or the failure; on failure only a toast is
    // shown and no email is sent.
    if (!requestGuid.isSuccess) {
      appLogger.e(requestGuid.exceptionOrNull(), LOG_TAG, "Request to pair failed for $invitationEmail")
      onUiThread {
        AccessEmailFailedToast(this, invitationEmail)()
      }
    } else {
      appLogger.i(LOG_TAG, "Request to add access succeeded for $invitationEmail")
      onUiThread {
        RequestSentSuccessCallback(this, invitationEmail)()
      }
      // The email goes out only after the request exists, so the deep link always points to a
      // created GUID.
      sendEmailWithDeepLink(requestGuid, invitationEmail)
    }
  }

  /**
   * Besides the confirmation dialog, this updates the info line straight away instead of waiting
   * for the observer.
   */
  fun showRequestSentSuccessDialog(invitationEmail: String) {
    val alertMsg = getString(R.string.access_email_success, invitationEmail)
    AlertDialog.Builder(this).setMessage(alertMsg).setCancelable(false).setPositiveButton(
      R.string.ok,
      { _: DialogInterface?, _: Int -> })
      .show()
    mViewHolder.sentInvitationInfo.visibility = VISIBLE
    mViewHolder.sentInvitationInfo.text = getString(R.string.pairing_request_info, invitationEmail)
  }

  private suspend fun sendEmailWithDeepLink(requestGuid: PMResult<String>, invitationEmail: String) {
    // Called only after isSuccess has been checked, so getOrNull() is non-null here.
    val deepLinkURL = generateDeepLink(requestGuid.getOrNull()!!)
    val subject = getString(R.string.invitation_to_join_peace_of_mind_text)
    val htmlText =
      getString(R.string.pairing_invitation_email_body_caregiver_html, repUserInfo.getEmail(), deepLinkURL)
    appCommunicationHelper.sendGenericEmail(invitationEmail, subject, htmlText)
  }

  private fun generateDeepLink(guid: String) = appCommunicationHelper.generateDeepLinkForPatient(guid)

  private fun hideSoftKeyboard(activity: Activity, view: View) {
    // The `as?` cast yields null if the service is unavailable, and hiding then does nothing.
    val inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
  }

  /**
   * Delete current (old) pairing request if exists.
   */
  suspend fun deleteCurrentPairingRequest(): Boolean {
    // With no pending request this returns true, so callers go on to send. Only the first list
    // entry is considered.
    val pairingRequest = repPairingRequestInfo.pairingRequestList.getOrNull(0) ?: return true
    appLogger.d(LOG_TAG, "Deleting old pairing request to " + pairingRequest.patient_email)
    // A failed delete is logged, recorded in Crashlytics and reported as false so the caller can
    // stop.
    val result = backendHelper.deleteFromCaregiverPairingRequest(pairingRequest)
    if (result.isSuccess) {
      appLogger.i(LOG_TAG, "Request deleted successfully ")
    } else {
      val exception = result.exceptionOrNull()!!
      appLogger.e(exception, LOG_TAG, "Unable to delete the request")
      Firebase.crashlytics.recordException(result.exceptionOrNull()!!)
      return false
    }

    return true
  }

  private fun setupManageSubscription() {
    // Each emitted level replaces the link's text and click listener. Levels at or above
    // membership_bronze manage the existing subscription; lower levels open the purchase dialog.
    repSubscriptionInfo.combinedSubscriptionLevelLiveData.observe(this, { level ->
      if (level.isAtLeast(SubscriptionLevel.membership_bronze)) {
        mViewHolder.manageSubscription.text = getString(R.string.manage_subscription)
        mViewHolder.manageSubscription.setOnClickListener {
          billingManager.goToPlayMarket()
        }
      } else {
        mViewHolder.manageSubscription.text = getString(R.string.buy_subscription_text)
        mViewHolder.manageSubscription.setOnClickListener {
          lastFragmentDialog = SubscriptionsFragmentDialog.newInstance()
          lastFragmentDialog!!.show(supportFragmentManager, LOG_TAG)
        }
      }
    })
  }

  private fun setupSignOut() {
    // Taps within 700 ms of each other count once, so sign-out is not run twice; the menu item
    // logs the same event name.
    mViewHolder.signOut.clickWithDebounce(debounceTime = 700L) {
      pmAnalyticsHelper.logUIEvent(UIEventType.Click, "SignOutFromPairingScreen")
      signOut()
    }
  }
}

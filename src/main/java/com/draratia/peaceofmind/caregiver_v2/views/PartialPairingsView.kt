/*
 * Shows the caregiver's partial pairing records as a spinner of patient emails and turns the
 * selected one into a full pairing, removes one or all records, or skips to the main screen. Each
 * button click first stops observing the pairing record and then starts a coroutine. The view owns
 * a small lifecycle owner that is started on attach and stopped on detach, so both LiveData
 * observers only run while the view is in a window. selectedItemPosition, set by the spinner and
 * by the list observer, picks the record that the suspend helpers below act on.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.ActivityBase
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase.PairingRecord
import com.draratia.peaceofmind.sharedlibrary.communication.PairingResult
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.views.ProgressSpinner
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates

class PartialPairingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {
    internal val appLogger: AppLogger by inject()
    internal val backendHelper: BackendHelper by inject()

    internal val ToastDisplayTime = 2400L

    internal val repPartialPairings: RepPartialPairingRecords by inject()

    /**
     * Built lazily from the view's context. It holds only the patient emails, in the same order as
     * the partial pairing list, so a spinner position is also an index into that list.
     */
    internal val spinnerAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
    }

    internal val repPairingInfoCaregiver: RepPairingInfoCaregiver by inject()

    /**
     * A value of -1 means nothing has been chosen yet, and selectedRecord then yields null.
     */
    private var selectedItemPosition: Int = -1

    /**
     * Scopes both LiveData observers to attach/detach rather than to the hosting activity.
     */
    private val viewLifecycleOwner = ViewLifecycleOwner()
    /**
     * Reading this before the first attach throws, because notNull has no default. Only
     * pairingRecordObserver reads it, and that observer is registered after this value is set in
     * onAttachedToWindow.
     */
    private var initiallyPaired: Boolean by Delegates.notNull()

    internal val mProgressSpinner: ProgressSpinner = ProgressSpinner()

    /**
     * Resolved again on every read, so it follows list changes. getOrNull turns -1 or a stale
     * index past the end into null instead of throwing.
     */
    private val selectedRecord: PairingRecord?
        get() = repPartialPairings.partialPairingRecordLiveData.value?.getOrNull(selectedItemPosition)

    /**
     * Inflating and wiring the buttons happen once at construction; observers are attached later
     * in onAttachedToWindow.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.partial_pairings_view, this, true).also {
            setDialogUI(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        appLogger.v(LOG_TAG, "ddd: in onAttachedToWindow")
        // The owner must be STARTED before the observers are added, or LiveData would keep them
        // inactive and send them nothing.
        viewLifecycleOwner.startListening()
        // This snapshot lets pairingRecordObserver tell a pairing made while this view is showing
        // from one that already existed.
        initiallyPaired = repPairingInfoCaregiver.isPaired
        appLogger.d(LOG_TAG, "Initially paired: $initiallyPaired")
        // Observing a LiveData that already holds a list delivers it at once, so the spinner is
        // filled as soon as the view attaches.
        setupPartialPairingObserver()
        observePairings(true)
    }

    private var observeCount = 0
    /**
     * observeCount is used only in the log lines and never limits the calls. Adding the same
     * observer again with the same owner is ignored by LiveData, so two true calls still leave a
     * single registration.
     */
    internal fun observePairings(observe: Boolean) {
        // This is a little messy, but we need to make sure that we can control which observers of the pairing record are active
        // because there are some cases where the observeres are triggering actions and we don't want that to happen
        // when we have already started a pairing process. We might have changed the record in the backend, and we end up confusing
        // the observers
        // In some cases we want to get the Main activity to display and we don't want to listen to the live data changes in this dialog
        // and then get super confused.
        if(observe) {
            observeCount++
            appLogger.d(LOG_TAG, "Resuming observing pairing record, count $observeCount")
            repPairingInfoCaregiver.pairingRecordLiveData.observe(viewLifecycleOwner, pairingRecordObserver)
        }
            else {
            observeCount--
            appLogger.d(LOG_TAG, "Suspending observing pairing record, count $observeCount")
            repPairingInfoCaregiver.pairingRecordLiveData.removeObserver(pairingRecordObserver)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        appLogger.v(LOG_TAG, "ddd: in onFinishInflate")
    }

    private fun setupPartialPairingObserver() {
        appLogger.v(LOG_TAG, "ddd: in setupPartialPairingObserver")
        // Update the spinner with a list of all the different customers in the partialPairings. Basically a livedata observer
        repPartialPairings.partialPairingRecordLiveData.observe(viewLifecycleOwner, object : Observer<List<PairingRecord>?> {
            override fun onChanged(newPartialPairingRecords: List<PairingRecord>?) {
                appLogger.v(LOG_TAG, "ddd: Observed pairingRecordLiveData changed to $newPartialPairingRecords")
                // A null list is handled as an empty one, which clears the spinner.
                if (newPartialPairingRecords.isNullOrEmpty()) {
                    appLogger.v(LOG_TAG, "ddd: Observed pairingRecordLiveData changed to empty")
                    updateAdapter(newPartialPairingRecords ?: emptyList())
                } else {
                    if (selectedItemPosition == -1) {
                        selectedItemPosition = 0
                    }
                    updateAdapter(newPartialPairingRecords)
                }
            }
        })
    }

    /**
     * The adapter is cleared and refilled as a whole, so spinner rows always match the latest list
     * one to one.
     */
    private fun updateAdapter(newPartialPairingRecords: List<PairingRecord>) {
        spinnerAdapter.clear()
        val emailList = createEmailList(newPartialPairingRecords)
        spinnerAdapter.addAll(emailList)
        appLogger.d(LOG_TAG, " Initial spinner items ${spinnerAdapter.count}")
        spinnerAdapter.notifyDataSetChanged()
    }

    /**
     * Only the ignore button is looked up as non-null; the other views are optional, and a missing
     * view just leaves its action unwired.
     */
    private fun setDialogUI(view: View) {
        val spinner: AppCompatSpinner? = view.findViewById(R.id.partial_emails_spinner)
        val makeFullButton: MaterialButton? = view.findViewById(R.id.partial_make_full)
        val removePartialCaregiverButton: ImageView? =
            view.findViewById(R.id.remove_partial_caregiver)
        val removeAllButton: MaterialButton? = view.findViewById(R.id.remove_all_pending_pairings)
        val ignorePartialPairingsButton: MaterialButton =
            view.findViewById(R.id.ignore_all_pending_pairings)

        // The adapter is set on the spinner before the select listener, so selection callbacks see
        // the adapter that holds the emails.
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner?.adapter = spinnerAdapter
        setSpinnerSelectListener(spinner)

        removePartialCaregiverButton?.setOnClickListener {
            appLogger.i(
                LOG_TAG,
                "Starting delete partial caregiver with spinner items " + spinnerAdapter.count + " items"
            )
            // A null list or an out-of-range position skips the dialog without a message.
            repPartialPairings.partialPairingRecordLiveData.value?.getOrNull(selectedItemPosition)
                ?.let {
                    showWarningDialogToRemoveRequest(it)
                }
        }

        makeFullButton?.setOnClickListener {
            // activity is null while detached, so this guard comes before the activity!! calls
            // below.
            if (!isAttachedToWindow) return@setOnClickListener
            appLogger.i(LOG_TAG, "Starting make partial caregiver full")
            mProgressSpinner.showProgressSpinner(
                activity!!, activity!!.getString(
                    R.string.pairing_with_patient_text
                )
            )
            // Stops pairing record updates before the backend pairing starts, so changes the
            // pairing makes itself do not send the observer into its own navigation.
            observePairings(false)
            // Catch sudden window destruction using the application scope
            CaregiverApplication.instance.applicationScope.launch {
                setDialogUIWarnCoroutine()
            }
        }

        removeAllButton?.setOnClickListener {
            if (!isAttachedToWindow) return@setOnClickListener
            appLogger.i(LOG_TAG, "Remove all partial pairings button pressed")
            observePairings(false)
            // Unlike the make-full path, this coroutine runs in the activity's lifecycleScope and
            // ends when the activity is destroyed.
            activity!!.lifecycleScope.launch {
                setDialogUIDeleteCoroutine()
            }

        }

        // Visibility is set once at construction from the pairing state at that moment; it does
        // not change if the state changes later.
        val paired = repPairingInfoCaregiver.isPaired
        appLogger.d(LOG_TAG, "Setting ignorePartialPairings visiblity to $paired")
        ignorePartialPairingsButton.visibility = if (paired) View.VISIBLE else View.GONE

        ignorePartialPairingsButton.setOnClickListener {
            appLogger.i(LOG_TAG, "Ignore is touched and we are paired, proceed to Main Activity")
            // Observation stops first so that marking the records old and leaving the screen does
            // not set off the observer again.
            observePairings(false)
            markAllPairingRecordsAsOld()
            proceedToMainActivity()
        }
    }

    /**
     * Runs on Main because it shows a dialog. When the selected record lists this device, the
     * caller stays suspended until OK is tapped; the dialog cannot be dismissed any other way
     * because it is not cancelable.
     */
    internal suspend fun warnAboutSameDevicePairingIfNeeded(){
        withContext(Dispatchers.Main) {
            if (isSelectedRecordSameDevice()) {
                suspendCoroutine<Unit> { cont ->
                    AlertDialog.Builder(activity)
                        .setMessage(
                            CaregiverApplication.getString(
                                R.string.same_device_warning,
                            )
                        )
                        .setPositiveButton(
                            R.string.ok
                        ) { _, _ -> cont.resume(Unit) }
                        .setCancelable(false).show()
                }
            }
        }
    }

    private fun isSelectedRecordSameDevice(): Boolean {
        val selectedRecord = selectedRecord ?: return false
        // A record with no device id list counts as not the same device, because null == true is
        // false.
        val included = selectedRecord.patient_device_ids?.contains(backendHelper.deviceID) == true
        return included
    }

    /**
     * The work runs in the application scope with NonCancellable, so leaving this screen right
     * after the call does not stop it.
     */
    private fun markAllPairingRecordsAsOld() {
        CaregiverApplication.instance.applicationScope.launch {
            withContext(Dispatchers.IO + NonCancellable) { markAllRecordsOld() }
        }
    }


    /**
     * Posts to the UI thread. It needs the view to be attached, because activity is non-null only
     * then.
     */
    internal fun proceedToMainActivity() = onUiThread {
        // Lauch the MainActivity by starting the Intent with the activity's class:
        appLogger.i(
            LOG_TAG, "ddd: Proceed: " +
                    "Proceed to MainActivity."
        )
        val mainIntent = Intent(activity, MainActivity::class.java)
        activity!!.startActivity(mainIntent)
    }

    /**
     * Returns without a dialog when the view is detached or nothing is selected. Otherwise the
     * continuation is handed to both button listeners, and the function continues only after one
     * of them resumes it.
     */
    internal suspend fun confirmAndUnpairAndPairWithSelected() = withContext(Dispatchers.Main) {
        // Nasty bug we hit if the caregiver X's out of this window during this dialog
        if (!isAttachedToWindow) return@withContext
        if (selectedRecord == null) return@withContext
        // The message needs both the current full pairing's email and the selected record's email.
        // The first is taken with !!, so a full pairing record is required here.
        val message = activity!!.getString(R.string.switch_patient, repPairingInfoCaregiver.pairingRecord!!.patient_email, selectedRecord!!.patient_email)
        suspendCoroutine<Unit> { cont ->
            AlertDialog.Builder(context).apply {
                setTitle(R.string.switch_patient_title)
                setMessage(message)
                setPositiveButton(
                    R.string.pair_dialog_ok,
                    ConfirmDialogPositiveListener(this@PartialPairingsView, cont)
                )
                setNegativeButton(
                    R.string.cancel,
                    ConfirmDialogNegativeListener(this@PartialPairingsView, cont)
                )
                setCancelable(false)
                create().show()
            }
        }

        appLogger.v(LOG_TAG, "Resuming after dialog")
    }

    /**
     * Unpair and pair with the selected record on the IO dispatcher
     */
    internal suspend fun unpairAndPairWithSelected() = withContext(Dispatchers.IO + NonCancellable) {
        // NonCancellable lets the unpair and re-pair sequence finish even if the caller's scope is
        // cancelled partway through.
        if (selectedRecord == null) return@withContext
        // Note: If the view is closed the unpair API stil runs to completion
        appLogger.v(
            LOG_TAG,
            "LostThread: deleteOldPairingAndCreateNew  in lifecyclescope "
        )

        // This will unpair all the patients that we are doing a full pairing
        val doUnpair = backendHelper.unPair()
        appLogger.v(
            LOG_TAG,
            "LostThread: Calling doUnpair returned $doUnpair"
        )

        // When unpairing fails nothing is paired; only the failure handler runs, and it runs on
        // Main.
        if (!doUnpair) {
            appLogger.e(
                LOG_TAG,
                "LostThread: Failed to unpair"
            )
            withContext(Dispatchers.Main) { unpairFailedOnUi(this@PartialPairingsView) }
        } else {
            // Only do the next part if successfully unpaired.
            // This will now take the single our partially pairings selected. And pair with that
            appLogger.v(
                LOG_TAG,
                "LostThread: makePairingRecordAndCleanupOldOnes"
            )
            makePairingRecordAndCleanupOldOnes()
        }
    }

    /**
     * Iterates the list as it is when the call starts. A null list deletes nothing. Deletes happen
     * one at a time, keyed by patient_firebase_id.
     */
    internal suspend fun deleteAllPartialPairingRecords() = withContext(Dispatchers.IO + NonCancellable) {
        repPartialPairings.partialPairingRecordLiveData.value?.forEach {
            // Something bad should really never happen, but we can discard it in any case
            backendHelper.deleteOwnPartiallyPairedPairingRecord(it.patient_firebase_id)
        }
    }

    /**
     * Makes the selected partial pairing record a full pairing and reports the result on the UI thread.
     * @param sameInvitationEmail If set, the record with this patient email is selected first.
     */

    suspend fun makePairingRecordAndCleanupOldOnes(sameInvitationEmail: String? = null) {
        // Example: for an email that is not in the list, find returns null and indexOf(null)
        // returns -1. The selection then becomes -1, selectedRecord is null, and nothing is
        // paired. If the list itself is null, indexOfItem is null and the current selection is
        // kept.
        val indexOfItem = sameInvitationEmail?.let {
            val item =
                repPartialPairings.partialPairingRecordLiveData.value?.find { rec -> rec.patient_email == sameInvitationEmail }
            repPartialPairings.partialPairingRecordLiveData.value?.indexOf(item)
        }
        if (indexOfItem != null) selectedItemPosition = indexOfItem

        withContext(Dispatchers.IO + NonCancellable) {
            // The selection is read here, after any change above, and a null record ends the call
            // without a result dialog or toast.
            val record = selectedRecord ?: return@withContext
            val pairingResult = backendHelper.makeFullPairingRecordFromPartial(record)
            appLogger.v(
                LOG_TAG,
                "makeFullPairingRecordFromPartial returned " + pairingResult.getOrNull()
            )

            // This branch does not return. After showFailedPairingRecordDialog, handlePairingResult
            // below also runs, with a null result.
            if (pairingResult.isFailure) {
                appLogger.e(
                    pairingResult.exceptionOrNull()!!,
                    LOG_TAG,
                    "Failed to make full pairing record from partial"
                )
                withContext(Dispatchers.Main) { showFailedPairingRecordDialog() }
            }

            appLogger.v(
                LOG_TAG,
                "Made full pairing from partial with result ${pairingResult.getOrNull()}"
            )

            withContext(Dispatchers.Main) { handlePairingResult(this, pairingResult.getOrNull()) }
        }
    }

    /**
     * Does nothing while detached. Both a null result and any result other than
     * PAIRED_SUCCESSFULLY show the same failure toast; only the log lines differ.
     */
    internal fun showPairingToast(pairingResult: PairingResult?) {
        if(!isAttachedToWindow) return
        when {
            pairingResult == null -> {
                makeToast(activity!!, context.getString(R.string.failed_to_pair))
            }
            else -> {
                appLogger.v(LOG_TAG,"on Dispatchers.Main")
                if (pairingResult == PairingResult.PAIRED_SUCCESSFULLY) {
                    makeToast(
                        activity!!,
                        context.getString(R.string.successfully_paired)
                    )
                    appLogger.i(LOG_TAG,"Bugfender: successfully paired from Partial pairing")
                } else {
                    makeToast(
                        activity!!,
                        context.getString(R.string.failed_to_pair)
                    )
                    appLogger.i(LOG_TAG,"Bugfender: Failed to pair from Partial pairing")
                }
            }
        }
    }

    /**
     * Asks before removing a single record. Answering No does nothing.
     */
    private fun showWarningDialogToRemoveRequest(pairingRequest: PairingRecord) {
        if(!isAttachedToWindow) return
        val patient_email = pairingRequest.patient_email
        val warningMessage = CaregiverApplication.getString(R.string.remove_request_warning_patient, patient_email)
        AlertDialog.Builder(activity)
            .setMessage(warningMessage)
            .setPositiveButton(R.string.app_text_yes) { _, _ ->
                appLogger.d(LOG_TAG, "ShowProgress 1")
                // The view can be detached while the dialog is open, so attachment is checked
                // again when Yes is tapped.
                if(!isAttachedToWindow) return@setPositiveButton

                mProgressSpinner.showProgressSpinner(
                    activity!!, CaregiverApplication.getString(
                        R.string.please_wait_text
                    )
                )
                // This scope is new and not tied to the view or the activity, so the delete keeps
                // running after detach.
                CoroutineScope(Dispatchers.IO).launch {
                    showWarningDeleteCoroutine(this@PartialPairingsView, pairingRequest)
                }
            }
            .setNegativeButton(
                R.string.app_text_no
            ) { _, _ -> }
            .show()
    }

    /**
     * Only records the chosen position. Nothing is acted on until a button is pressed.
     */
    private fun setSpinnerSelectListener(spinner: AppCompatSpinner?) {
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                selectedItemPosition = position
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
    }

    private fun createEmailList(partialPairingRecordsList: List<PairingRecord>): List<String> {
        return partialPairingRecordsList.map { it.patient_email }
    }

    /**
     * Along with the lifecycle stop, clearing the owner's observers means a later attach starts
     * from a clean state, with observers added again in onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Observers are removed here and registered again on the next attach.
        repPartialPairings.partialPairingRecordLiveData.removeObservers(viewLifecycleOwner)
        // This clears pairingRecordObserver as well, even if observePairings(false) was never
        // called. observeCount is not reset.
        repPairingInfoCaregiver.pairingRecordLiveData.removeObservers(viewLifecycleOwner)
        viewLifecycleOwner.stopListening()
        appLogger.i(LOG_TAG, "onDetachedFromWindow:  pairings view is dismissed ")
    }

    /**
     * Registered and removed only through observePairings and onDetachedFromWindow.
     */
    private val pairingRecordObserver: Observer<PairingRecord?> = object : Observer<PairingRecord?> {
        override fun onChanged(pairingRecord: PairingRecord?) {
            // So this fragment is tricky, as if we delete a partial pairing automatically
            // because the actual pairing is full, then we should make sure that we
            // warn the IU people. But if the change in our DB has instead been because we are
            // making the pairing full, we don't want to shortcut that, This is
            // true in both the this database with the partial pairings, but also in the
            // pairingRecord --> only propagate if it is full not due to our own actions
            appLogger.d(
                LOG_TAG, "PAIR_STATE:2 Pairing record changed to $pairingRecord, paired:" +
                        "${pairingRecord?.isPaired()}"
                        + " while repPartialPairingInfo count is :" +
                        repPartialPairings.partialPairingRecordLiveData.value?.size
            )

            // Updates are passed to the activity only when the partial pairing repository reports
            // no new record. A null activity, as when detached, makes the cast null and the call
            // is skipped.
            if (!repPartialPairings.hasANewRecrd()) {
                (activity as ActivityBase?)?.pairingRecordChanged(pairingRecord)
            }

            // Example: the view attached unpaired (initiallyPaired false), then a paired record
            // arrives, so all partial records are marked old. If the view attached already paired,
            // this never fires.
            if (pairingRecord?.isPaired() == true &&
                !initiallyPaired
            ) {
                markAllPairingRecordsAsOld()
            }
        }
    }

    /**
     * Casts the context directly, so the view must be inflated with an AppCompatActivity as its
     * context. It returns null whenever the view is not in a window.
     */
    internal val activity: AppCompatActivity? get() {
        return if(isAttachedToWindow) (context as AppCompatActivity) else null
    }

    inner class ViewLifecycleOwner : LifecycleOwner {
        /**
         * The registry reaches STARTED as soon as it is built. startListening on attach then has
         * no effect the first time but restarts the owner after a detach.
         */
        private val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this).apply {
            handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
        override fun getLifecycle(): Lifecycle {
            return mLifecycleRegistry
        }

        /**
         * ON_STOP moves the owner to CREATED, which makes LiveData treat its observers as
         * inactive.
         */
        fun stopListening() {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }

        fun startListening() {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
    }

}

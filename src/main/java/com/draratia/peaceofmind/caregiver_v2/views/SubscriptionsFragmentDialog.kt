/*
 * Shows a non-cancellable dialog where the caregiver sees subscription prices and buys, upgrades
 * or downgrades a membership level. onCreateDialog inflates the data binding and wires both view
 * models and the fragment itself into it; onViewCreated then starts a LiveData observer for level
 * changes and loads regional prices on an IO coroutine, or dims the price card when billing is
 * unsupported. Buy and unsubscribe clicks look up the current Purchase through BillingManager,
 * work out the target level, and hand it to changeSubscription, with results shown back on the
 * main thread. Every alert it raises is kept in lastDialog so onDestroy can cancel whichever one
 * is still open.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.databinding.FragmentSubscriptionsBinding
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.SubscriptionPricesRepository
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsHelper
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.SharedViews
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.utils.toMediumDateTimeString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionsFragmentDialog : DialogFragment() {
    private lateinit var subscriptionDialogBinding: FragmentSubscriptionsBinding
    /**
     * Holds the alert currently on screen, or null; each OK or Support handler clears it and
     * onDestroy cancels what remains.
     */
    internal var lastDialog: AlertDialog? = null

    /**
     * Koin sharedViewModel scopes these to the host activity, so the dialog sees the same
     * instances as the screen that opened it.
     */
    private val preferenceViewModel: PreferenceViewModel by sharedViewModel()
    private val subscriptionViewModel: SubscriptionViewModel by sharedViewModel()
    /**
     * Koin inject resolves each dependency lazily on first access, not at construction.
     */
    internal val appLogger: AppLogger by inject()
    private val backendHelper: BackendHelper by inject()
    private val sharedSettings: SharedSettings by inject()
    private val emailUtils: EmailUtils by inject()
    internal val billingManager: BillingManager by inject()
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()
    private val repPairingInfoCaregiver: RepPairingInfoCaregiver by inject()
    internal val subPricesRepository: SubscriptionPricesRepository by inject()
    protected val connectivityStateRepository: ConnectivityStateRepository by inject()


    // ===============================================================
    // Fragment
    // ===============================================================
    companion object {
        // Takes no arguments, so it only wraps the constructor and puts nothing in the fragment's
        // arguments Bundle.
        fun newInstance(): SubscriptionsFragmentDialog {
            return SubscriptionsFragmentDialog()
        }
    }

    /**
     * The binding is inflated here rather than in onCreateView because AndroidX DialogFragment
     * builds the dialog first; onCreateView then only returns this same root.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        subscriptionDialogBinding = FragmentSubscriptionsBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireContext())
            .setView(subscriptionDialogBinding.root)
            .setPositiveButton(context?.getString(R.string.close)) { dialog, _ ->
                dialog.dismiss()
            }

        val dialog: Dialog = builder.create()
        // lifecycleOwner lets LiveData expressions in the layout update while the fragment is
        // active, and callBack exposes this fragment's click handlers to the layout.
        subscriptionDialogBinding.also {
            it.lifecycleOwner = this
            it.viewmodel = preferenceViewModel
            it.subscriprionviewmodel = subscriptionViewModel
            it.callBack = this
        }

        // A tap outside the dialog does not dismiss it, so the Close button is the way out.
        dialog.setCanceledOnTouchOutside(false)

        dialog.setCancelable(false)

        return dialog
    }

    /**
     * Returns the root already attached to the AlertDialog; it depends on onCreateDialog having
     * initialized subscriptionDialogBinding first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return subscriptionDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appLogger.d(LOG_TAG, "onViewCreated $this")

        // Both calls use viewLifecycleOwner, which only exists from this callback until
        // onDestroyView.
        watchToSubscriptionChanges()
        setupPricesForRegion()
    }

    override fun onDestroy() {
        super.onDestroy()

        appLogger.d(LOG_TAG, "onDestroy $this")

        // Cancels an alert still open when the fragment is destroyed, so it is not left showing
        // without its owner.
        if (lastDialog != null) {
            lastDialog!!.cancel()
            lastDialog = null
        }
    }

    override fun onDetach() {
        super.onDetach()

        appLogger.d(LOG_TAG, "GetShared: onDetach $this")
        // Settings are flushed through backendHelper only while an activity is still attached.
        if (activity != null) {
            sharedSettings.ensureSharedSettingsAreSaved(backendHelper)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Make sure that we cleanup lifecycle aware observer

        if (::subscriptionDialogBinding.isInitialized) {
            subscriptionDialogBinding.viewmodel = null
            subscriptionDialogBinding.subscriprionviewmodel = null
            subscriptionDialogBinding.callBack = null
        }
    }

    private fun setupPricesForRegion() {

        appLogger.v(LOG_TAG, "setupPricesForRegion  thread ${Thread.currentThread()}")

        // With billing supported, prices load on Dispatchers.IO inside the view lifecycle scope,
        // so the load is cancelled if the view is destroyed; otherwise the card is disabled at
        // once.
        if (billingManager.getMBillingSupported()) {
            // Load prices in the background
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // Calls the two-argument overload, handing it the IO coroutine scope and this
                    // fragment.
                    setupPricesForRegion(this, this@SubscriptionsFragmentDialog)
                }
            }
        } else {
            enableDisableSubscriptionCard(false)
        }
    }

    /**
     * Both branches set the same four views; only the alpha differs, 1.0 when enabled and 0.5 when
     * disabled, so a disabled card looks greyed out and its three buy buttons ignore taps.
     */
    internal fun enableDisableSubscriptionCard(shouldShow: Boolean) {

        if (shouldShow) {
            subscriptionDialogBinding.subscriptionFragmentPricesLayout.apply {
                alpha = 1.0f
                isEnabled = shouldShow
            }
            subscriptionDialogBinding.apply {
                preferencesBuyBronzeButton.isEnabled = shouldShow
                preferencesBuyGoldButton.isEnabled = shouldShow
                preferencesBuySilverButton.isEnabled = shouldShow
            }
        } else {
            subscriptionDialogBinding.subscriptionFragmentPricesLayout.apply {
                alpha = 0.5f
                isEnabled = shouldShow
            }
            subscriptionDialogBinding.apply {
                preferencesBuyBronzeButton.isEnabled = shouldShow
                preferencesBuyGoldButton.isEnabled = shouldShow
                preferencesBuySilverButton.isEnabled = shouldShow
            }
        }
    }

    internal fun showFailureAlert() {
        onUiThread {
            // The alert is built inside onUiThread and stored in lastDialog; its OK handler clears
            // lastDialog, while the error is logged on the calling thread.
            lastDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.failed_to_get_subscription_prices_title)
                .setMessage(R.string.failed_to_get_subscription_prices_message)
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    lastDialog = null
                }
                .show()
        }

        appLogger.e(LOG_TAG, "Failed to get regional prices for Subscription from server.")
    }

    private fun watchToSubscriptionChanges() {
        // Observed with viewLifecycleOwner, so the observer is removed when the view goes away; on
        // each new combined level a SharedSettingsHelper is fetched from this fragment's Koin
        // scope and told to save notification switches for that level.
        repSubscriptionInfo.combinedSubscriptionLevelLiveData.observe(viewLifecycleOwner) {

            with(
                this@SubscriptionsFragmentDialog.getKoinScope().get<SharedSettingsHelper>(SharedSettingsHelper::class, null, null)
            ) {

                saveNotificationSwitchesForSubscriptionChange(it)
            }
        }
    }

    internal fun setupPrices(mapOfPrices: Map<String, String>?) {
        // The literal fallbacks apply only when the whole map is null; a non-null map must hold
        // all three SKUs, since getValue throws NoSuchElementException for a missing key. With a
        // null map, bronze shows an empty label.
        subscriptionDialogBinding.fragmentPreferencesGoldPrice.text =
            mapOfPrices?.getValue(SubscriptionLevel.membership_gold.sku) ?: "$29.99"
        subscriptionDialogBinding.fragmentPreferencesSilverPrice.text =
            mapOfPrices?.getValue(SubscriptionLevel.membership_silver.sku) ?: "$19.99"
        subscriptionDialogBinding.fragmentPreferencesBronzePrice.text =
            mapOfPrices?.getValue(SubscriptionLevel.membership_bronze.sku) ?: ""
    }

    // ===============================================================
    // On Click Handlers
    // ===============================================================
    /**
     * @param view  Button send the click event
     */
    fun buySubscriptionClick(view: View) {
        // Any view id other than the three buy buttons maps to membership_free.
        val newSubscriptionLevel: SubscriptionLevel = when (view.id) {
            R.id.preferences_buy_bronze_button -> SubscriptionLevel.membership_bronze
            R.id.preferences_buy_gold_button -> SubscriptionLevel.membership_gold
            R.id.preferences_buy_silver_button -> SubscriptionLevel.membership_silver
            else -> SubscriptionLevel.membership_free
        }

        // showNow adds the NoInternetDialog synchronously, and the click ends there without
        // contacting billing.
        if (!connectivityStateRepository.isInternetAvailable()) {
            NoInternetDialog.newInstance()
                .showNow(requireActivity().supportFragmentManager, "NoInternetDialog")
            return
        }

        // Runs in the application's coroutine scope rather than the view's lifecycleScope, so the
        // billing request is not tied to this view's lifecycle.
        CaregiverApplication.instance.applicationScope.launch {

            // The current Purchase object is passed along when requesting a subscription change.
            val getCurrentPurchase = billingManager.getCurrentMembershipPurchaseInfo()
            // A failed lookup of the current Purchase shows an alert on Main instead of attempting
            // a change.
            if (getCurrentPurchase.isFailure) {
                withContext(Dispatchers.Main) {
                    showCurrentSubscriptionFailureAlert(getCurrentPurchase, this)
                }
            } else {
                val currentSubscriptionMembership = getCurrentPurchase.getOrNull()

                // Make sure the current membership is not already the requested level
                val currentMembership = billingManager.getMembershipType(currentSubscriptionMembership)
                // Example: tapping the gold button while already gold skips changeSubscription and
                // shows the same-subscription alert.
                if (newSubscriptionLevel != currentMembership) {
                    appLogger.d(LOG_TAG, "BillingManager: Subscription level requested to billing manager = $newSubscriptionLevel")

                    val purchaseResult = billingManager.changeSubscription(
                        newSubscriptionLevel,
                        currentSubscriptionMembership,
                        requireActivity()
                    )

                    // The result is shown on Dispatchers.Main because the dialog views may only be
                    // touched from the UI thread.
                    withContext(Dispatchers.Main) {
                        showBuySubscriptionResult(purchaseResult)
                    }
                } else {
                    // Sanity check. Why were we here if the user is already at this level.
                    withContext(Dispatchers.Main) {
                        showSameSubscriptionAlert(this)
                    }
                    appLogger.w(LOG_TAG, "Failed to get current membership info")
                }
            }
        }
    }

    /**
     * @param view  Button send the click event
     */
    fun unsubscribeDowngradeClick(view: View) {

        CaregiverApplication.instance.applicationScope.launch {

            // The current Purchase object is passed along when requesting a subscription change.
            // Unavailable billing throws out of the lookup; it is shown as in setupPricesForRegion.
            val currentSubscriptionMembership = try {
                billingManager.getCurrentMembershipPurchaseInfo().getOrNull()
            } catch (e: IllegalStateException) {
                withContext(Dispatchers.Main) { showBillingNotSupported(e) }
                return@launch
            }
            val currentMembership: SubscriptionLevel = billingManager.getMembershipType(currentSubscriptionMembership)

            // Each unsubscribe button steps down one level only from a higher tier, otherwise to
            // free. Example: current gold with the silver button gives silver; current silver with
            // the silver button gives free; current silver with the bronze button gives bronze;
            // the gold button always gives free.
            val newSubscriptionType: SubscriptionLevel = when (view.id) {
                R.id.preferences_bronze_unsubscribe_button -> if (currentMembership == SubscriptionLevel.membership_gold ||
                    currentMembership == SubscriptionLevel.membership_silver
                ) {
                    // Step down to bronze
                    SubscriptionLevel.membership_bronze
                } else {
                    // Bronze membership does not exist. So just default to free
                    SubscriptionLevel.membership_free
                }
                R.id.preferences_gold_unsubscribe_button -> SubscriptionLevel.membership_free
                R.id.preferences_silver_unsubscribe_button -> if (currentMembership == SubscriptionLevel.membership_gold) {
                    // Step down to silver
                    SubscriptionLevel.membership_silver
                } else {
                    // Silver membership  does not exist. So just default to free
                    SubscriptionLevel.membership_free
                }
                else -> SubscriptionLevel.membership_free
            }

            notifyBillingManager(newSubscriptionType, currentSubscriptionMembership)
        }
    }

    private fun notifyBillingManager(
        newSubscriptionType: SubscriptionLevel,
        currentSubscriptionMembership: Purchase?
    ) {


        // A forced level above the purchased level means a complimentary subscription, so only the
        // complimentary alert is shown and no change is requested.
        if (repSubscriptionInfo.forcedSubscriptionLevel > repSubscriptionInfo.subscriptionLevel) {
            // Sorry, you have a complimentary subscription. For more info and details please contract support
            onUiThread { showComplimentaryAlert() }
        } else if (newSubscriptionType == SubscriptionLevel.membership_free) {
            onUiThread {
                // Moving to free first asks for confirmation, showing the current expiration date;
                // subscriptionInfo must be non-null here or the !! throws.
                val clearSubscriptionMessage = requireContext().getString(
                    R.string.cancel_subscription_message,
                    toMediumDateTimeString(repSubscriptionInfo.subscriptionInfo!!.expirationDate.toLocalDateTime())
                )
                lastDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.cancel_subscription_title)
                    .setMessage(clearSubscriptionMessage)
                    .setPositiveButton(context?.getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        lastDialog = null
                        // The change starts only after OK is pressed, again in the application
                        // scope because the alert's handler runs on the UI thread.
                        CaregiverApplication.instance.applicationScope.launch {
                            changeSubscriptionAndNotify(newSubscriptionType, currentSubscriptionMembership)
                        }
                    }
                    .setCancelable(false)
                    .show()
            }
        } else {
            // Any other downgrade goes straight to changeSubscription with no confirmation, and
            // its result is shown on Main; the log line below runs immediately, before the
            // launched request completes.
            CaregiverApplication.instance.applicationScope.launch {
                // At this point we are not a complementary subscription and we can change freely
                val result = billingManager.changeSubscription(
                    newSubscriptionType,
                    currentSubscriptionMembership,
                    requireActivity()
                )
                withContext(Dispatchers.Main) {
                    showNotifyBillingResult(result)
                }
            }

            appLogger.d(LOG_TAG, "Subscription level downgrade requested to billing manager = $newSubscriptionType")
        }
    }

    private fun showComplimentaryAlert() {
        // Support builds an email from the pairing record, which must be non-null, and opens the
        // support dialog; Cancel only dismisses, leaving lastDialog set until onDestroy cancels
        // it.
        lastDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.complimentary_subscription_title)
            .setMessage(R.string.complimentary_subscription_message)
            .setPositiveButton(context?.getString(R.string.support)) { dialog, _ ->
                dialog.dismiss()
                lastDialog = null
                val sendEmailInfo = emailUtils.makeSendEmailInfo(
                    R.string.complimentary_subscription,
                    repPairingInfoCaregiver.pairingRecord!!
                )
                SharedViews.openSupportDialog(requireContext(), sendEmailInfo)
            }
            .setNegativeButton(context?.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }
}

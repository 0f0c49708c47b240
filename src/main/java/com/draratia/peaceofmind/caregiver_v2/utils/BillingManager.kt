/*
 * Wraps the Play Billing client for the caregiver subscriptions. It connects on demand, reads the
 * user's current subscription purchase, launches purchase or plan-change flows, fetches prices,
 * and reconciles Play's view with the backend subscription record. Almost every path first calls
 * ensureBillingClient, which reuses a ready client or builds a new one and suspends until its
 * connection callback fires; other library callbacks are bridged into coroutines the same way.
 * changeSubscription sets the repository's pending-change flag, several early returns and
 * onPurchasesUpdated's non-OK branch clear it, and a launched flow completes later in
 * onPurchasesUpdated. mBillingClient and mBillingSupported are shared mutable state that cleanup
 * resets.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.UIEventType
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds one billing connection at a time in mBillingClient. The repositories and backend helper
 * are only read or updated here; the connection is opened and closed by this class.
 */
class BillingManager constructor(
    private val context: Context,
    internal val appLogger: AppLogger,
    internal val backendHelper: BackendHelper,
    internal val repSubscriptionInfo: RepSubscriptionInfoCaregiver,
    internal val pairingInfo: RepPairingInfoCaregiver,
    private val pmAnalyticsHelper: PMAnalyticsHelper
) {
    /**
     * Outcome of starting a subscription change. Success means the Play flow or the Play
     * subscriptions page was opened, not that a purchase completed.
     */
    enum class PurchaseResult {
        Success,
        ClientInitFailed,
        PurchaseFailed,
        SKUNotFound,
        NotAcknowledged,
    }

    /**
     * Starts true and is set false only by processBillingError, for FEATURE_NOT_SUPPORTED or
     * BILLING_UNAVAILABLE; nothing shown here sets it back to true.
     */
    private var mBillingSupported = true
    /**
     * Null until the first ensureBillingClient call and again after cleanup. It is replaced by a
     * freshly built client whenever the current one is not ready.
     */
    private var mBillingClient: BillingClient? = null

    /**
     * SKU strings of the three paid levels, queried together for prices; the free level has no
     * Play product here.
     */
    private val allSubscriptionOptions = listOf(
        SubscriptionLevel.membership_bronze.sku,
        SubscriptionLevel.membership_silver.sku,
        SubscriptionLevel.membership_gold.sku)

    /**
     * Only logs known failure codes; OK, USER_CANCELED and any other code fall into the empty
     * branch and are ignored.
     */
    private fun handleBillingError(responseCode: Int) {
        when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> appLogger.i(LOG_TAG, "Google Purchase service was disconnected!")
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> appLogger.i(LOG_TAG, "Google Purchase service was unavailable!")
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> appLogger.i(LOG_TAG, "Feature is not supported!")
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> appLogger.i(LOG_TAG, "Billing system was unavailable!")
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> appLogger.i(LOG_TAG, "Item was unavailable!")
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> appLogger.i(LOG_TAG, "Item already owned.")
            else -> {
            }
        }
    }

    fun getMBillingSupported() = mBillingSupported

    /**
     * Choosing the free level opens the Play subscriptions page instead of a billing flow, so
     * Success only means the page was launched.
     */
    private fun cancelSubscription(): PurchaseResult {
        goToPlayMarket()
        return PurchaseResult.Success
    }

    /**
     * goToPlayMarket
     *
     * This function will send the user to Google Play to cancel the subscription
     */
    fun goToPlayMarket() {
        appLogger.i(LOG_TAG, "_hasPendingSubscriptionChange set to false: Sending uses to the play store")
        // No onPurchasesUpdated callback follows this path, so the pending flag is cleared here or
        // it would stay set.
        repSubscriptionInfo.setPendingSubscriptionChange(false)

        val url = "http://play.google.com/store/account/subscriptions?id=com.draratia.peaceofmind.caregiver_v2"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // NEW_TASK is required by Android when starting an activity from a non-Activity context
        // such as the one held here.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(i)
    }

    // Public API
    /**
     *
        Query membership data from Google Play and return it
        This function would clear all local cached purchase session records, and returns purchase session from Google server.
        The result includes
        1. SUCCESS with a purchase record
        2. SUCCESS with a null record and a null exception
        3. Failure with a null record and an exception
     */
    suspend fun getCurrentMembershipPurchaseInfo() = withContext(Dispatchers.IO) {
        // A null client means setup was disconnected before finishing; a setup error instead
        // throws out of ensureBillingClient and reaches the caller as an exception.
        val billingClient = ensureBillingClient()
        if (billingClient == null) {
            appLogger.w(LOG_TAG, "SBS2: Failed to initiate billing client.")
            return@withContext PMResult.failure<Purchase>(IllegalStateException("Failed to initialize billing client"))
        }

        // Refresh the locally cached purchase records before querying the purchases.
        clearPurchaseLocalCache(billingClient)
        // Cancellable, so if the caller is cancelled before the callback arrives, the later resume
        // is dropped rather than delivered.
        return@withContext suspendCancellableCoroutine<PMResult<Purchase>> { continuation ->
            appLogger.v(LOG_TAG, "SBS2: Calling initializeBillingClientIfNecessary from getCurrentMembershipPurchaseInfo")
            // Only the SUBS type is queried; in-app products never reach
            // processQueryPurchasesResult.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { purchasesResult, purchases ->
                val result = processQueryPurchasesResult(purchasesResult, purchases)
                continuation.resume(result)
            }
        }
    }

    /**
     * A non-OK response is returned as a success holding null, not as a failure, so callers treat
     * it like "no subscription". With one purchase, it must be PURCHASED; a pending one yields
     * null. With several, auto-renewing PURCHASED ones win, highest SubscriptionLevel first.
     * Example: bronze auto-renewing plus gold not auto-renewing returns bronze.
     */
    internal fun processQueryPurchasesResult(purchasesResult: BillingResult, purchases: List<Purchase>): PMResult<Purchase> {
        appLogger.i(LOG_TAG, "purchasesResult is $purchasesResult")
        if (purchasesResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return PMResult<Purchase>(null)
        }
        return when {
            purchases.size == 0 -> {
                PMResult<Purchase>(null)
            }
            purchases.size == 1 -> {
                try {
                    // first throws NoSuchElementException when the single purchase is not
                    // PURCHASED; that is mapped to a null result, while any other exception
                    // becomes a failure.
                    val theOne = purchases.first { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    PMResult(theOne)
                } catch (e: NoSuchElementException) {
                    appLogger.w(LOG_TAG, "Found a purchase but it was not in the purchased state...")
                    return PMResult<Purchase>(null)
                } catch (e: Exception) {
                    return PMResult.failure<Purchase>(e)
                }
            }
            else -> {
                purchases.forEach {
                    // getOrNull keeps a purchase with an empty sku list from throwing during
                    // logging.
                    val id = it.skus.getOrNull(0)
                    appLogger.v(LOG_TAG,"Found a purchase. state: ${it.purchaseState}, ack: ${it.isAcknowledged}, id: $id")
                }
                // Sort by subscription level, could be multiple legit purchases on
                // the list, we want "the best" one.
                val winningAutoRenewPurchase = purchases
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAutoRenewing }
                    .maxByOrNull { getMembershipType(it) }
                if (winningAutoRenewPurchase != null) {
                    appLogger.i(
                        LOG_TAG,
                        "Found autorenew purchase level ${getMembershipType(winningAutoRenewPurchase)}, returning it"
                    )
                    return PMResult(winningAutoRenewPurchase)
                } else {
                    // Used only when no PURCHASED purchase is auto-renewing. It is null when every
                    // purchase is still pending, giving a success holding null.
                    val fallbackPurchase = purchases
                        .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                        .maxByOrNull { getMembershipType(it) }
                    appLogger.d(LOG_TAG, "Returning non auto renew purchase $fallbackPurchase")
                    return PMResult(fallbackPurchase)
                }
            }
        }

    }

    /**
     * The history records are discarded and only whether the call returned OK is logged, so a
     * failure here never stops the purchases query that follows. suspendCoroutine makes the caller
     * wait for the callback.
     */
    private suspend fun clearPurchaseLocalCache(billingClient: BillingClient) {
        val purchaseRecordCleared = suspendCoroutine<Boolean> { continuation ->
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { billingResult, _ ->
                continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }
        }
        appLogger.i(LOG_TAG, "Purchase Cleared result = $purchaseRecordCleared")
    }

    /**
     * Start a purchase flow
     *
     * @param activity: The UI activity calling the purchase
     * @param newSubscriptionLevel: The subscription SKU we want to switch to
     * @param currentPurchaseInfo: the user's current membership, to be used in case of
     * an upgrade/downgrade.
     */
    suspend fun initiatePurchase(
        activity: FragmentActivity,
        newSubscriptionLevel: SubscriptionLevel,
        currentPurchaseInfo: Purchase?
    ): PurchaseResult {
        appLogger.v(LOG_TAG, "Calling initializeBillingClientIfNecessary from initiatePurchase ")
        // Connecting first lets a client failure return ClientInitFailed and clear the pending
        // flag before either branch runs.
        val client = ensureBillingClient()
        if (client == null) {
            appLogger.w(
                LOG_TAG,
                "_hasPendingSubscriptionChange set to false: initializeBillingClientIfNecessary failed in initializePurchase"
            )
            repSubscriptionInfo.setPendingSubscriptionChange(false)
            return PurchaseResult.ClientInitFailed
        }
        // membership_free is treated as a cancellation request rather than a product to buy.
        return if (newSubscriptionLevel == SubscriptionLevel.membership_free) {
            cancelSubscription()
        } else {
            proceedPurchase(activity, newSubscriptionLevel, currentPurchaseInfo)
        }
    }


    /**
     * Pending purchases must be enabled before build; every purchase update, including ones
     * restored later, goes to onPurchasesUpdated.
     */
    private fun createBillingClient() = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this::onPurchasesUpdated)
        .build()

    /**
     * Callback function for when the purchase status changes. This function could be triggered
     * by 1) regular purchase flow started from initiatePurchase or 2) a pending purchase was restored
     */
    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Only an OK update that carries purchases leaves the pending-change flag set, and those
        // purchases are logged and handed to acknowledgePurchases. Every other outcome clears the
        // flag, including a user cancel or an OK result with null purchases.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            appLogger.i(LOG_TAG, "onPurchasesUpdated called with: ${purchases.size} purchases.")
            // Runs in a new IO scope that is not tied to any caller, so it keeps going after the
            // purchase flow's caller returns. The flag stays set until that later processing
            // handles it.
            CoroutineScope(Dispatchers.IO).launch {
                purchases.forEach { purchase ->
                    appLogger.i(
                        LOG_TAG,
                        "Purchase updated: ${getMembershipType(purchase)}, state: ${purchase.purchaseState}, ack: ${purchase.isAcknowledged}"
                    )
                }
                // Passes this manager and a mutable copy of the purchases.
                acknowledgePurchases(this@BillingManager, purchases.toMutableList())
            }
            return
        }
        appLogger.i(
            LOG_TAG,
            "_hasPendingSubscriptionChange set to false: Purchase updated with response code: ${result.responseCode} and message: ${result.debugMessage}"
        )
        repSubscriptionInfo.setPendingSubscriptionChange(false)
        // Only produces a log line; the flag has already been cleared above whatever the code was.
        handleBillingError(result.responseCode)
    }

    /**
     * Load the billing client if needed
     *
     * @return the billing client
     */
    private suspend fun ensureBillingClient(): BillingClient? {
        val currentBillingClient = mBillingClient
        if (currentBillingClient != null && currentBillingClient.isReady) {
            appLogger.i(LOG_TAG, "SBS2: Billing client is ready: not starting a new connection.")
            return mBillingClient
        } else {
            appLogger.i(LOG_TAG, "SBS2: Billing client was not ready. Starting connection...")
        }

        // Creation and connection run on the main thread, the same thread cleanup uses to end and
        // drop the client.
        return withContext(Dispatchers.Main) {
            mBillingClient = createBillingClient()
            if (startConnection()) mBillingClient else null
        }
    }

    /**
     * The listener can fire more than once, for example a disconnect after setup succeeded. The
     * resumed flag makes only the first event resume the continuation, since resuming twice throws
     * IllegalStateException.
     */
    private suspend fun startConnection(): Boolean = suspendCoroutine { continuation ->
        var resumed = false

        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                appLogger.v(LOG_TAG, "SBS2: onBillingSetupFinished called")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    appLogger.i(
                        LOG_TAG,
                        "SBS2: BillingManager: Billing client is now ready. Proceeding with purchase. Resumed is $resumed, setting to true"
                    )
                    if (!resumed) {
                        resumed = true
                        continuation.resume(true)
                    } else {
                        appLogger.w(
                            LOG_TAG,
                            "SBS2: Somehow onBillingSetupFinished called twice while responseCode was OK"
                        )
                    }
                } else {
                    if (!resumed) {
                        appLogger.i(
                            LOG_TAG,
                            "SBS2: BillingManager: Billing client setup failed. Response code: ${billingResult.responseCode}, message: ${billingResult.debugMessage} . Resumed is $resumed, setting to true"
                        )
                        resumed = true
                        try {
                            // May also set mBillingSupported to false before the exception is
                            // delivered to the waiting caller.
                            val errorResult = processBillingError(billingResult)
                            continuation.resumeWithException(errorResult)
                        } catch (e: IllegalStateException) {
                            Firebase.crashlytics.log("onBillingSetupFinished: Stupid multiple connect issue")
                            appLogger.e(
                                LOG_TAG,
                                "SBS2: onBillingSetupFinished: Stupid multiple connect issue"
                            )
                        }
                    } else {
                        appLogger.w(
                            LOG_TAG,
                            "SBS2: Somehow onBillingSetupFinished called twice while responseCode was not OK Response code: ${billingResult.responseCode}, message: ${billingResult.debugMessage} "
                        )
                    }
                }
            }

            // A disconnect before setup finishes resumes with false, which ensureBillingClient
            // turns into a null client. A disconnect after setup is only logged.
            override fun onBillingServiceDisconnected() {
                appLogger.i(
                    LOG_TAG,
                    "SBS2: onBillingServiceDisconnected called, BillingManager: Billing client is disconnected. . Resumed is $resumed"
                )
                if (!resumed) {
                    appLogger.v(
                        LOG_TAG,
                        "SBS2: onBillingServiceDisconnected . Resumed is $resumed setting to true"
                    )
                    resumed = true
                    try {
                        continuation.resume(false)
                    } catch (e: IllegalStateException) {
                        Firebase.crashlytics.log("onBillingServiceDisconnected: Stupid multiple connect issue")
                        appLogger.w(
                            LOG_TAG,
                            "SBS2: onBillingServiceDisconnected: Stupid multiple connect issue"
                        )
                    }
                }
            }

        })
    }

    /**
     * Example: BILLING_UNAVAILABLE marks billing unsupported and uses billing_error_unavailable,
     * while SERVICE_UNAVAILABLE uses billing_error_general and leaves the flag alone. The returned
     * exception carries the localized text as its message.
     */
    private fun processBillingError(billingResult: BillingResult): Exception {
        val resId = when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
            -> {
                mBillingSupported = false
                R.string.billing_error_unavailable
            }
            else -> R.string.billing_error_general
        }
        return IllegalStateException(context.getString(resId))
    }

    /**
     * Steps run in order: fetch SKU details, reject buying the current level, reject an
     * unacknowledged paid purchase, build flow params, reconnect, launch. Every early exit except
     * SKUNotFound clears the pending flag.
     */
    private suspend fun proceedPurchase(
        activity: FragmentActivity,
        subscriptionSKU: SubscriptionLevel,
        currentPurchaseInfo: Purchase?
    ): PurchaseResult {
        appLogger.d(LOG_TAG, "processPurchase called")
        val skuDetailsResult = getSkuDetails(subscriptionSKU)
        // A failure means no client or a non-OK query. A success holding null means Play answered
        // OK without this SKU, which is reported as SKUNotFound.
        if (skuDetailsResult.isFailure) {
            appLogger.w(
                LOG_TAG,
                "_hasPendingSubscriptionChange set to false: Failed to get SKU $subscriptionSKU details"
            )
            repSubscriptionInfo.setPendingSubscriptionChange(false)
            return PurchaseResult.PurchaseFailed
        }
        val skuDetails = skuDetailsResult.getOrNull()
        if (skuDetails == null) {
            appLogger.e(LOG_TAG, "SKU $subscriptionSKU is not set up correctly on Google Play")
            return PurchaseResult.SKUNotFound
        }

        // Throws instead of returning a PurchaseResult, so the exception escapes through
        // initiatePurchase and changeSubscription to the caller.
        if (getMembershipType(currentPurchaseInfo) == subscriptionSKU) {
            appLogger.w(
                LOG_TAG,
                "_hasPendingSubscriptionChange set to false: User tried to buy $subscriptionSKU they are already subscribed to."
            )
            repSubscriptionInfo.setPendingSubscriptionChange(false)
            throw UnsupportedOperationException("User attempted to purchase something they are already subscribed to.")
        }

        // A paid purchase that Play has not yet acknowledged cannot be replaced, so the change is
        // refused with NotAcknowledged.
        if (currentPurchaseInfo != null
            && !currentPurchaseInfo.isAcknowledged
            && getMembershipType(currentPurchaseInfo) != SubscriptionLevel.membership_free
        ) {
            appLogger.w(
                LOG_TAG,
                "_hasPendingSubscriptionChange set to false: Purchase not acknowledged with for ${getMembershipType(
                    currentPurchaseInfo
                )} "
            )
            repSubscriptionInfo.setPendingSubscriptionChange(false)
            return PurchaseResult.NotAcknowledged
        }

        // The previous check already returned for unacknowledged paid purchases, so the second
        // clause only matches an unacknowledged purchase whose SKU resolves to free. In effect
        // this branch means "current level is free", which covers a null purchase and an unknown
        // SKU.
        val flowParams: BillingFlowParams = if (getMembershipType(currentPurchaseInfo) == SubscriptionLevel.membership_free
            || (currentPurchaseInfo != null && !currentPurchaseInfo.isAcknowledged)) {
            appLogger.i(LOG_TAG, "BillingManager: User is buying a subscription and has no active subscriptions.")
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
        } else {
            appLogger.i(
                LOG_TAG,
                "BillingManager: User is buying a subscription to ${subscriptionSKU.sku} and has active subscriptions: ${getMembershipType(currentPurchaseInfo)}"
            )
            // In this branch getMembershipType returned a paid level, which it never does for
            // null, so the later !! on currentPurchaseInfo holds.
            val oldSubscription: SubscriptionLevel = getMembershipType(currentPurchaseInfo)
            appLogger.i(
                LOG_TAG,
                "BillingManager: User is buying a subscription $skuDetails while old subscription is $oldSubscription."
            )
            // Replaces the old subscription identified by its purchase token, switching
            // immediately without proration of the remaining time.
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldSkuPurchaseToken(currentPurchaseInfo!!.purchaseToken)
                .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION)
                .build()
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setSubscriptionUpdateParams(updateParams)
                .build()
        }

        // Connects again because the connection can drop during the SKU query; a ready client is
        // simply returned.
        val client = ensureBillingClient()
        if (client == null) {
            appLogger.w(LOG_TAG, "Failed to initialize billing client.")
            repSubscriptionInfo.setPendingSubscriptionChange(false)
            return PurchaseResult.PurchaseFailed
        }
        appLogger.i(LOG_TAG, "Calling launchBillingFlow with flowParams $flowParams")
        // The returned code is only logged and Success is returned whatever it is; the real
        // outcome reaches onPurchasesUpdated.
        val responseCode = client.launchBillingFlow(activity, flowParams)
        appLogger.i(LOG_TAG, "Purchase returned with response code: ${responseCode.responseCode}.")
        // Result would come back in onPurchasesUpdated

        return PurchaseResult.Success
    }

    private suspend fun getSkuDetails(subscriptionSKU: SubscriptionLevel) = getSkuDetails(subscriptionSKU.sku)
    /**
     * Queries one SKU. OK yields a success holding the matching details, or null if Play did not
     * list it; any other code yields a failure carrying the debug message.
     */
    private suspend fun getSkuDetails(subscriptionSKUName: String): PMResult<SkuDetails> {
        val client = ensureBillingClient()
        if (client == null) {
            appLogger.w(LOG_TAG, "Failed to initialize billing client.")
            return PMResult.failure(Throwable("Failed to create billing client"))
        }
        val skuList = ArrayList<String>()
        skuList.add(subscriptionSKUName)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        return suspendCoroutine { continuation ->
            client.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resume(PMResult(skuDetailsList?.firstOrNull { it.sku == subscriptionSKUName }))
                } else {
                    appLogger.w(
                        LOG_TAG,
                        "Failed to get details for SKU $subscriptionSKUName: ${billingResult.debugMessage}"
                    )
                    continuation.resume(PMResult.failure<SkuDetails>(IllegalStateException(billingResult.debugMessage)))
                }
            }
        }
    }

    /**
     * Runs on the main thread and is NonCancellable, so once the pending flag is set, the rest
     * runs even if the caller is cancelled. It returns initiatePurchase's result, or
     * ClientInitFailed when the requested level equals the current one.
     */
    suspend fun changeSubscription(
        newSubscriptionLevel: SubscriptionLevel,
        currentLevel: Purchase?,
        activity: FragmentActivity
    ): PurchaseResult = withContext(context =  Dispatchers.Main + NonCancellable) {
        appLogger.d(LOG_TAG, "_hasPendingSubscriptionChange set to true")
        repSubscriptionInfo.setPendingSubscriptionChange(true)
        appLogger.d(
            LOG_TAG,
            "BillingManager: Membership found $currentLevel, requesting: $newSubscriptionLevel, from repository value =  ${repSubscriptionInfo.subscriptionLevel}"
        )
        pmAnalyticsHelper.logUIEvent(
            UIEventType.Click,
            "Requesting ${newSubscriptionLevel.name}, previous sub level was ${repSubscriptionInfo.subscriptionLevel}"
        )

        // A mismatch between the repository level and Play's purchase is only logged; Play's
        // purchase is what the comparison and purchase use.
        if (repSubscriptionInfo.subscriptionLevel != getMembershipType(currentLevel)) {
            appLogger.w(
                LOG_TAG,
                "Somehow the subscription record in Firestore is out of sync: it says ${repSubscriptionInfo.subscriptionLevel} while google pay returns ${getMembershipType(
                    currentLevel
                )}"
            )
        }
        if (newSubscriptionLevel == getMembershipType(currentLevel)) {
            appLogger.w(
                LOG_TAG,
                "_hasPendingSubscriptionChange set to false: new subscription level $newSubscriptionLevel is the same as old"
            )
            repSubscriptionInfo.setPendingSubscriptionChange(false)
            return@withContext PurchaseResult.ClientInitFailed
        }
        initiatePurchase(activity, newSubscriptionLevel, currentLevel)
    }

    /**
     *
     * Get PRICES for the three current subscriptions from the Google Play service
     *
     * Launch a async process to ask the google service for data.
     * will return a map from SKU name -> price.
     *
     */
    suspend fun getPricesFromSkuDetails(): Map<String, String>? {
        val map: MutableMap<String, String> = HashMap()

        val client = ensureBillingClient()
        if (client == null) {
            appLogger.w(LOG_TAG, "Failed to initialize billing client.")
            return null
        }
        val queryNames = allSubscriptionOptions

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(queryNames)
            .setType(BillingClient.SkuType.SUBS)
        return suspendCoroutine { continuation ->
            client.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    skuDetailsList?.forEach { map[it.sku] = it.price }
                } else {
                    appLogger.w(LOG_TAG, "Failed to get subscription prices: ${billingResult.debugMessage}")
                }
                continuation.resume(map)
            }
        }
    }

    /** Check with Google Play's opinion on membership status and compares it
     * To the record stored in Firestore. Update if necessary.
     */
    suspend fun updateFirestoreRecordIfNeeded(): PMResult<Boolean> {
        val membershipResult = getCurrentMembershipPurchaseInfo()
        if (membershipResult.isFailure) {
            val ex = membershipResult.exceptionOrDefault("getting subscription info failed")
            appLogger.e(ex, LOG_TAG, "getting subscription info failed")
            return PMResult.failure<Boolean>(ex)
        }
        val membership = membershipResult.getOrNull()
        // No subscription found from google service
        if (membership == null) {
            // We think we should have a subscription, erase the record
            if (repSubscriptionInfo.subscriptionLevel != SubscriptionLevel.membership_free) {
                appLogger.i(
                    LOG_TAG,
                    "Subscription record with level ${repSubscriptionInfo.subscriptionLevel} while Google play returned no subscription purchase, erase the record"
                )
                return eraseSubscriptionRecord()
            }
            // We were right
            return PMResult<Boolean>(false)

        } else {
            try {
                // The first product id of the purchase decides the level.
                val membershipType = SubscriptionLevel.getBySku(membership.skus[0])

                // An unknown or free SKU reports true even when the record was already free and
                // nothing was erased.
                if (membershipType == null || membershipType == SubscriptionLevel.membership_free) {
                    // Invalid purchase, lets delete the record
                    appLogger.i(
                        LOG_TAG,
                        "Subscription type is illegal (${membership.skus[0]}) and we think we have a subscription, erase the record"
                    )
                    if (repSubscriptionInfo.subscriptionLevel != SubscriptionLevel.membership_free) {
                        eraseSubscriptionRecord()
                    }
                    return PMResult<Boolean>(true)
                }
                // The expiration comes from the backend, keyed by the purchase's SKU and token,
                // rather than from the Purchase object.
                val subExpirationResult =
                    backendHelper.getSubscriptionExpirationDateFromGooglePay(
                        membershipType.sku,
                        membership.purchaseToken
                    )
                if (subExpirationResult.isFailure) {
                    val ex = subExpirationResult.exceptionOrDefault("Failed to get the subscription expiration record")
                    appLogger.e(
                        ex,
                        LOG_TAG,
                        "SKU $membershipType is not set up correctly on Google Play"
                    )
                    return PMResult.failure<Boolean>(ex)
                }
                // Assumes a successful lookup always carries a date.
                val subscriptionExpiration = subExpirationResult.getOrNull()!!
                return backendHelper.updateSubscriptionIfNeeded(
                    membershipType,
                    membership.purchaseToken,
                    subscriptionExpiration
                )
            } finally {
                // Runs only on the branch where Play returned a purchase. The ended client stays
                // in mBillingClient but is no longer ready, so the next ensureBillingClient builds
                // a new one.
                appLogger.d(LOG_TAG, "SBS2: Closing billing manager connection")
                mBillingClient?.endConnection()
            }
        }
    }

    /**
     * Launches the write in the application scope and returns true immediately, before the write
     * finishes and regardless of its outcome. The record becomes free with an expiration 100 years
     * ahead and an empty token string.
     */
    private fun eraseSubscriptionRecord(): PMResult<Boolean> {
        CaregiverApplication.instance.applicationScope.launch {
            val noExpiration = ZonedDateTime.now().plusYears(100)
            backendHelper.updateFirestoreSubscriptionRecord(
                SubscriptionLevel.membership_free,
                noExpiration,
                ""
            )
        }
        return PMResult<Boolean>(true)
    }

    /**
     * Runs on the UI thread, where ensureBillingClient creates clients. endConnection is called
     * only on a ready client, and the reference is always dropped so the next use reconnects.
     */
    fun cleanup() {
        onUiThread {
            val currentBillingClient = mBillingClient
            if (currentBillingClient?.isReady == true) {
                appLogger.d(LOG_TAG, "cleanup: Billing client is ready, ending the connection")
                currentBillingClient.endConnection()
            } else {
                appLogger.d(
                    LOG_TAG,
                    "cleanup: Billing client is not ready, no need to call endConnection"
                )
            }
            mBillingClient = null
        }
    }

    /**
     * The OK button has no action beyond closing the dialog.
     */
    fun showBillingNotSupportedAlert(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(context.getString(R.string.billing_error_alert_title))
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Shows an alert describing a purchase result that was not successful.
     */
    fun showBillingResultAlert(result: PurchaseResult, context: Context) {
        // Success returns before the pending flag is cleared; every other result shows the dialog
        // and then clears the flag.
        if (result == PurchaseResult.Success) {
            return
        }
        val errorMessage = when (result) {
            PurchaseResult.NotAcknowledged -> {
                context.getString(R.string.subscription_not_acknowledged_text)
            }
            PurchaseResult.SKUNotFound -> {
                context.getString(R.string.sku_not_found_text)
            }
            PurchaseResult.ClientInitFailed -> {
                context.getString(R.string.failed_to_init_client_text)
            }
            PurchaseResult.PurchaseFailed -> {
                context.getString(R.string.failed_to_get_subscription)
            }
            else -> {
                context.getString(R.string.unexpected_operation_text)
            }
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.failed_to_get_subscription_title)
            .setMessage(errorMessage)
            .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
        repSubscriptionInfo.setPendingSubscriptionChange(false)
    }

    /**
     * Never throws. A null purchase, an unknown SKU or any lookup error maps to membership_free.
     * Example: a purchase with an empty skus list throws on skus[0], which is caught, logged and
     * returned as free.
     */
    fun getMembershipType(purchase: Purchase?): SubscriptionLevel {
        return try {
            if (purchase != null) {
                SubscriptionLevel.getBySku(purchase.skus[0]) ?: run {
                    appLogger.w(
                        LOG_TAG,
                        "SKU_NAME: Illegal subscription sku ${purchase.skus[0]}, defaulting to free."
                    )
                    SubscriptionLevel.membership_free
                }
            } else {
                SubscriptionLevel.membership_free
            }
        } catch (e: Exception) {
            appLogger.e(
                e,
                purchase?.LOG_TAG ?: "Purchase",
                "SKU_NAME: Crash looking up subscription sku ${purchase?.skus?.getOrNull(0)}, defaulting to free"
            )
            SubscriptionLevel.membership_free
        }
    }
}

package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class BackendHelper: BackendHelperBase(){


    private lateinit var appLogger: AppLogger
    private lateinit var userInfo: RepUserInfo


    //region   Subscription Info---------------------------------------------------------------------------------------------
    suspend fun updateFirestoreSubscriptionRecord(
        subscriptionLevel: SubscriptionLevel,
        expirationTime: ZonedDateTime,
        purchaseToken: String
    ): PMResult<Boolean> {
        // Runs on the IO dispatcher. Any failure in the lookup or the write comes back as a
        // PMResult failure instead of being thrown.
        return withContext(Dispatchers.IO) {
            var docSnapshot: DocumentSnapshot? = null
            try {
                val record =
                    getFirestoreCollectionSubscriptions().whereEqualTo(
                        "_caregiverFirebaseId",
                        getRepPairingInfoCaregiver().pairingRecord!!.caregiver_firebase_id
                    ).get().await()


                // Only the first matching record is updated. Any other records for the same
                // caregiver are left untouched.
                if (record.documents.isNotEmpty()) {
                    docSnapshot = record.documents[0]
                }
            } catch (e: Exception) {
                appLogger.e(
                    e,
                    getLOG_TAG(this),
                    "UPDATE_SU: Failed to find subscription record to update"
                )

                return@withContext PMResult.failure<Boolean>(e)
            }
            // A null pairingRecord throws here, outside any try, so it reaches the caller instead
            // of becoming a PMResult failure.
            val data: MutableMap<String, Any?>
            data = hashMapOf(
                "_patientFirebaseId" to getRepPairingInfoCaregiver().pairingRecord!!.patient_firebase_id,
                "subscriptionType" to subscriptionLevel.sku,
                "expirationDate" to toTimestamp(expirationTime),
                "_caregiverFirebaseId" to userInfo.firebaseId,
                "purchaseToken" to purchaseToken,
                "subscriptionUpdatedDate" to toTimestamp(ZonedDateTime.now())

            )

            if (docSnapshot != null) {
                try {

                    docSnapshot.reference.update(data).await()

                } catch (e: Exception) {
                    appLogger.e(
                        e,
                        getLOG_TAG(this),
                        "UPDATE_SU: Failed to update subscription record with exception"
                    )

                    return@withContext PMResult.failure<Boolean>(e)
                }
            } else {
                try {
                    getFirestoreCollectionSubscriptions().add(data).await()

                } catch (e: Exception) {
                    appLogger.e(
                        e,
                        getLOG_TAG(this),
                        "UPDATE_SU: Failed to add subscription record with exception"
                    )

                    return@withContext PMResult.failure<Boolean>(e)
                }
            }
            return@withContext PMResult(true)
        }
    }

    private fun validateAndProcessSubscriptionRecordChange(
        snapshot: QuerySnapshot?,
        repSubscriptionInfo: RepSubscriptionInfoCaregiver
    ) {
        // A null snapshot is treated as a deleted record, which drops the caregiver to the free
        // level.
        if (snapshot == null) {
            appLogger.i(
                getLOG_TAG(this@BackendHelper),
                "Subscription record was deleted, set to free"
            )
            repSubscriptionInfo.setSubscriptionLevel(SubscriptionLevel.membership_free)
        }
        else {
            // More than one record breaks the one-record-per-caregiver rule. The error is logged
            // and rethrown to the caller.
            if (snapshot.documents.size > 1) {
                val e =
                    IllegalStateException("There should be only one subscription record per caregiver, while we got " + snapshot.documents.size)

                appLogger.e(
                    e,
                    getLOG_TAG(this@BackendHelper),
                    "SUBSCR: Too many subscription records"
                )
                throw e
            }
            val document = snapshot.documents.singleOrNull()
            val result: Boolean? = if (document == null) null else {
                appLogger.v(
                    getLOG_TAG(this@BackendHelper),
                    "SUBSCR:processSubscriptionRecordChange with ${snapshot.documents} "
                )
                processSubscriptionRecordChange(document, repSubscriptionInfo)
            }
            // An empty result only logs a warning and leaves the current subscription level as it
            // is.
            if (result == null)
                appLogger.w(
                    getLOG_TAG(this@BackendHelper),
                    "SUBSCR: Empty subscription record was read"
                )
        }
    }

    suspend fun verifyPurchaseCreateRecordAndAcknowledge(
        caregiverFirebaseId: String,
        patientFirebaseId: String,
        purchaseId: String,
        purchaseToken: String,
    ): Boolean {
        // The level is used only in the log line.
        val level = SubscriptionLevel.getBySku(purchaseId)
        appLogger.d(
            getLOG_TAG(this@BackendHelper),
            "verifyPurchaseCreateRecordAndAcknowledge function called with purchaseId: $purchaseId - level: $level"
        )
        // NonCancellable lets the verify, record and acknowledge call finish even if the caller's
        // scope is cancelled mid-way.
        return withContext(Dispatchers.IO + NonCancellable) {
            val result =
                verifyPurchaseCreateRecordAndAcknowledge2(
                    caregiverFirebaseId = caregiverFirebaseId,
                    patientFirebaseId = patientFirebaseId,
                    purchaseId = purchaseId,
                    purchaseToken = purchaseToken,
                    this@BackendHelper
                )
            return@withContext result
        }
    }

    suspend fun getSubscriptionExpirationDateFromGooglePay(
        purchaseId: String,
        purchaseToken: String,
    ): PMResult<ZonedDateTime> {
        val data = hashMapOf(
            "purchaseId" to purchaseId,
            "purchaseToken" to purchaseToken
        )

        val level = SubscriptionLevel.getBySku(purchaseId)
        appLogger.d(
            getLOG_TAG(this@BackendHelper),
            "getSubscriptionExpirationDateFromGooglePay function called with purchaseId: $purchaseId - level: $level"
        )
        // The callable is resolved in this region, so the function must be deployed there.
        val functions = FirebaseFunctions.getInstance("us-east4")
        val result: HttpsCallableResult
        // This call is not moved to Dispatchers.IO. await suspends instead of blocking the thread.
        try {
            result = functions.getHttpsCallable("getPurchaseExpirationDate").call(data).await()
        } catch (e: Exception) {

            appLogger.e(
                e,
                getLOG_TAG(this@BackendHelper),
                "BillingManager: Failed to get expiration date for sku $purchaseId and token $purchaseToken from firebase function getSubscriptionExpirationDateFromGooglePay"
            )
            return PMResult.failure(e)
        }
        try {
            appLogger.d(
                getLOG_TAG(this@BackendHelper),
                "BillingManager: getPurchaseExpirationDate returned expiration date for sku $purchaseId is ${result.data.toString()}"
            )

            // A result that is not a map, or has no string "expirationDate", throws a cast error.
            // The catch below turns it into a failure.
            val map = (result.data as HashMap<*, *>)
            val dateString = (map["expirationDate"] as String)

            // The function returns the expiration date as epoch milliseconds in a string
            val milliseconds = dateString.toLongOrNull()
                ?: return PMResult.failure(IllegalArgumentException("Illegal expiration date string was returned by Firebase function $dateString"))

            // Converted to the device's default zone, so the same instant shows a different local
            // time on devices in other zones.
            val expirationDate =
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), ZoneId.systemDefault())

            appLogger.d(
                getLOG_TAG(this@BackendHelper),
                "BillingManager: getSubscriptionExpirationDateFromGooglePay returned expiration date for sku $purchaseId is ${expirationDate.toString()}"
            )

            return PMResult.success(expirationDate)

        } catch (e: Exception) {
            appLogger.e(
                e,
                getLOG_TAG(this@BackendHelper),
                "BillingManager: Failed to get expiration date for sku $purchaseId and token $purchaseToken from firebase function getSubscriptionExpirationDateFromGooglePay"
            )

            return PMResult.failure(e)

        }
    }

    //endregion



}

/*
 * Builds Firebase Dynamic Links that carry an id as a query parameter for the caregiver and
 * patient apps, sends e-mail and SMS through callable Cloud Functions in one region, and turns
 * semicolon-separated remote config strings into lists. The three send methods share one pattern:
 * they switch to the IO dispatcher under NonCancellable, bridge the Firebase Task callback into
 * the coroutine with suspendCoroutine, and resume with whether the call succeeded. No state is
 * kept between calls beyond the injected logger and remote config.
 */
package com.draratia.peaceofmind.sharedlibrary.communication

import android.net.Uri
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import com.draratia.peaceofmind.sharedlibrary.utils.crashInDebug
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * AppCommunicationHelper builds deep links, sends e-mails and SMS through cloud functions
 * and exposes lists read from remote config.
 */
 class AppCommunicationHelper(private val appLogger: AppLogger,private val pmRemoteConfig: PMRemoteConfig) {

    /**
     * [generateDeepLinkForCaregiver] builds a dynamic link that opens the caregiver app with the given guid.
     * @param guid the guid put into the link
     * @return a deep link URI that can be opened with the appropriate app
     */
    fun generateDeepLinkForCaregiver(guid: String): String {

        // The inner https link holds the id as a query parameter; Uri.Builder encodes it, so a
        // guid containing spaces or an ampersand stays one parameter value.
        val link = Uri.Builder()
            .scheme("https")
            .authority("app.example")
            .appendQueryParameter("guid", guid)
            .build().toString()

        // dynamicLink assembles the long link locally from the parameters below, with no network
        // request, and its uri is returned as text.
        val deepLinkString: String = Firebase.dynamicLinks.dynamicLink {
            this.link = Uri.parse(link)
            this.domainUriPrefix = "http://links.example"
            // Only the Android package is set here; the block gives no further Android options.
            androidParameters("com.draratia.peaceofmind.caregiver_v2") {

            }
            // The same link also routes iOS users by bundle id, with a store id and a minimum app
            // version.
            iosParameters("peaceOfMindiOS.Caregiver") {
                appStoreId = "APP_STORE_ID"
                minimumVersion = "1.0.1"
            }
        }.uri.toString()

        return deepLinkString
    }

    /**
     * Same steps as the caregiver builder, but the id goes under the documentid key and only
     * Android parameters for the patient package are set.
     */
    fun generateDeepLinkForPatient(documentID: String): String {

        val link = Uri.Builder()
            .scheme("https")
            .authority("app.example")
            .appendQueryParameter("documentid", documentID)
            .build().toString()

        val deepLinkString: String = Firebase.dynamicLinks.dynamicLink {
            this.link = Uri.parse(link)
            this.domainUriPrefix = "http://links.example"

            androidParameters("com.draratia.peaceofmind.patient") {

            }
        }.uri.toString()

        return deepLinkString
    }

     /**
      * Caregiver link with iOS parameters only; the documentID is still sent under the guid key,
      * matching generateDeepLinkForCaregiver.
      */
     fun generateDeepLinkForIosCaregiver(documentID: String): String {

         val link = Uri.Builder()
             .scheme("https")
             .authority("app.example")
             .appendQueryParameter("guid", documentID)
             .build().toString()
         val deepLinkString: String = Firebase.dynamicLinks.dynamicLink {
             this.link = Uri.parse(link)
             this.domainUriPrefix = "http://links.example"
             iosParameters("peaceOfMindiOS.Caregiver") {
                 appStoreId = "APP_STORE_ID"
                 minimumVersion = "1.0.1"
             }
         }.uri.toString()
         return deepLinkString
     }

    /**
     * [sendEmail] sends the message body through the sendEmail cloud function
     * @param messageBody String representation of html to send, stored under "message" in [info]
     * @param info data passed to the cloud function
     * @return true if the cloud function call succeeded, false otherwise
     */
    suspend fun sendEmail(messageBody: String, info: HashMap<String, String>) : Boolean = withContext(Dispatchers.IO + NonCancellable) {
        suspendCoroutine { cont ->
            try {
                // Writes into the caller's map, so after the call the passed map holds the message
                // and any earlier message value is replaced.
                info["message"] = messageBody

               // continueWith runs whether the call succeeded or failed and resumes with
               // isSuccessful either way; the failure listener is on the task returned by
               // continueWith, so it fires only when that continuation itself throws.
               FirebaseFunctions.getInstance("us-east4")
                    .getHttpsCallable("sendEmail")
                    .call(info)
                    .continueWith {
                        appLogger.i((getLOG_TAG(this)), "Firebase sendEmail function with data $info, returned: ${it.isSuccessful}")

                        cont.resume(it.isSuccessful)
                    }.addOnFailureListener {

                        cont.resume(false)
                        appLogger.e((getLOG_TAG(this)), "exception $it while trying to send email")
                    }
            } catch (e: Exception) {
               // Reached when building or starting the call throws synchronously; exceptions
               // raised later inside the Task callbacks are not caught here.
               cont.crashInDebug(e,false,"Exception send email function.")
            }
        }
    }

    /**
     * Builds a fresh map with the recipient, subject and emailBodyHTML keys, so no caller data is
     * changed, and logs recipient and subject before the dispatcher switch.
     */
    suspend fun sendGenericEmail(recipientEmail: String, subject: String, emailBodyHtml: String) : Boolean {

            appLogger.d(getLOG_TAG(this),"sendGenericEmail called with recipient:$recipientEmail, subject:$subject")

        return withContext(Dispatchers.IO + NonCancellable) {

            // NonCancellable keeps this suspension alive even if the caller is cancelled, so the
            // result of a call already sent is still awaited.
            suspendCoroutine { cont ->
                try {
                    val info = HashMap<String,String>()
                    info["recipient"] = recipientEmail
                    info["subject"] = subject
                    info["emailBodyHTML"] = emailBodyHtml

                    FirebaseFunctions.getInstance("us-east4")
                        .getHttpsCallable("sendGenericEmail")
                        .call(info)
                        .continueWith {
                            appLogger.i((getLOG_TAG(this)), "sendGenericEmail function is sending email to  $recipientEmail with subject:$subject, returned ${it.isSuccessful}")

                            cont.resume(it.isSuccessful)
                        }.addOnFailureListener {

                            cont.resume(false)
                            appLogger.e((getLOG_TAG(this)), "exception $it while trying to send email")
                        }
                } catch (e: Exception) {
                    cont.crashInDebug(e,false,"Exception send generic email function.")
                }
            }
        }
    }

    /**
     * Sends the recipient and message keys to the sendGenericSMS function and resumes with the
     * Task's success flag, using the same bridge as the e-mail methods.
     */
    suspend fun sendGenericSMS(phoneNumber: String, message: String) : Boolean = withContext(Dispatchers.IO + NonCancellable) {
        suspendCoroutine { cont ->
            try {
                val info = HashMap<String,String>()
                info["recipient"] = phoneNumber
                info["message"] = message

                FirebaseFunctions.getInstance("us-east4")
                    .getHttpsCallable("sendGenericSMS")
                    .call(info)
                    .continueWith {
                        appLogger.d((getLOG_TAG(this)), "Firebase sendPatientPairingInvitationSMS function is send to phoneNumber =  $phoneNumber")
                        appLogger.v((getLOG_TAG(this)),"Firebase sendPatientPairingInvitationSMS function resolved with status: ${it.isSuccessful}")

                        cont.resume(it.isSuccessful)
                    }.addOnFailureListener {
                        cont.resume(false)
                        appLogger.e((getLOG_TAG(this)), "exception $it while trying to send sms")
                    }
            } catch (e: Exception) {
               cont.crashInDebug(e,false,"Exception send sms function.")
            }
        }
    }

     /**
      * Recomputed from the current remote config value on every read; split keeps empty pieces, so
      * "a;;b;" yields a, an empty item, b and a trailing empty item.
      */
     val optimizationsBlackList: List<String>
         get() = pmRemoteConfig.OptimizationBlackList.split(";")

     val batteryOptimizationExcludedList : List<String>
         get() {
             // The string is split twice, once for the debug log and once for the returned list.
             appLogger.d(getLOG_TAG(this),"value = ${pmRemoteConfig.BatteryOptimizationExcludedList.split(";")}")
             return pmRemoteConfig.BatteryOptimizationExcludedList.split(";")
         }

     /**
      * Same per-read split as the two lists above, with no caching.
      */
     val  batteryOptimizationRefusePhones: List<String>
         get() = pmRemoteConfig.BatteryOptimizationRefusePhones.split(";")

 }

/*
 * Builds a string map about the caregiver and patient devices, app and OS versions, subscription
 * level and a localized subject line. Pairing identifiers come from the given pairing record. The
 * patient's versions come from the latest system-info message held by SystemInfoRepository, and
 * the subscription level comes from RepSubscriptionInfoCaregiver. All of these are read at call
 * time, so the map reflects their state at that moment.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.content.Context
import android.os.Build

import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSystemInfo
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.SystemInfoRepository
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

class EmailUtils(
        private val context: Context,
        private val appLogger: AppLogger,
        private val systemInfoRepository: SystemInfoRepository,
        private val repSubscriptionInfo: RepSubscriptionInfoCaregiver
) {
    /**
     * fromTextId must be a string resource id. With a null pairing record the six pairing keys are
     * left out, and only the six version, subscription and subject entries remain. Before any
     * system-info message arrives, both patient version entries are empty strings rather than
     * missing.
     */
    fun makeSendEmailInfo(fromTextId: Int, pairingRecord: PairingBase.PairingRecord?): HashMap<String, String> {
        val subjectText = context.getString(fromTextId)
        return HashMap<String, String>().apply {
            pairingRecord?.let { pairingRecord ->
                put("caregiver_firebase_id", pairingRecord.caregiver_firebase_id)
                put("caregiver_device_name", pairingRecord.caregiver_device_name)
                put("patient_firebase_id", pairingRecord.patient_firebase_id)
                // These lines take the final entry of each patient device list. Both lists need at
                // least one element, because last() throws NoSuchElementException on an empty
                // list.
                put("patient_device_id", pairingRecord.patient_device_ids.last())
                put("patient_device_name", pairingRecord.patient_device_names.last())
                put("guid", pairingRecord.pairing_guid)
            }
            put("caregiver_app_version", "1.2.0.64")
            val patientAppVersion =
                    (systemInfoRepository.lastSystemInfoMessage.value as CaregiverDataMessageSystemInfo?)?.mAppVersion
                            ?: ""
            put("patient_app_version", patientAppVersion)
            val patientOsVersion =
                    (systemInfoRepository.lastSystemInfoMessage.value as CaregiverDataMessageSystemInfo?)?.mOsVersion
                            ?: ""
            put("patient_os_version", patientOsVersion)
            put("caregiver_os_version", Build.VERSION.BASE_OS)
            put("subscription_level", repSubscriptionInfo.subscriptionLevel.getUserString())
            put("subject", subjectText)

            appLogger.d(LOG_TAG, "Data we sand from Caregiver $subjectText = $this")
        }
    }
}

/*
 * Holds compile-time constants for message versions and message ID length, update and logging
 * intervals, pairing request identifiers, Cloud Function names with their region and request field
 * keys, and outdoor temperature bounds. It also holds the dynamic-link prefix, with the scheme and
 * query parameter names that carry the pairing document ID and GUID.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

object SharedConfig {

        const val PATIENT_MESSAGE_VERSION = 1
        const val CAREGIVER_MESSAGE_VERSION = 1
        const val MESSAGE_ID_LENGTH = 16
        const val RemoteConfigUpdateIntervalMinutes = 62
        const val MESSAGE_NUMBER_LOGGING_INTERVAL = 300000L
        const val appAPN_caregiver = "caregiver.example"
        const val pairingRequestIDPatient = "PATIENT_APP_ID"
        //Cloud Functions
        const val FirebaseHttpCall = "sendEmail"
        const val FirebaseHttpCallInvitationEmail = "sendGenericEmail"
        const val FirebaseHttpCallInvitationSms = "sendGenericSMS"
        const val FirebaseLocation = "us-east4"
        const val SEND_EMAIL_MESSAGE_BODY = "message"
        const val SEND_GENERIC_EMAIL_RECIPIENT = "recipient"
        const val SEND_GENERIC_EMAIL_SUBJECT = "subject"
        const val SEND_GENERIC_EMAIL_BODY_HTML = "emailBodyHTML"

        const val BEACON_MESSAGE_MULTIPLIER = 15;
        const val OutdoorTempMax = 40.0
        const val OutdoorTempMin = -15.0
        const val pairingRequestIDCaregiver = "CAREGIVER_APP_ID"
        const val pairingRequestIDIOS = "IOS_APP_STORE_ID"
        const val pairingRequestIDCaregiverIOS = "CAREGIVER_IOS_BUNDLE_ID"
        //The prefix for firebase dynamic links
        const val DYNAMIC_LINK_PREFIX = "http://links.example"

        const val QUERY_SCHEME = "https"
        const val PAIRING_REQUEST_DOC_ID_QUERY_PARAMETER = "documentid"
        const val PAIRING_GUID_QUERY_PARAMETER = "guid"
}

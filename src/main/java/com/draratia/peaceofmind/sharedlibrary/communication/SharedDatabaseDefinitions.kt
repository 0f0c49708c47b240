/*
 * Defines, as compile-time string constants, the Firestore collection names, path segments and
 * field keys, plus one integer database version, so every reader and writer of the shared database
 * spells each name the same way. The constants are grouped by the collection or document they
 * belong to: settings, caregiver devices, pairings, both kinds of pairing request, subscriptions,
 * logging tables, daily summaries and messages. Many groups repeat the same literal under
 * different constant names, so renaming a stored field means changing every constant that carries
 * that string. Because these are const val, their values are inlined into calling code, so callers
 * must be recompiled after any change.
 */
package com.draratia.peaceofmind.sharedlibrary.communication

object SharedDatabaseDefinitions {
    /**
     * Integer version of the database layout; as a const it is copied into each caller at compile
     * time.
     */
    const val FIRESTORE_DATABASE_VERSION = 4

    // Firestore Constants
    const val FIRESTORE_DOCUMENT_VERSION_SUFFIX = ""
    const val FIRESTORE_DOCUMENT_VERSION_PREFIX = "v"
    const val FIRESTORE_PATIENT_INFO_GROUP_CHANNEL_URL = "group_channel_url"


    const val FIRESTORE_COLLECTION_VERSIONS = "versions"

    // Firestore Pairing Constants
    const val FIRESTORE_COLLECTION_PAIRINGS = "pairings"

    /**
     * Pairing requests live in two separate collections, one for each direction, and their field
     * sets differ as listed in the two request groups below.
     */
    const val FIRESTORE_COLLECTION_PAIRING_REQUESTS = "pairing_requests"
    const val FIRESTORE_COLLECTION_PAIRING_REQUESTS_FROM_CAREGIVER = "pairing_requests_from_caregiver"


    const val FIRESTORE_COLLECTION_CHANNELS = "channels"
    const val FIRESTORE_CHANNEL_DEVICES_COLLECTION_PATH = "devices"


    // Firestore Patient Info
    const val FIRESTORE_COLLECTION_PATIENT_INFO = "patient"
    /**
     * This key is camel case, unlike the snake-case patient_email used by the pairing and pairing
     * request tables, so the two constants are not interchangeable.
     */
    const val FIRESTORE_KEY_PATIENT_EMAIL = "patientEmail"



    // Firestore Settings Constants
    const val FIRESTORE_SETTING_PATH = "settings"
    /**
     * The same underscore-prefixed id literals reappear in the devices, pairing, request,
     * subscription, daily summary and message groups.
     */
    const val FIRESTORE_SETTING_PATIENT_FIREBASE_ID = "_patientFirebaseId"
    const val FIRESTORE_SETTING_CAREGIVER_FIREBASE_ID = "_caregiverFirebaseId"
    const val FIRESTORE_SETTING_CONFIGURATIONS = "messageConfigs"
    const val FIRESTORE_SETTING_SHOULD_SEND_NOtIFICAIONS = "shouldSend"
    const val FIRESTORE_SETTING_ALL_NOTIFICATIONS_ARE_ENABLED = "_shouldSendAllNotifications"
    const val FIRESTORE_SETTING_NOTIFICATION_ENTITLED = "isEntitled"
    const val FIRESTORE_SETTING_NIGHT_RIGHT_THUMB = "nightMotionRightThumbValue"
    const val FIRESTORE_SETTING_NIGHT_LEFT_THUMB = "nightMotionLeftThumbValue"
    const val FIRESTORE_SETTING_FALL_INTENSITY = "fallIntensity"



    // Firestore Caregiver Devices table
    const val FIRESTORE_DEVICES_CAREIVER_ID_KEY = "_caregiverFirebaseId"
    /**
     * The caregiver id key just above holds the same literal as
     * FIRESTORE_SETTING_CAREGIVER_FIREBASE_ID, so both constants name one field.
     */
    const val FIRESTORE_DEVICES_CAREGIVER_CLOUD_TOKEN_KEY = "caregiver_cloud_messaging_token"
    const val FIRESTORE_DEVICES_CAREGIVER_TIME_GENERATED_KEY = "_timeGenerated"


    // Firestore Caregiver Pairings table
    const val FIRESTORE_PAIRINGS_PATIENT_EMAIL_KEY = "patient_email"
    const val FIRESTORE_PAIRINGS_PATIENT_PHONE_NUMBER_KEY = "patient_phone_number"
    /**
     * This key is plural here, while the patient request table uses the singular
     * patient_device_name; both tables use patient_device_ids for ids.
     */
    const val FIRESTORE_PAIRINGS_PATIENT_DEVICE_NAMES_KEY = "patient_device_names"
    const val FIRESTORE_PAIRINGS_PATIENT_DEVICE_IDS_KEY = "patient_device_ids"
    const val FIRESTORE_PAIRINGS_CAREGIVER_EMAIL_KEY = "caregiver_email"
    const val FIRESTORE_PAIRINGS_CAREGIVER_DEVICE_NAME_KEY = "caregiver_device_name"
    const val FIRESTORE_PAIRINGS_MANUALLY_DISABLED_KEY = "manually_disabled"
    /**
     * The stored literal is forced_subscribed_level, not the FORCE_ spelling of the constant name,
     * and stored data follows the literal.
     */
    const val FIRESTORE_PAIRINGS_FORCE_SUBSCRIBED_LEVEL_KEY = "forced_subscribed_level"
    const val FIRESTORE_PAIRINGS_TIME_GENERATED_KEY = "_timeGenerated"
    const val FIRESTORE_PAIRINGS_TIME_UPDATED_KEY = "_timeUpdated"
    const val FIRESTORE_PAIRINGS_GETTING_DAILY_UPDATES = "getting_daily_updates"
    const val FIRESTORE_PAIRINGS_NEW_RECORD = "new_record"
    const val FIRESTORE_PAIRINGS_PAIRING_GUID = "pairing_guid"
    const val FIRESTORE_PAIRINGS_CAREGIVER_FIREBASE_KEY = "_caregiverFirebaseId"
    const val FIRESTORE_PAIRINGS_PATIENT_FIREBASE_KEY = "_patientFirebaseId"
    /**
     * This has the same literal as FIRESTORE_PAIRINGS_TIME_GENERATED_KEY, so both constants
     * address one field.
     */
    const val FIRESTORE_PAIRINGS_PATIENT_TIME_GENERATED_KEY = "_timeGenerated"


    // Firestore Pairing Request table with patient
    const val FIRESTORE_PAIRING_REQUEST_PATIENT_EMAIL_KEY = "patient_email"
    const val FIRESTORE_PAIRING_REQUEST_PATIENT_PHONE_NUMBER_KEY = "patient_phone_number"
    const val FIRESTORE_PAIRING_REQUEST_PATIENT_DEVICE_NAME_KEY = "patient_device_name"
    /**
     * The constant name is singular, but the literal is the plural patient_device_ids, matching
     * the pairings key.
     */
    const val FIRESTORE_PAIRING_REQUEST_PATIENT_DEVICE_ID_KEY = "patient_device_ids"
    const val FIRESTORE_PAIRING_REQUEST_TIME_GENERATED_KEY = "_timeGenerated"
    const val FIRESTORE_PAIRING_REQUEST_PATIENT_FIREBASE_KEY = "_patientFirebaseId"
    const val FIRESTORE_PAIRING_REQUEST_NEW_RECORD = "new_record"


    // Firestore Pairing Request table with caregiver
    const val FIRESTORE_PAIRING_REQUEST_FROM_CAREGIVER_CAREGIVER_EMAIL_KEY = "caregiver_email"
    const val FIRESTORE_PAIRING_REQUEST_FROM_CAREGIVER_CAREGIVER_DEVICE_NAME_KEY = "caregiver_device_name"
    /**
     * A caregiver request carries a single device id, while a patient request uses the plural ids
     * key.
     */
    const val FIRESTORE_PAIRING_REQUEST_FROM_CAREGIVER_CAREGIVER_DEVICE_ID_KEY = "caregiver_device_id"
    const val FIRESTORE_PAIRING_REQUEST_FROM_CAREGIVER_CAREGIVER_FIREBASE_KEY = "_caregiverFirebaseId"
    const val FIRESTORE_PAIRING_REQUEST_FROM_CAREGIVER_PATIENT_EMAIL_KEY = "patient_email"
    const val FIRESTORE_PAIRING_REQUEST_FROM_CAREGIVER_TIME_GENERATED_KEY = "_timeGenerated"


    // Firestore Subsciption Table
    const val FIRESTORE_SUBSCRIPTION_CAREGIVER_FIREBASE_ID = "_caregiverFirebaseId"
    const val FIRESTORE_SUBSCRIPTION_PATIENT_FIREBASE_ID = "_patientFirebaseId"
    const val FIRESTORE_SUBSCRIPTION_TYPE_KEY = "subscriptionType"
    const val FIRESTORE_SUBSCRIPTION_EXPIRATION_DATE_KEY = "expirationDate"
    const val FIRESTORE_SUBSCRIPTION_UPDATE_DATE_KEY = "subscriptionUpdatedDate"
    const val FIRESTORE_SUBSCRIPTION_PURCHASE_TOKEN_KEY = "purchaseToken"


    // Firestore Subscription Logging Table
    const val FIRESTORE_COLLECTION_SUBSCRIPTIONS = "subscriptions"

    /**
     * These logging fields are snake case, and their id keys have no leading underscore, unlike
     * the firebase id keys elsewhere.
     */
    const val FIRESTORE_LOGGING_DATE = "date_time"
    const val FIRESTORE_LOGGING_DEVICE_ID = "device_id"
    const val FIRESTORE_LOGGING_EVENT_TYPE = "event_type"
    const val FIRESTORE_LOGGING_SUBSCRIPTION_DEVICE_ID = "subscription_device_id"
    const val FIRESTORE_LOGGING_UNPAIRED_FIREBASE_ID = "unpaired_firebase_id"
    const val FIRESTORE_LOGGING_FIREBASE_ID = "firebase_id"
    const val FIRESTORE_LOGGING_SUBSCRIPTION_CHANGE_LEVEL = "subscription_change_level"


    // Firestore Transfer Logging Table
    const val FIRESTORE_COLLECTION_LOGGING_TABLE = "logging_table"

    /**
     * Underscore-prefixed fields for the transfer logging table, whose collection is named
     * logging_table.
     */
    const val FIRESTORE_LOGGING_SOURCE = "_source"
    const val FIRESTORE_LOGGING_EMAIL = "_email"

    // Firestore Daily Summary Table
    const val FIRESTORE_DAILY_SUMMARIES_PATH = "dailySummaries"

    const val FIRESTORE_DAILY_SUMMARIES_PATIENT_FIREBASE_KEY = "_patientFirebaseId"
    const val FIRESTORE_DAILY_SUMMARIES_CAREGIVER_FIREBASE_KEY = "_caregiverFirebaseId"
    const val FIRESTORE_DAILY_SUMMARIES_CAREGIVER_TIME_GENERATED = "_timeGenerated"


    /**
     * Daily summary fields are camel case and prefixed by category: activity, fitness, location,
     * stress and sleep.
     */
    const val FIRESTORE_DAILY_SUMMARIES_ACTIVITY_IN_VEHICLE_SPENT_MINUTES = "activityTotalVehicleTimeMinutes"

    const val FIRESTORE_DAILY_SUMMARIES_FITNESS_STEP_HISTORY_BY_HOUR = "fitnessStepHistoryByHour"
    const val FIRESTORE_DAILY_SUMMARIES_FITNESS_STEP_TOTAL = "fitnessStepCountTotal"
    const val FIRESTORE_DAILY_SUMMARIES_FITNESS_TODAY_STEPS_RATIO = "fitnessRatioTodayStepsToLast30Days"

    const val FIRESTORE_DAILY_SUMMARIES_MINUTES_AWAY_FROM_HOME = "locationMinutesSpentAway"
    const val FIRESTORE_DAILY_SUMMARIES_NUMBER_OF_EPISODES = "locationChangeNumberOfEpisodes"

    const val FIRESTORE_DAILY_SUMMARIES_SCREEN_TRANSITION_FIELD = "stressScreenTransitionTotal"
    const val FIRESTORE_DAILY_SUMMARIES_SCREEN_USE_TOTAL_FIELD = "stressScreenUseTotal"


    const val FIRESTORE_DAILY_SUMMARIES_SLEEP_ESTIMATED_DURATION = "sleepEstimatedSleepDuration"
    const val FIRESTORE_DAILY_SUMMARIES_SLEEP_NIGHT_ACTIVITY_EPISODES = "sleepNightActivityEpisodes"


    // Message Structure
    const val FIRESTORE_TO_CAREGIVER_MESSAGES_PATH = "messages"
    /**
     * Caregiver-bound messages use the plain literal messages, while patient-bound ones use
     * toPatientMessages, so the two names are not symmetric.
     */
    const val FIRESTORE_TO_PATIENT_MESSAGES_PATH = "toPatientMessages"

    const val FIRESTORE_FIELD_MESSAGE_TYPE = "_messageType"

    const val FIRESTORE_FIELD_FROM_FIREBASE_ID = "_fromFirebaseId"
    const val FIRESTORE_FIELD_TO_FIREBASE_ID = "_toFirebaseId"
    const val FIRESTORE_FIELD_TO_FIREBASE_IDS = "_toFirebaseIds"

    const val FIRESTORE_GENERAL_PATIENT_FIREBASE_ID = "_patientFirebaseId"
    /**
     * This constant is private, so only this object can refer to it; outside code reaches the same
     * literal through the other caregiver id constants.
     */
    private const val FIRESTORE_GENERAL_CAREGIVER_FIREBASE_ID = "_caregiverFirebaseId"

    const val FIRESTORE_FIELD_FORCE_NOTIFICATIONS = "_forceNotification"
    const val FIRESTORE_FIELD_IMPORTANCE = "_importance"


    // Notification Settings Details
    const val FIRESTORE_NOTIFICATION_SETTING_DOCUMENT = "notificationSettings"

    const val FIRESTORE_MESSAGE_KEY_MESSAGE_VERSION = "_messageVersion"
    const val FIRESTORE_MESSAGE_KEY_MESSAGE_ID = "_messageId"
    const val FIRESTORE_MESSAGE_KEY_FROM_DEVICE_ID = "_fromDeviceId"
    const val FIRESTORE_MESSAGE_KEY_TIME_GENERATED = "_timeGenerated"
    const val FIRESTORE_MESSAGE_KEY_TIME_SENT = "_timeSent"
    const val FIRESTORE_MESSAGE_KEY_TO_DEVICE_IDS = "_toDeviceIds"

}

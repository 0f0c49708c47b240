package com.draratia.peaceofmind.caregiver_v2.utils

import com.google.firebase.firestore.PropertyName

class SharedSettingsData {
    // This must remain the same as json stored in firebase
    @JvmField
    @PropertyName("_shouldSendAllNotifications")
    var allNotificationsAreEnabled : Boolean = false

    @JvmField
    @PropertyName("_caregiverFirebaseId")
    var caregiverFirebaseId : String = ""

    // This name must stay! for how it is stored in firebase
    @JvmField
    @PropertyName("messageConfigs")
    var messageConfig: MutableMap<String, CommonMessageConfig> = mutableMapOf()
}

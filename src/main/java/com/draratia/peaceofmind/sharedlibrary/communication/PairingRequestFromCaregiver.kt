package com.draratia.peaceofmind.sharedlibrary.communication

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

// this is a request for a patient to link to the caregiver with the given email address
class PairingRequestFromCaregiver(

    // this should (and likely must) correspond to the object name in Firebase
    @PropertyName("_caregiverFirebaseId") var caregiver_firebase_id: String,

    @PropertyName("caregiver_device_name") var caregiver_device_name: String,

    @PropertyName("caregiver_email") var caregiver_email: String,
    // the device ID should correspond to the one used on the caregiver's device
    @PropertyName("caregiver_device_id") var caregiver_device_id: String,

    @PropertyName("patient_email") var patient_email: String,

    @PropertyName("_timeGenerated") var time_generated: Timestamp?,

    @PropertyName("new_record") var new_record: Boolean = true,
) {
    // used by firestore, do not delete
    constructor() : this("", "", "", "", "", null, true)

    /**
     * Lists every field except caregiver_email. The no-argument constructor and the default both
     * set new_record to true, so a document missing that field reads back as new.
     */
    override fun toString(): String {
        return "PairingRequestFromCaregiver(caregiver_firebase_id='$caregiver_firebase_id', caregiver_device_name='$caregiver_device_name', caregiver_deviec_id='$caregiver_device_id', patient_email='$patient_email', time_generated=$time_generated), new=$new_record"
    }
}

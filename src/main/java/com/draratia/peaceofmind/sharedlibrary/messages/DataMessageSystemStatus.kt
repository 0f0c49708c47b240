/*
 * Holds a snapshot of device and permission state as nine mutable public fields, sent as a
 * DataMessageBase message. Each field is a plain Java field mapped to an explicit key for both
 * Firestore and Gson, so the stored key, not the Kotlin name, is the wire format. The no-argument
 * constructor lets readers build an instance and fill the fields afterwards. equals and hashCode
 * compare only these nine values.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * The first five parameters are Booleans and the last four are PermissionStatus values, all passed
 * by position, so swapping two Boolean arguments still compiles.
 */
class DataMessageSystemStatus(
    isPatientReporting: Boolean,
    isGoogleFitnessInstalled: Boolean,
    isGPSEnabled: Boolean,
    isBluetoothEnabled: Boolean,
    isBatteryOptimizationDisabled: Boolean,
    isFitnessPermissionAccepted: PermissionStatus,
    isLocationPermissionAccepted: PermissionStatus,
    isAudioRecordingPermissionAccepted: PermissionStatus,
    isActivityRecognitionPermissionAccepted: PermissionStatus
) : DataMessageBase() {
    @JvmField
    @PropertyName("isPatientReporting")
    @SerializedName("isPatientReporting")
    var mIsPatientReporting = isPatientReporting

    @JvmField
    @PropertyName("isGoogleFitnessInstalled")
    @SerializedName("isGoogleFitnessInstalled")
    var mIsGoogleFitnessInstalled = isGoogleFitnessInstalled

    @JvmField
    @PropertyName("isGPSEnabled")
    @SerializedName("isGPSEnabled")
    var misGPSEnabled = isGPSEnabled

    /**
     * The key is spelled isBlueToothEnabled, unlike the Kotlin name, and both writers and readers
     * must use exactly this spelling.
     */
    @JvmField
    @PropertyName("isBlueToothEnabled")
    @SerializedName("isBlueToothEnabled")
    var mIsBluetoothEnabled = isBluetoothEnabled

    @JvmField
    @PropertyName("isBatteryOptimizationDisabled")
    @SerializedName("isBatteryOptimizationDisabled")
    var mIsBatteryOptimizationDisabled = isBatteryOptimizationDisabled

    /**
     * The four permission fields hold PermissionStatus, which tells Denied apart from
     * PermanentlyDenied, so a plain true/false check cannot stand in for them.
     */
    @JvmField
    @PropertyName("isFitnessPermissionAccepted")
    @SerializedName("isFitnessPermissionAccepted")
    var mIsFitnessPermissionAccepted = isFitnessPermissionAccepted

    @JvmField
    @PropertyName("isLocationPermissionAccepted")
    @SerializedName("isLocationPermissionAccepted")
    var mIsLocationPermissionAccepted = isLocationPermissionAccepted

    @JvmField
    @PropertyName("isAudioRecordingPermissionAccepted")
    @SerializedName("isAudioRecordingPermissionAccepted")
    var mIsAudioRecordingPermissionAccepted = isAudioRecordingPermissionAccepted

    @JvmField
    @PropertyName("isActivityRecognitionPermissionAccepted")
    @SerializedName("isActivityRecognitionPermissionAccepted")
    var mIsActivityRecognitionPermissionAccepted = isActivityRecognitionPermissionAccepted

    // Firestore needs a zero argument constructor
    constructor() : this(
        false,
        false,
        false,
        false,
        false,
        PermissionStatus.Denied,
        PermissionStatus.Denied,
        PermissionStatus.Denied,
        PermissionStatus.Denied
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means a subclass instance never equals
        // this class, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as DataMessageSystemStatus

        // Only the nine status fields are compared, and inherited state such as timeGenerated is
        // ignored, so two reports made at different times with the same status are equal.
        if (mIsPatientReporting != other.mIsPatientReporting) return false
        if (mIsGoogleFitnessInstalled != other.mIsGoogleFitnessInstalled) return false
        if (misGPSEnabled != other.misGPSEnabled) return false
        if (mIsBluetoothEnabled != other.mIsBluetoothEnabled) return false
        if (mIsBatteryOptimizationDisabled != other.mIsBatteryOptimizationDisabled) return false
        if (mIsFitnessPermissionAccepted != other.mIsFitnessPermissionAccepted) return false
        if (mIsLocationPermissionAccepted != other.mIsLocationPermissionAccepted) return false
        if (mIsAudioRecordingPermissionAccepted != other.mIsAudioRecordingPermissionAccepted) return false
        if (mIsActivityRecognitionPermissionAccepted != other.mIsActivityRecognitionPermissionAccepted) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same nine fields that equals compares, so equal objects get equal hashes.
        // For example, true and then false gives 1231, then 31 * 1231 + 1237 = 39398. Enum hash
        // codes are identity-based, so the result changes between processes and must not be
        // stored.
        var result = mIsPatientReporting.hashCode()
        result = 31 * result + mIsGoogleFitnessInstalled.hashCode()
        result = 31 * result + misGPSEnabled.hashCode()
        result = 31 * result + mIsBluetoothEnabled.hashCode()
        result = 31 * result + mIsBatteryOptimizationDisabled.hashCode()
        result = 31 * result + mIsFitnessPermissionAccepted.hashCode()
        result = 31 * result + mIsLocationPermissionAccepted.hashCode()
        result = 31 * result + mIsAudioRecordingPermissionAccepted.hashCode()
        result = 31 * result + mIsActivityRecognitionPermissionAccepted.hashCode()
        return result
    }


    /**
     * Lists all nine fields on one line, and inherited fields are left out.
     */
    override fun toString(): String = (
            "DataMessageSystemStatus {mIsPatientReporting=$mIsPatientReporting, " +
                    "mIsGoogleFitnessInstalled=$mIsGoogleFitnessInstalled, " +
                    "misGPSEnabled=$misGPSEnabled" +
                    ", mIsBluetoothEnabled=$mIsBluetoothEnabled, " +
                    "mIsBatteryOptimizationDisabled = $mIsBatteryOptimizationDisabled" +
                    ", mIsFitnessPermissionAccepted=$mIsFitnessPermissionAccepted, " +
                    "mIsLocationPermissionAccepted=$mIsLocationPermissionAccepted" +
                    ",  mIsAudioRecordingPermissionAccepted=$mIsAudioRecordingPermissionAccepted, " +
                    "mIsActivityRecognitionPermissionAccepted=$mIsActivityRecognitionPermissionAccepted" +
                    " }"
            )

}

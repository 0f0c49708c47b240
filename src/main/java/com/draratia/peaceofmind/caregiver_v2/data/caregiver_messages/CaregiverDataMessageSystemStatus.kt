/*
 * Wraps a received DataMessageSystemStatus so the caregiver side can read its device flags and
 * permission states through read-only properties. Equality and hashing follow the wrapped message,
 * and the display colors are fixed.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import androidx.annotation.ColorRes
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageSystemStatus
import com.draratia.peaceofmind.sharedlibrary.messages.PermissionStatus
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageSystemStatus(message: DataMessageSystemStatus) : CaregiverDataMessageBase(message)
{
    /**
     * Hashing the wrapped message keeps this consistent with equals, which compares typedMessage,
     * so wrappers of equal messages hash alike.
     */
    override fun hashCode(): Int = (message as DataMessageSystemStatus).hashCode()

    val typedMessage get() = message as DataMessageSystemStatus

    /**
     * Each bound reference evaluates typedMessage once, when the property is initialized during
     * construction.
     */
    val mIsGoogleFitnessInstalled: Boolean by Alias(typedMessage::mIsGoogleFitnessInstalled)
    val misGPSEnabled         : Boolean by Alias(typedMessage::misGPSEnabled        )
    val mIsBluetoothEnabled   : Boolean by Alias(typedMessage::mIsBluetoothEnabled  )

    val mIsBatteryOptimizationDisabled: Boolean by Alias(typedMessage::mIsBatteryOptimizationDisabled)

    // Permissions
    val mIsFitnessPermissionAccepted         : PermissionStatus by Alias(typedMessage::mIsFitnessPermissionAccepted)
    val mIsLocationPermissionAccepted        : PermissionStatus by Alias(typedMessage::mIsLocationPermissionAccepted)
    val mIsAudioRecordingPermissionAccepted  : PermissionStatus by Alias(typedMessage::mIsAudioRecordingPermissionAccepted)
    val mIsActivityRecognitionPermissionAccepted : PermissionStatus by Alias(typedMessage::mIsActivityRecognitionPermissionAccepted)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class keeps a subclass instance from ever being equal,
        // which preserves symmetry.
        if (javaClass != other?.javaClass) return false

        other as CaregiverDataMessageSystemStatus

        return if (typedMessage != other.typedMessage) false else true
    }

    /**
     * Both colors stay the same whatever the status or permission values are.
     */
    @get:ColorRes override val messageColor: Int get() = R.color.colorPurplePressed
    @get:ColorRes override val textColor: Int get() = R.color.history_unimportant
}

/*
 * Wraps a beacon data message for the caregiver side, exposing temperature, id, battery, signal
 * strength and humidity through Alias delegates, and ranks the message by the mean of its inside
 * temperature readings.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import androidx.annotation.ColorRes
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBeacon
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageBeacon(message:DataMessageBeacon) :
    CaregiverDataMessageBase(message) {
    fun getTypedMessage() = message as DataMessageBeacon

    val mInsideTemperature by Alias(getTypedMessage()::mInsideTemperature)
    val mBeaconId by Alias(getTypedMessage()::mBeaconId)
    val mBeaconBatteryLevel by Alias(getTypedMessage()::mBeaconBatteryLevel)
    val mBeaconRssi by Alias(getTypedMessage()::mBeaconRssi)
    val mBeaconHumidity by Alias(getTypedMessage()::mBeaconHumidity)

    override fun retrieveImportance() : Importance
    {
        // Only a mean strictly above 27.0 or strictly below 10.0 gives Emergency: readings 26 and
        // 30 average 28.0 and give Emergency, while a mean of exactly 27.0 or 10.0 stays Normal. A
        // null mInsideTemperature makes the !! throw.
        return if(mInsideTemperature?.average()!! > 27.0 || mInsideTemperature?.average()!! < 10.0)
        { Importance.Emergency}
        else
        {Importance.Normal}
    }

    @get:ColorRes override val messageColor get() = R.color.colorPurple
    @get:ColorRes override val textColor get() = R.color.history_unimportant
}

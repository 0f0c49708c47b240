/*
 * Wraps a battery data message for the caregiver side, exposing its level, charging and plugged-in
 * fields through Alias delegates. Importance follows shouldBeIncludedInHistory, so it is Warning
 * only for a message that also enters the history and Normal otherwise.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBattery
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageBattery(message : DataMessageBattery) :
    CaregiverDataMessageBase(message) {
    fun getTypedMessage() = message as DataMessageBattery

    val mBatteryLevel by Alias(getTypedMessage()::mBatteryLevel)
    val mIsCharging by Alias(getTypedMessage()::mIsCharging)
    val mIsPluggedIn by Alias(getTypedMessage()::mIsPluggedIn)

    override fun retrieveImportance() : Importance
    {
        return if (shouldBeIncludedInHistory())
        { Importance.Warning}
        else
        {Importance.Normal}
    }
    override fun makeHistoryString(context : Context): String
    {
        return context.getString(R.string.battery_level_text)
    }

    override fun shouldBeIncludedInHistory(): Boolean
    {
        // Both conditions must hold: level 15 with forceNotification true gives true, but level
        // 16, or a false forceNotification, gives false and makes retrieveImportance return
        // Normal.
        return mBatteryLevel <=15 && message.forceNotification
    }


    @get:DrawableRes override val image get() = R.drawable.ic_battery
    @get:ColorRes override val messageColor get() = R.color.limeButtonBackground
    @get:ColorRes override val textColor get() = R.color.history_urgent
}

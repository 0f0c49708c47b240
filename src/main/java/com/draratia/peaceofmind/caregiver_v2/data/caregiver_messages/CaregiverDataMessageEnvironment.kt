package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageEnvironment
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageEnvironment(message : DataMessageEnvironment) : CaregiverDataMessageBase(message) {
    /**
     * The cast holds because the constructor accepts only a DataMessageEnvironment.
     */
    fun getTypedMessage() = message as DataMessageEnvironment

    val mLight by Alias(getTypedMessage()::mLight)
    val mInsidePressure by Alias(getTypedMessage()::mInsidePressure)

    /**
     * Only the image and colors are overridden here; importance and history behaviour come from
     * the base class.
     */
    @DrawableRes override fun getImage() = R.drawable.ic_sun_panel
    @ColorRes override fun getMessageColor() = R.color.colorSwitchActivated
    @ColorRes override fun getTextColor() = R.color.history_urgent
}

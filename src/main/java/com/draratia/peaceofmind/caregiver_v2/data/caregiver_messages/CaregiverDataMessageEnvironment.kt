/*
 * Wraps an environment data message for the caregiver side, exposing light and inside pressure
 * through Alias delegates and supplying its icon and colours; importance and history behaviour
 * come unchanged from CaregiverDataMessageBase.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageEnvironment
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageEnvironment(message : DataMessageEnvironment) : CaregiverDataMessageBase(message) {
    fun getTypedMessage() = message as DataMessageEnvironment

    val mLight by Alias(getTypedMessage()::mLight)
    val mInsidePressure by Alias(getTypedMessage()::mInsidePressure)

    @get:DrawableRes override val image get() = R.drawable.ic_sun_panel
    @get:ColorRes override val messageColor get() = R.color.colorSwitchActivated
    @get:ColorRes override val textColor get() = R.color.history_urgent
}

/*
 * Adapts a device-worn message for the caregiver history, choosing its text and image from the
 * worn flag. Whether the message enters history depends on the injected subscription repository's
 * wear-message setting, queried on each call. Importance is always Normal.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageWorn
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CaregiverDataMessageWorn(message: DataMessageWorn): CaregiverDataMessageBase(message), KoinComponent {
    /**
     * Koin's inject is lazy, so this is resolved on first use, the first time
     * shouldBeIncludedInHistory runs.
     */
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()

    val typedMessage: DataMessageWorn
        get() = message as DataMessageWorn

    val mIsDeviceWorn by Alias(typedMessage::mIsDeviceWorn)

    override fun retrieveImportance() = Importance.Normal

    override fun shouldBeIncludedInHistory(): Boolean = repSubscriptionInfo.isWearMessageEnabled()

    /**
     * A true flag picks the worn text and a false flag the not-worn text; the image property
     * follows the same flag.
     */
    override fun makeHistoryString(context: Context): String = if (mIsDeviceWorn) context.getString(R.string.worn_text) else context.getString(R.string.not_worn_text)

    override val textColor: Int get() {
        return R.color.history_unimportant
    }

    override val image: Int get() = if (mIsDeviceWorn) R.drawable.ic_device_worn else R.drawable.ic_not_worn_history

    override fun shouldShowInfoIcon(): Boolean {
        return true
    }

    /**
     * This delegates to the wrapped message instead of reading the mIsDeviceWorn flag.
     */
    fun getWornStatus(): DataMessageWorn.WornStatus = typedMessage.getWornStatus()

    override val messageColor: Int get() = R.color.panel_body_warning

}

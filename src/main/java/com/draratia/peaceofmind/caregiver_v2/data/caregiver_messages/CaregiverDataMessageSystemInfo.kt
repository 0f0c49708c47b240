/*
 * Adapts a system-info data message for the caregiver side. It exposes the app version and the OS
 * and device fields of the wrapped DataMessageSystemInfo through Alias delegates. Only the two
 * colors are overridden, and all other behavior comes from CaregiverDataMessageBase.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import androidx.annotation.ColorRes
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageSystemInfo
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageSystemInfo(message: DataMessageSystemInfo): CaregiverDataMessageBase(message) {
	/**
	 * Narrows the base message to DataMessageSystemInfo, the only type the constructor takes, so
	 * each alias below reads from that object.
	 */
	val typedMessage: DataMessageSystemInfo
		get() = message as DataMessageSystemInfo

	val mAppVersionCode: Long by Alias(typedMessage::mAppVersionCode)
	val mAppVersion: String by Alias(typedMessage::mAppVersion)
	val mOsReleaseName: String by Alias(typedMessage::mOsReleaseName)
	val mOsCodeName: String by Alias(typedMessage::mOsCodeName)
	val mOsVersion: String by Alias(typedMessage::mOsVersion)
	val mOsIncrVersion: String by Alias(typedMessage::mOsIncrVersion)
	val mManufacturer: String by Alias(typedMessage::mManufacturer)
	val mModel: String by Alias(typedMessage::mModel)
	val mProduct: String by Alias(typedMessage::mProduct)

	@get:ColorRes override val messageColor: Int get() = R.color.limeButtonBackgroundPressed

	@get:ColorRes override val textColor: Int get() = R.color.history_unimportant
}

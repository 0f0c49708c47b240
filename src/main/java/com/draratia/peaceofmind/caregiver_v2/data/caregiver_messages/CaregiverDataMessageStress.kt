/*
 * Adapts a stress data message for the caregiver side. The wrapped DataMessageStress supplies five
 * scores through Alias delegates, and this class fixes the colors, icon and history text used to
 * show it. The message goes into history only at Warning importance.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageStress
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias

class CaregiverDataMessageStress(message: DataMessageStress): CaregiverDataMessageBase(message) {
	/**
	 * Casts the base class's message back to DataMessageStress. The constructor accepts only that
	 * type, so the cast matches what was passed in.
	 */
	val typedMessage: DataMessageStress
		get() = message as DataMessageStress

	val mStressScore: Float by Alias(typedMessage::mStressScore)
	val mRestlessScore: Float by Alias(typedMessage::mRestlessScore)
	val mAnxiousScore: Float by Alias(typedMessage::mAnxiousScore)
	val mFidgetScore: Float by Alias(typedMessage::mFidgetScore)
	val mInActivityScore: Float by Alias(typedMessage::mInactivityScore)

	@get:ColorRes override val messageColor: Int get() = R.color.batteryHalfFull

	@get:ColorRes override val textColor: Int get() = R.color.history_urgent

	@get:DrawableRes override val image: Int get() = R.drawable.ic_stress

	/**
	 * Any importance other than Warning keeps this message out of history.
	 */
	override fun shouldBeIncludedInHistory(): Boolean = retrieveImportance() == Importance.Warning

	override fun makeHistoryString(context: Context): String = context.getString(R.string.stress_high)

	override fun shouldShowInfoIcon(): Boolean = true
}

package com.draratia.peaceofmind.caregiver_v2.activity

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class NavigationIoCoroutine(
	private val activity:	MainActivity,
	private val isClickable: Ref.BooleanRef
)
{
	suspend fun run()
	{
		withContext(Dispatchers.IO)
		{
			val result = activity.backendHelper.retrieveChatInfo()
			// The channel is entered here, since displayChatTab needs it and setSBUser only set it if it was there at start.
			activity.sendBirdHelper.setChannelUrl(result.getOrNull())
			// Views are touched here, so this block goes to the UI thread while retrieval stays on
			// IO.
			onUiThread {
				activity.mProgressSpinner.hideProgressSpinner()

				// Missing or empty chat info counts as a failure: warn and stay unclickable;
				// otherwise clickability follows displayChatTab.
				isClickable.element = when
				{
					// no chat info available yet so show warning
					result.getOrNull().isNullOrEmpty() || result.isFailure -> {
						activity.showNeedPairingWarningAlert()
						false
					}
					else -> {
						// otherwise switch to fragment fragmentChat
						val returnVal: Boolean = activity.displayChatTab()
						activity.appLogger.d(LOG_TAG, "Switch: switch to fragmentChat lifecycle = ${activity.lifecycle.currentState}")
						returnVal
					}
				}
				// The tap's listener has returned by now, so the chat item is checked here.
				if (isClickable.element) activity.navbar.menu.findItem(R.id.navigation_chat).isChecked = true
			}
		}
	}
}

/*
 * Loads the activity's shared settings through its backend helper, with ORDER log lines marking
 * start and end.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.CoroutineScope

class LoadSharedSettingCoroutine(
	private val activity:	MainActivity
)
{
	/**
	 * Callable only with a CoroutineScope receiver.
	 */
	suspend fun CoroutineScope.run()
	{
		activity.appLogger.d(LOG_TAG, "ORDER: start loadSharedSetting")
		activity.sharedSetting.loadSharedSetting(activity.backendHelper)
		activity.appLogger.d(LOG_TAG, "ORDER: done loadSharedSetting")
	}
}

/*
 * Suspends the caller while the activity's stopListeningToChatNewMessages runs on the IO
 * dispatcher.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddObserversIoCoroutine (
	private val activity: MainActivity
)
{
	suspend fun run() {
		withContext(Dispatchers.IO)
		{
			activity.stopListeningToChatNewMessages()
		}
	}
}

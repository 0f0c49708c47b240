/*
 * Adapts SendBird's connect callback to a suspended caller's continuation: on error it logs,
 * reports to Crashlytics and shows a dialog, then resumes with failure; otherwise it stores the
 * user and registers push handling in the activity's lifecycle scope, then resumes with true.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import androidx.lifecycle.lifecycleScope
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch

class ConnectToSendBirdHandler(
	private val activity: MainActivity,
	private val continuation: Continuation<PMResult<Boolean>>
) : SendBird.ConnectHandler
{
	override fun onConnected(user: User?, e: SendBirdException?)
	{
		if (e != null)
		{ // Error!
			activity.appLogger.w(activity.LOG_TAG, "SBDM: something went wrong while trying to connect sendBird!!! $e")
			Firebase.crashlytics.recordException(e)
			activity.showSendBirdErrorDialog()
			// The return keeps the success path from resuming the continuation a second time.
			continuation.resume(PMResult.failure(e))
			return
		}

		activity.lifecycleScope.launch {
			// A null user with no exception throws here, and the continuation is never resumed.
			activity.sendBirdHelper.setSBUser(user!!)

			activity.appLogger.d(LOG_TAG, "SBDM: The user is connected to the server with user id = " + user!!.userId)
			activity.sendBirdHelper.registerPushHandler()

			continuation.resume(PMResult(true))
		}


	}
}

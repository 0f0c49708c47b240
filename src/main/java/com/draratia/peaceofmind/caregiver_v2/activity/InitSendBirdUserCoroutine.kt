/*
 * Runs the activity's initSendBirdUser in the caller's coroutine, without switching dispatcher.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

class InitSendBirdUserCoroutine(
	private val activity: MainActivity
)
{
	suspend fun run()
	{
		activity.initSendBirdUser()
	}
}

/*
 * Wraps FirebaseUI sign-in, sign-out and account deletion for Google-only login, reporting
 * outcomes to a logger and an analytics helper injected through Koin. Sign-in launches a prebuilt
 * intent on a caller-owned ActivityResultLauncher, and the caller later passes the returned intent
 * to getResponseFromData to read the result. Sign-out is a suspend call that yields a PMResult,
 * while deletion only logs its outcome. getCurrentUser reads the signed-in user straight from
 * FirebaseAuth.
 */
package com.draratia.peaceofmind.sharedlibrary.login

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.LoginContentType
import com.draratia.peaceofmind.sharedlibrary.utils.LoginMethod
import com.draratia.peaceofmind.sharedlibrary.utils.LoginOperation
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseUIManager: KoinComponent {

    private val appLogger: AppLogger by inject()
    private val pmAnalyticsHelper: PMAnalyticsHelper by inject()

    /**
     * Built lazily on the first login call, so providers is already initialized even though it is
     * declared below; the same intent is then reused for every later launch.
     */
    private val autUI: Intent by lazy{
        AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(providers)
            .setLogo(R.drawable.ic_app_logo_tbg)
            .setIsSmartLockEnabled(true)
            .build()
    }

    /**
     * Holds only the Google provider, so the sign-in screen offers Google as its single option.
     */
    val providers = arrayListOf(
        AuthUI.IdpConfig.GoogleBuilder().build())

    /**
     * Returns as soon as the sign-in screen is launched; the user's result arrives later through
     * the launcher's callback, not here.
     */
    fun login(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(autUI)
        pmAnalyticsHelper.logLogin(
            LoginOperation.LoggedIn,
            LoginMethod.Google,
            LoginContentType.Success
        )
    }

    fun getResponseFromData(data: Intent?): IdpResponse? {
        return IdpResponse.fromResultIntent(data)
    }

    /**
     * Moves to Dispatchers.IO and suspends until the FirebaseUI sign-out task settles, turning its
     * callbacks into one PMResult.
     */
    suspend fun signOut(activity: Activity): PMResult<Boolean> {

        return withContext(Dispatchers.IO) {

            // Both listeners run when the task fails, so the early return in the completion
            // listener stops the continuation from being resumed twice.
            suspendCoroutine { continuation ->
                AuthUI.getInstance()
                    .signOut(activity)
                    .addOnCompleteListener {
                        // Failed tasks are resumed by the failure listener below
                        if (it.exception != null) return@addOnCompleteListener
                        appLogger.v(LOG_TAG, "Logged out")
                        pmAnalyticsHelper.logLogin(
                            LoginOperation.LoggedOut,
                            LoginMethod.Google,
                            LoginContentType.Success
                        )

                        val result = PMResult<Boolean>(true)
                        continuation.resume(result)
                    }.addOnFailureListener { exception ->

                        appLogger.v(LOG_TAG, "Failed to log out with exceptio $exception")
                        pmAnalyticsHelper.logLogin(
                            LoginOperation.LoggedOut,
                            LoginMethod.Google,
                            LoginContentType.Failed
                        )

                        val result = PMResult.failure<Boolean>(exception)
                        continuation.resume(result)
                    }
            }
        }
    }

    /**
     * Neither suspends nor returns anything, so callers do not learn whether deletion succeeded;
     * the outcome only reaches the log.
     */
    fun deleteAccount(activity: Activity){

        AuthUI.getInstance()
            .delete(activity)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    appLogger.i(LOG_TAG, "Deleted the existing account")
                } else {
                    appLogger.v(LOG_TAG, "Failed to delete the account with exception ${it.exception}")
                }
            }

    }

    /**
     * Null when no user is signed in.
     */
    fun getCurrentUser(): FirebaseUser? {

        return FirebaseAuth.getInstance().currentUser
    }
}

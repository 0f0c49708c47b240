/*
 * Holds the signed-in Firebase user in LiveData so observers can react to sign-in and sign-out,
 * and exposes getters over it. setLoggedInUser logs the change, stores the user, and tags
 * Bugfender and Crashlytics with a non-null user's email. getFirebaseId and getEmail assert that a
 * user is present, so callers should check isSignedIn first.
 */
package com.draratia.peaceofmind.sharedlibrary.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bugfender.sdk.Bugfender
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import org.koin.core.component.KoinComponent

class RepUserInfo(
    private val appLogger: AppLogger
) : KoinComponent {
    /**
     * Starts with no value, so isSignedIn is false until setLoggedInUser runs.
     */
    private val _loggedInUser = MutableLiveData<FirebaseUser?>()
    val loggedInUser: LiveData<FirebaseUser?> = _loggedInUser

    fun getFirebaseId(): String {
        // Throws when no user is set.
        return _loggedInUser.value!!.uid
    }

    fun getEmail(): String {
        // Also throws when the set user's email is null.
        return _loggedInUser.value!!.email!!
    }

    fun getPhoneNumber(): String? {
        return _loggedInUser.value?.phoneNumber
    }

    fun getDisplayName(): String? {
        return _loggedInUser.value?.displayName
    }

    fun isSignedIn(): Boolean {
        return _loggedInUser.value != null
    }

    fun setLoggedInUser(currentUser: FirebaseUser?) {
        // This runs before the assignment, so the message shows the previous user. A previous
        // user without an email is shown as null.
        appLogger.i(LOG_TAG, "LGOFFDBG: Setting logged in user from ${
            _loggedInUser.value?.let {
                it.email
            } ?: "null"
        } to ${currentUser?.email}")
        // Assigning value directly must happen on the main thread, and observers are notified at
        // once.
        _loggedInUser.value = currentUser

        // A null user leaves the earlier Bugfender and Crashlytics tags unchanged.
        if (currentUser != null) {
            // User is signed in.  Set variables for logging
            Bugfender.setDeviceString("user email", currentUser.email ?: "No email")
            Firebase.crashlytics.setUserId(currentUser.email ?: "No email")
        }
    }
}

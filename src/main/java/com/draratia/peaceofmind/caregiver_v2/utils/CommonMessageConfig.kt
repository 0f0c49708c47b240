package com.draratia.peaceofmind.caregiver_v2.utils

import androidx.lifecycle.MutableLiveData

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

/**
 * Firestore maps only isEntitled and shouldSend. The LiveData copies and underscore accessors are
 * excluded and exist for the UI.
 */
open class CommonMessageConfig {
    // This field will be in the Firebase document so make it public
    @JvmField
    @field: PropertyName("isEntitled")
    var isEntitled = false

    // This field will be in the Firebase document so make it public
    @JvmField
    @field: PropertyName("shouldSend")
    /**
     * Nullable so a document without shouldSend can still load. Readers treat null as true.
     */
    var shouldSendNotification: Boolean? = true

    // Do not store in firebase Just for UI
    @get:Exclude
    val shouldSendLiveData = MutableLiveData(shouldSendNotification)

    // Do not store in firebase Just for UI
    @get:Exclude
    val entitledLiveData = MutableLiveData(false)

    @Exclude
    fun _setShouldSendNotification(shouldSend: Boolean) {
        // Comparing first means writing the same value neither marks settings as changed nor
        // notifies observers.
        if (shouldSend != shouldSendNotification) {
            shouldSendNotification = shouldSend
            updateShouldSendNotificationLiveData(shouldSend)
        }
    }

    @Exclude
    fun _setIsEntitled(isEntitledValue: Boolean) {
        if (isEntitled != isEntitledValue) {
            isEntitled = isEntitledValue
            updateIsEntitledLiveData()
        }
    }

    @Exclude
    fun _getShouldSendNotification(): Boolean {
        // A missing value defaults to sending.
        return shouldSendNotification ?: true
    }

    @Exclude
    fun _getIsEntitled(): Boolean {
        return isEntitled
    }

    @Exclude
    private fun updateShouldSendNotificationLiveData(shouldSend: Boolean) {
        SharedSettings.hasChanges = true
        // postValue may be called off the main thread. Observers get the value later, and only the
        // last of several quick posts.
        shouldSendLiveData.postValue(shouldSend)
    }

    @Exclude
    private fun updateIsEntitledLiveData() {
        SharedSettings.hasChanges = true
        entitledLiveData.postValue(isEntitled)
    }

    @Exclude
    fun replace(newConfig: CommonMessageConfig) {
        // Only the notification flag is copied. Entitlement is left as it is.
        _setShouldSendNotification(newConfig._getShouldSendNotification())
    }

    @Exclude
    override fun toString(): String {
        return "CommonMessageConfig(Entitled: $isEntitled, ShouldSend:$shouldSendNotification)"
    }
}

/*
 * Wraps one detected user activity in the shared message envelope, keyed "detectedActivity" for
 * both Firestore and Gson.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * mapping libraries can use.
 */
class DataMessageActivity
constructor(

    @get:PropertyName("detectedActivity")
    @set:PropertyName("detectedActivity")
    @SerializedName("detectedActivity")
    var detectedActivity: UserActivityType = UserActivityType.Idle,

    ) : DataMessageBase() {

    override fun toString(): String {
        return "DataMessageActivity {detectedActivity=" + detectedActivity + "}, importance = $importance"
    }
}

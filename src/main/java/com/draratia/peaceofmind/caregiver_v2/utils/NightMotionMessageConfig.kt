/*
 * Extends the shared message config with two integer thumb values, defaulting to 23 and 7, which
 * Firestore stores under the keys named in PropertyName; another config's values can be copied
 * into this one in place.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

//This is used in saving this nightMotion message config to firestore
class NightMotionMessageConfig(): CommonMessageConfig() {

    @JvmField
    @field:PropertyName("nightMotionLeftThumbValue")
    var nmlThumb: Int = 23

    @JvmField
    @field:PropertyName("nightMotionRightThumbValue")
    var nmrThumb: Int = 7


    @Exclude
    fun replaceNightConfig(newConfig: NightMotionMessageConfig) {
        // Hands the inherited fields to the parent's replace first, then copies the two thumb
        // values that only this subclass holds.
        super.replace(newConfig)
        nmlThumb = newConfig.nmlThumb
        nmrThumb = newConfig.nmrThumb
    }

    override fun toString() = "NightMotionMessageConfig(Entitled: $isEntitled, ShouldSend:$shouldSendNotification, nmlThumb=$nmlThumb, nmrThumb=$nmrThumb)"

}

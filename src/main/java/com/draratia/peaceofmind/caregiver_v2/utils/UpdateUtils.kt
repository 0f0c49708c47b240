package com.draratia.peaceofmind.caregiver_v2.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig

class UpdateUtils(
    private val context: Context,
    private val pmRemoteConfig: PMRemoteConfig
) {
    /**
     * The user needs to update the app in order for it to work properly
     */
    fun doesCaregiverNeedUpdate(): Boolean {
        // This is true only when the remote value is strictly greater than 1264; an equal value
        // means no update.
        return 1264 < pmRemoteConfig.UpdateVersionForceCaregiver
    }

    /**
     * The user should update the app as it will be more stable
     */
    fun doesCaregiverRecommendUpdate(): Boolean {
        return 1264 < pmRemoteConfig.UpdateVersionRecommendCaregiver
    }

    fun launchUpdate() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=com.draratia.peaceofmind.caregiver_v2")
        )
        // This lets the store page open from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun isThereAnUpdate(): Boolean {
        // This is true if an update is either forced or recommended.
        return doesCaregiverNeedUpdate() || doesCaregiverRecommendUpdate()
    }
}

// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links is not served by Maven
// Central). createDynamicLink() builds a long dynamic link from the builder's parameters (see DynamicLink);
// getDynamicLink(intent) reads the deep link back from the intent's data: the `link` query parameter of a dynamic
// link, or the http(s) uri itself when the app was opened with the deep link; no data gives null.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data ?: return Tasks.forResult(null)
        if (!data.isHierarchical) return Tasks.forResult(null)
        val link = data.getQueryParameter("link")
        return when {
            link != null -> Tasks.forResult(PendingDynamicLinkData(Uri.parse(link)))
            data.scheme == "http" || data.scheme == "https" -> Tasks.forResult(PendingDynamicLinkData(data))
            else -> Tasks.forResult(null)
        }
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

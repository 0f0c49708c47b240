// Stand-in for com.google.firebase.dynamiclinks.DynamicLink and its builders (firebase-dynamic-links is not served
// by Maven Central). The long link is <domainUriPrefix>/?link=<encoded deep link> followed by the Android
// parameters (apn) and the iOS parameters (ibi, isi = App Store id, imv = minimum version) that were given.
package com.google.firebase.dynamiclinks

import android.net.Uri

class DynamicLink internal constructor(val uri: Uri) {

    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        private var androidParameters: AndroidParameters? = null
        private var iosParameters: IosParameters? = null

        fun setAndroidParameters(parameters: AndroidParameters): Builder = apply { androidParameters = parameters }

        fun setIosParameters(parameters: IosParameters): Builder = apply { iosParameters = parameters }

        fun buildDynamicLink(): DynamicLink {
            val prefix = requireNotNull(domainUriPrefix) { "FDL domain is missing. Set with setDomainUriPrefix()." }
            val deepLink = requireNotNull(link) { "Link is missing. Set with setLink()." }
            val builder = Uri.parse(prefix.trimEnd('/') + "/").buildUpon()
                .appendQueryParameter("link", deepLink.toString())
            androidParameters?.let { builder.appendQueryParameter("apn", it.packageName) }
            iosParameters?.let { ios ->
                builder.appendQueryParameter("ibi", ios.bundleId)
                ios.appStoreId?.let { builder.appendQueryParameter("isi", it) }
                ios.minimumVersion?.let { builder.appendQueryParameter("imv", it) }
            }
            return DynamicLink(builder.build())
        }
    }

    class AndroidParameters internal constructor(val packageName: String) {
        /**
         * This builder takes only the package name, unlike the Firebase library, whose
         * AndroidParameters.Builder also offers setMinimumVersion and setFallbackUrl, so no
         * minimum version or fallback URL can be added to the link here.
         */
        class Builder(private val packageName: String) {
            fun build(): AndroidParameters = AndroidParameters(packageName)
        }
    }

    class IosParameters internal constructor(val bundleId: String, val appStoreId: String?, val minimumVersion: String?) {
        class Builder(private val bundleId: String) {
            var appStoreId: String? = null
            var minimumVersion: String? = null

            fun build(): IosParameters = IosParameters(bundleId, appStoreId, minimumVersion)
        }
    }
}

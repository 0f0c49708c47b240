/*
 * Keeps the user on a permissions screen until a runtime permission check through EasyPermissions
 * is settled, then moves on to LoginActivity. onCreate copies an optional "messageType" string
 * extra into messageTypeBundle and starts the check. If every entry in permissionList is already
 * held, LoginActivity opens at once; otherwise a request with a rationale is built. Its result
 * comes back through onRequestPermissionsResult, which EasyPermissions turns into
 * onPermissionsGranted or onPermissionsDenied. A denial and a full grant both open LoginActivity
 * with the same bundle, while a partial grant asks again.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class PermissionsActivity : ActivityBase(),
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Code handed to PermissionRequest and echoed back to every callback; nothing here compares
     * against it.
     */
    val PERMISSION_REQUEST_CODE : Int = 4423
    /**
     * Used both as the set to check and request and as the count onPermissionsGranted needs to
     * match.
     */
    private var permissionList = listOf<String>()
    /**
     * Holds at most the "messageType" string; it is the only data forwarded to LoginActivity on
     * every path.
     */
    private val messageTypeBundle = Bundle()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appLogger.d(LOG_TAG,"onCreate")

        val extras = intent?.extras
        if (extras != null) {
            for (key in extras.keySet()) {

                // see whether or not type message check is requested
                if (key == "messageType") {
                    // The cast expects a String, so a value of another type, or null, throws here.
                    val msg = extras.get(key) as String
                    appLogger.d(LOG_TAG, "${key} BTest ${msg}")
                    messageTypeBundle.putString("messageType", msg)
                }
            }
        }

        setContentView(R.layout.activity_permissions)

        supportActionBar?.let {
            it.hide()
        }


        getManifestPermissions(messageTypeBundle)

    }


    override fun onDestroy() {
        super.onDestroy()
        appLogger.d(LOG_TAG,"onDestroy")
    }

    override fun onStart() {
        super.onStart()
        appLogger.d(LOG_TAG,"onStart")
    }

    override fun onStop() {
        super.onStop()
        appLogger.d(LOG_TAG,"onStop")
    }

    private fun getManifestPermissions(bundle: Bundle) {

        // checkAppPermissions only calls back with true; when a request is needed the outcome
        // arrives through the EasyPermissions callbacks instead.
        checkAppPermissions {
            if (it) {

                appLogger.i(LOG_TAG, "Success, permissions granted")

                // via here we get the bundle arguments and pass to the Login Activity
                showLoginActivity(bundle)
            }
        }
    }

    private fun checkAppPermissions(callback: (Boolean) -> Unit) {

        if (EasyPermissions.hasPermissions(this, *permissionList.toTypedArray())) {
            // Check if the permissions have already been accepted
            callback(true)
            return
        }

        // The rationale, OK and exit strings make up the dialog that can come before the system
        // prompt.
        val requestBuilder = PermissionRequest.Builder(this, PERMISSION_REQUEST_CODE, *permissionList.toTypedArray())
                .setRationale(R.string.requires_sms_permission)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.exit)

        EasyPermissions.requestPermissions(requestBuilder.build())
    }


    private fun showLoginActivity (bundle: Bundle) {
        val intent = Intent(this, LoginActivity::class.java)
        //adding arguments from the intent that brought us to this activity, into my next intent
        intent.putExtras(bundle)

        startActivity(intent)
        // Finishing takes this activity off the back stack, so Back from LoginActivity does not
        // come back here.
        finish()
    }


    // Even if the user denied the permissions, the login page is still shown
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(
                        this, perms)) {
            appLogger.i(LOG_TAG, "${perms.size.toString()} permissions were permanently denied")
        }

        appLogger.i(LOG_TAG, "SEND_SMS permission was denied")
        appLogger.i(LOG_TAG, "Go to Login Activity, even with denied SMS permission")
        showLoginActivity(messageTypeBundle)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        appLogger.i(LOG_TAG, "onPermissionsGranted: $requestCode $perms")
        if(perms.contains(Manifest.permission.SEND_SMS)){
            appLogger.i(LOG_TAG, "onPermissionsGranted: SEND_SMS granted")
        }
        // Only a full match counts: with two listed permissions and one granted, 1 != 2 and the
        // request runs again.
        if (perms.size == permissionList.size) {
            appLogger.i(LOG_TAG,"onPermissionsGranted: All permissions granted!. Proceed to LoginActivity")
            appLogger.i(LOG_TAG,"All permissions granted, show login activity")
            showLoginActivity(messageTypeBundle)
        } else {
            appLogger.i(LOG_TAG, "onPermissionsGranted: NOT all permissions granted!, request again")
            getManifestPermissions(messageTypeBundle)
        }
    }

    override fun onRationaleDenied(requestCode: Int) {
        appLogger.i(LOG_TAG, "onRationaleDenied: $requestCode")
    }

    override fun onRationaleAccepted(requestCode: Int) {
        appLogger.i(LOG_TAG, "onRationaleAccepted: $requestCode")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this hand-off to EasyPermissions, neither onPermissionsGranted nor
        // onPermissionsDenied would be called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,  this)
        appLogger.i(LOG_TAG, "onRequestPermissionsResult: $requestCode  ${permissions.size} ${grantResults.size}")
    }
}

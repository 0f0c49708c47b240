/*
 * Turns the latest patient system-info message into display strings, alongside caregiver-side
 * account and device details. Patient fields follow the repository's LiveData through mapping,
 * while caregiver fields are read from injected repositories either once or on each access.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.SystemInfoRepository
import com.draratia.peaceofmind.sharedlibrary.communication.getCurrentDeviceId
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SystemInfoViewModel : BasePanelViewModel(), KoinComponent {
    private val systemInfoRepository by inject<SystemInfoRepository>()
    private val pairingInfo by inject<RepPairingInfoCaregiver>()
    private val mUserInfo by inject<RepUserInfo>()
    private val context by inject<Context>()

    /**
     * Each mapped string is empty until a message arrives; a version "X" with code 7 shows as "X
     * (7)".
     */
    val patientAppVersionFull = Transformations.map(systemInfoRepository.lastSystemInfoMessage) {
        it?.let { "${it.mAppVersion} (${it.mAppVersionCode})" } ?: ""
    }

    val patientFullModel = Transformations.map(systemInfoRepository.lastSystemInfoMessage) {
        it?.let { "${it.mManufacturer} ${it.mModel}" } ?: ""
    }

    val patientOsFullVersion = Transformations.map(systemInfoRepository.lastSystemInfoMessage) {
        it?.let { "${it.mOsReleaseName} (${it.mOsCodeName}) - ${it.mOsVersion}:${it.mOsIncrVersion}" } ?: ""
    }

    /**
     * Email and device id are read once at construction, so later changes are not shown.
     */
    val caregiverEmail = MutableLiveData(mUserInfo.getEmail())
    val caregiverAppVersionFull = MutableLiveData<String>("1.2.0.64 (1264)")
    val deviceId = getCurrentDeviceId(context)
    val pairingGuid: LiveData<String?>
        get() = MutableLiveData(pairingInfo.pairingGuid)
    val firebaseId: LiveData<String?>
        get() = MutableLiveData(mUserInfo.getFirebaseId())
}

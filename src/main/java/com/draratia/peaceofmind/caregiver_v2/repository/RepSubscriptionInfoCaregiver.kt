/*
 * Caregiver subscription repository whose forced level follows the record held by
 * RepPairingInfoCaregiver, falling back to membership_free when none is set. Both repositories
 * inject each other through lazy Koin delegates, so neither is resolved until it is first read.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import com.draratia.peaceofmind.sharedlibrary.repository.RepSubscriptionInfo
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.core.component.inject

class RepSubscriptionInfoCaregiver(  private val appLogger: AppLogger) : RepSubscriptionInfo(appLogger) {
    private val repPairingInfoCaregiver: RepPairingInfoCaregiver by inject()

    // Forced subscription level from the current pairing record; free when there is none.
    override val forcedSubscriptionLevel: SubscriptionLevel
        get() = repPairingInfoCaregiver.pairingRecordLiveData.value
            ?. _getForcedSubscriptionLevel()?: SubscriptionLevel.membership_free
}

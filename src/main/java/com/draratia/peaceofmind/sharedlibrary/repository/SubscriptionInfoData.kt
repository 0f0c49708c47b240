/*
 * Immutable record linking a patient and a caregiver, by Firebase id, to one subscription's dates,
 * token and level.
 */
package com.draratia.peaceofmind.sharedlibrary.repository

import org.threeten.bp.ZonedDateTime

data class SubscriptionInfoData(
    val patientFirebaseId: String,
    val caregiverFirebaseId: String,
    val expirationDate: ZonedDateTime,
    val purchaseToken: String,
    val subscriptionUpdateTime: ZonedDateTime,
    val subscriptionLevelFromRecord: SubscriptionLevel,
)

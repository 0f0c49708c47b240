/*
 * Stateless selector that maps a caregiver's pairing request to its patient_email, typed as a
 * CharSequence.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import com.draratia.peaceofmind.sharedlibrary.communication.PairingRequestFromCaregiver

internal object PatientEmailSelector :
        (PairingRequestFromCaregiver) -> CharSequence {
    override fun invoke(it: PairingRequestFromCaregiver) = it.patient_email
}

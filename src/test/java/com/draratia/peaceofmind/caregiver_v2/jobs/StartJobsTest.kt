package com.draratia.peaceofmind.caregiver_v2.jobs

import com.draratia.peaceofmind.caregiver_v2.AppTestBase
import com.draratia.peaceofmind.caregiver_v2.activity.PairingActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test

/** J1-J7: start, EULA, sign-in, routing, dynamic-link pairing, sign-out. */
class StartJobsTest : AppTestBase() {
    @Test
    fun signInWithoutPairingGoesToPairing() {
        signInThroughApp("carol@example.org")
        assertEquals("carol@example.org", FirebaseAuth.getInstance().currentUser!!.email)
        next(PairingActivity::class.java)
    }

    @Test
    fun signInWithPairingGoesToMain() {
        startPaired()
    }
}

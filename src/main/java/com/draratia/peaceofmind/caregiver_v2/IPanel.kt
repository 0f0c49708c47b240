/*
 * Contract for a UI panel that can be switched between enabled and disabled.
 */
package com.draratia.peaceofmind.caregiver_v2

interface IPanel {
    fun enablePanel(shouldEnable: Boolean)
}

package com.draratia.peaceofmind.caregiver_v2.activity

import android.os.Bundle
import com.draratia.peaceofmind.caregiver_v2.databinding.ActivityDebugBinding
import com.draratia.peaceofmind.caregiver_v2.views.FragmentDebugPreference

/**
 * Debug screen, opened from the Debug item of the main and pairing menus. It shows the debug
 * preferences of FragmentDebugPreference.
 */
class DebugActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FragmentDebugPreference())
                .commit()
        }
    }
}

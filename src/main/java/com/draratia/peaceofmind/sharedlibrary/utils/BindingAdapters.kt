/*
 * Its companion, a KoinComponent, lazily injects a shared AppLogger from Koin.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BindingAdapters {

    companion object : KoinComponent {

        private val appLogger : AppLogger by inject()
    }
}

/*
 * Exposes another property read-only, reading its current value on every access.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0

class Alias<T>(private val delegate: KProperty0<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = delegate.get()
}

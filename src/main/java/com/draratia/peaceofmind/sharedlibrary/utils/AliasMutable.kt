/*
 * Delegates a property to another mutable property, so every read and write goes straight through
 * to that property's current value.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class AliasMutable<T>(private val delegate: KMutableProperty0<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = delegate.get()

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        delegate.set(value)
    }
}

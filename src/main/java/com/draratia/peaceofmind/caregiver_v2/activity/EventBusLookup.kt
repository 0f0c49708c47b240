/*
 * Defers fetching the EventBus from Koin; construction only stores the component, qualifier and
 * parameter supplier.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class EventBusLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<EventBus> {
    /**
     * Whether repeated calls share one instance depends on how the Koin definition is registered.
     */
    override fun invoke(): EventBus = callbacks.getKoinScope().get(
        EventBus::class,
        qualifier,
        parameters,
    )
}

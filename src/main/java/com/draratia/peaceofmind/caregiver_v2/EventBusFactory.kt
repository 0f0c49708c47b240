package com.draratia.peaceofmind.caregiver_v2

import kotlin.jvm.functions.Function2

import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventBusFactory : Function2<Scope, ParametersHolder, EventBus> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) : EventBus {
        // Returns the process-wide default bus, shared with any direct EventBus.getDefault()
        // callers.
        // With GreenRobot
        return EventBus.getDefault()
    }
}

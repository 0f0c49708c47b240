/*
 * Returns a SendBirdMessagingService built with no arguments, and it is the instance type the chat
 * repository definition asks for.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.service.SendBirdMessagingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendBirdMessagingServiceDefinition : Function2<Scope, ParametersHolder, SendBirdMessagingService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendBirdMessagingService {
        return SendBirdMessagingService()
    }
}

/*
 * Builds a SendBirdChatRepository for Koin from a BackendHelper, an AppLogger and a
 * SendBirdMessagingService resolved from the scope.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.SendBirdChatRepository
import com.draratia.peaceofmind.caregiver_v2.service.SendBirdMessagingService
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendBirdChatRepositoryDefinition : Function2<Scope, ParametersHolder, SendBirdChatRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendBirdChatRepository {
        // The messaging service is passed under the parameter name sendBirdPushHandler. It is the
        // type SendBirdMessagingServiceDefinition creates, so resolving this repository may
        // construct that service first.
        return SendBirdChatRepository(
            backendHelper = scope.get<BackendHelper>(),
            appLogger = scope.get<AppLogger>(),
            sendBirdPushHandler = scope.get<SendBirdMessagingService>()
        )
    }
}

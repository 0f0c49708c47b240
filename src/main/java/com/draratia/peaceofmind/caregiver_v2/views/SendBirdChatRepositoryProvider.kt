/*
 * Exposes SendBirdChatRepository as a () -> SendBirdChatRepository backed by a Koin lookup.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.SendBirdChatRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SendBirdChatRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SendBirdChatRepository {
    /**
     * Because the scope is fetched inside invoke, creating the provider touches nothing in Koin;
     * errors from missing definitions surface only on the first call.
     */
    override fun invoke(): SendBirdChatRepository =
        callbacks.getKoinScope()
            .get<SendBirdChatRepository>(
                qualifier = qualifier,
                parameters = parameters,
            )
}

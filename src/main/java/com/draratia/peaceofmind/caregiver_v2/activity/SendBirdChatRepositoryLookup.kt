/*
 * Provides SendBirdChatRepository as a deferred Koin lookup; the constructor stores the component
 * whose scope is searched, along with an optional qualifier and parameter supplier.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.content.ComponentCallbacks
import com.draratia.peaceofmind.caregiver_v2.repository.SendBirdChatRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SendBirdChatRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<SendBirdChatRepository> {
    /**
     * The lookup runs here, on each invocation.
     */
    override fun invoke(): SendBirdChatRepository = callbacks.getKoinScope().get(
        SendBirdChatRepository::class,
        qualifier,
        parameters,
    )
}

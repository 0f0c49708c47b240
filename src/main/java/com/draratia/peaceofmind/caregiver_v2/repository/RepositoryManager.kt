/*
 * Keeps the registered repositories and passes each lifecycle call (init, reset, cleanup) to all
 * of them in registration order; reset also resets the injected daily summary repository.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RepositoryManager : KoinComponent {
    private val repositoriesList= mutableListOf<BaseRepository>()

    private val repDailySummary: RepDailySummary by inject()

    fun initialize() {
        repositoriesList.forEach { it.doInit() }
    }

    fun reset() {
        repositoriesList.forEach { it.reset() }
        repDailySummary.reset()
    }

    fun cleanup() {
        repositoriesList.forEach { it.doCleanUp() }
    }

    fun registerRepository(baseRepository: BaseRepository) {
        repositoriesList.add(baseRepository)
    }

}

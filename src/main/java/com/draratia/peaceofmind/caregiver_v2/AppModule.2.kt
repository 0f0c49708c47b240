/*
 * Declares a Koin dependency-injection module that registers the logger, the repositories and the
 * sign-in UI manager as singletons. Each definition builds its object with constructor arguments
 * that get() resolves from the Koin graph, so every consumer that injects one of these types
 * shares one instance.
 */
package com.draratia.peaceofmind.caregiver_v2

import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.DeviceRepository
import com.draratia.peaceofmind.caregiver_v2.repository.EnvironmentRepository
import com.draratia.peaceofmind.caregiver_v2.repository.FallRepository
import com.draratia.peaceofmind.caregiver_v2.repository.LocationRepository
import com.draratia.peaceofmind.caregiver_v2.repository.MessageStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.PatientActivityRepository
import com.draratia.peaceofmind.caregiver_v2.repository.PatientFitnessRepository
import com.draratia.peaceofmind.caregiver_v2.repository.SleepQualityRepository
import com.draratia.peaceofmind.caregiver_v2.repository.StressRepository
import com.draratia.peaceofmind.caregiver_v2.repository.SubscriptionPricesRepository
import com.draratia.peaceofmind.caregiver_v2.repository.WearStatusRepository
import com.draratia.peaceofmind.sharedlibrary.login.FirebaseUIManager
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.dsl.module

object AppModule {
    /**
     * Koin resolves definitions when they are first requested, not in declaration order, so a
     * repository may be listed before the types it depends on.
     */
    val appModule = module {

        // Besides one injected dependency, the logger receives the app-name string resource id.
        single() { AppLogger(get(), R.string.app_name) }
        single() { MessageStateRepository(get(), get(), get()) }
        single() { WearStatusRepository(get(), get()) }
        single() { SleepQualityRepository(get(), get(), get()) }
        single() { PatientActivityRepository(get(), get()) }
        single() { PatientFitnessRepository(get(), get()) }
        single() { FallRepository(get(), get(), get(), get()) }
        single() { LocationRepository(get(), get()) }
        single() { EnvironmentRepository(get(), get()) }
        single() { StressRepository(get(), get(), get()) }
        single() { DeviceRepository(get(), get()) }
        // If any of these five dependencies is not registered, Koin throws when this singleton is
        // first requested.
        single() { ConnectivityStateRepository(get(), get(), get(), get(), get()) }
        single() { SubscriptionPricesRepository(get()) }
        // Takes no dependencies but is still shared as a single instance.
        single() { FirebaseUIManager() }

    }
}

/*
 * Declares the caregiver app's Koin dependency graph in one module, appModule, which must be
 * loaded into a Koin container before any of these types are requested. Most entries are singles,
 * cached after their first creation. Those marked createdAtStart are built as soon as the
 * container starts, and every single they pull in through get() is built at that moment too.
 * Entries declared with factory return a new instance on every request.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.DeviceRepository
import com.draratia.peaceofmind.caregiver_v2.repository.EnvironmentRepository
import com.draratia.peaceofmind.caregiver_v2.repository.FallRepository
import com.draratia.peaceofmind.caregiver_v2.repository.LocationRepository
import com.draratia.peaceofmind.caregiver_v2.repository.MessageStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.PatientActivityRepository
import com.draratia.peaceofmind.caregiver_v2.repository.PatientFitnessRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepDailySummary
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepositoryManager
import com.draratia.peaceofmind.caregiver_v2.repository.SendBirdChatRepository
import com.draratia.peaceofmind.caregiver_v2.repository.SleepQualityRepository
import com.draratia.peaceofmind.caregiver_v2.repository.StressRepository
import com.draratia.peaceofmind.caregiver_v2.repository.SubscriptionPricesRepository
import com.draratia.peaceofmind.caregiver_v2.repository.SystemInfoRepository
import com.draratia.peaceofmind.caregiver_v2.repository.SystemStatusRepository
import com.draratia.peaceofmind.caregiver_v2.repository.WearStatusRepository
import com.draratia.peaceofmind.caregiver_v2.service.SendBirdMessagingService
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import com.draratia.peaceofmind.caregiver_v2.utils.EmailUtils
import com.draratia.peaceofmind.caregiver_v2.utils.MapWrapper
import com.draratia.peaceofmind.caregiver_v2.utils.PairingHelper
import com.draratia.peaceofmind.caregiver_v2.utils.PushNotificationHelper
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsHelper
import com.draratia.peaceofmind.caregiver_v2.utils.UpdateUtils
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PanelSpecificDetailsDialog
import com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel
import com.draratia.peaceofmind.sharedlibrary.communication.AppCommunicationHelper
import com.draratia.peaceofmind.sharedlibrary.communication.IBackendWatches
import com.draratia.peaceofmind.sharedlibrary.login.FirebaseUIManager
import com.draratia.peaceofmind.sharedlibrary.repository.RepPairingRequestInfo
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppErrorHandler
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.NetworkStateHelperShared
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import org.greenrobot.eventbus.EventBus
import org.koin.dsl.module

// The app's one preferences file, the default one that androidx preference screens also use.
const val SHARED_PREF_FILE = "com.draratia.peaceofmind.caregiver_v2_preferences"

/**
 * Declaration order inside the module does not set creation order: Koin resolves each get() by
 * type when an instance is built, so a bean may depend on one declared further down. Every needed
 * type must still be declared in some loaded module, or resolution throws at runtime.
 */
val appModule = module {

    // Singleton beans (one instance for the entire app)
    single { AppLogger(get(), R.string.app_name) }
    single { FirebaseUIManager() }
    // The lambda's receiver is the Koin scope and its argument holds the parameters passed at get
    // time; forwarding both lets the factory function resolve its own dependencies. Because this
    // is a single, parameters only matter on the request that first creates it, and later requests
    // get the cached instance with their parameters ignored.
    single { SharedSettingsFactory(this, it) }
    // The definition is passed as a prebuilt value of Koin's definition type, a function on the
    // scope taking the parameters, instead of an inline lambda; Koin invokes it exactly as it
    // would a lambda.
    single(definition = SharedSettingsHelperDefinition)
    single(definition = LocalDataCacheDefinition)
    single(definition = AppPreferencesDefinition)

    //region Repositories and Managers
    single(definition = RepositoryManagerDefinition)
    // These are created eagerly when Koin starts
    single(createdAtStart = true, definition = SystemInfoRepositoryDefinition)
    single(createdAtStart = true, definition = SystemStatusRepositoryDefinition)
    // Each get() is matched to the type of the constructor parameter in that position, so the
    // number of calls follows the constructor. If any of those types has no binding, startup fails
    // here because this single is eager.
    single(createdAtStart = true) { WearStatusRepository(get(), get()) }
    single(createdAtStart = true) { FallRepository(get(), get(), get(), get()) }
    single(createdAtStart = true) { PatientActivityRepository(get(), get()) }
    single(createdAtStart = true) { PatientFitnessRepository(get(), get()) }
    single(createdAtStart = true) { EnvironmentRepository(get(), get()) }
    single(createdAtStart = true) { DeviceRepository(get(), get()) }
    single(createdAtStart = true) { LocationRepository(get(), get()) }
    single(createdAtStart = true) { SleepQualityRepository(get(), get(), get()) }
    single(createdAtStart = true) { ConnectivityStateRepository(get(), get(), get(), get(), get()) }
    single(createdAtStart = true) { StressRepository(get(), get(), get()) }
    single(createdAtStart = true) { MessageStateRepository(get(), get(), get()) }
    single(createdAtStart = true) { SubscriptionPricesRepository(get()) }
    // Eager creation at startup supplies no parameters, so the factory function receives an empty
    // parameter holder when it runs then.
    single(createdAtStart = true) { BillingManagerFactory(this, it) }
    // The explicit type argument binds the result as SharedPreferences, the type that other beans
    // request through get(). get<Context>() needs a Context registered in the container, and
    // resolution throws without one; MODE_PRIVATE limits the file to this app.
    single<SharedPreferences> {
        get<Context>()
            .getSharedPreferences(
                SHARED_PREF_FILE,
                MODE_PRIVATE
            )
    }
    single { UpdateUtilsFactory(this, it) }

    //endregion

    //region Backend Watches
    single { BackendHelperFactory(this, it) }
    // Like the other factory-function singles, this hands both scope and parameters on, so
    // whatever the function resolves from the scope must be declared in this or another loaded
    // module.
    single { BackendWatchesFactory(this, it) }
    //endregion

    single { RepUserInfoFactory(this, it) }
    single { RepPairingInfoCaregiverFactory(this, it) }
    single { RepPartialPairingRecordsFactory(this, it) }
    single { RepPairingRequestInfoFactory(this, it) }
    single { RepSubscriptionInfoCaregiverFactory(this, it) }
    single { RepDailySummaryFactory(this, it) }

    // As a single, every get() of this type returns the same EventBus instance, so code that posts
    // events and code that subscribes meet on one bus.
    single { EventBusFactory(this, it) }

    //region Communication and Messaging
    single { PMRemoteConfigFactory(this, it) }

    single { AppCommunicationHelperFactory(this, it) }

    single(definition = PMAnalyticsHelperDefinition)

    // These definitions are lazy singles, built on the first request and not at startup unless an
    // eager bean depends on them.
    single(definition = PushNotificationHelperDefinition)
    single(definition = SendBirdChatRepositoryDefinition)
    single(definition = SendBirdMessagingServiceDefinition)
    single(definition = EmailUtilsDefinition)
    single(definition = PairingHelperDefinition)
    single(definition = NetworkStateHelperSharedDefinition)
    // Its one dependency is resolved by the type of AppErrorHandler's constructor parameter when
    // the handler is first requested.
    single { AppErrorHandler(get()) }

    // factory builds a new MapWrapper and a new details dialog on each request, so state held by
    // one instance is never shared with another caller.
    factory(definition = MapWrapperDefinition)
    factory(definition = PanelSpecificDetailsDialogDefinition)

    //endregion


    //region ViewModels
    // Factory beans (new instance for the ViewModel requested)
    factory(definition = SystemInfoViewModelDefinition)
    // These view models are plain factory definitions, so each get() creates a new object; this
    // module keeps no reference to it and never hands the same one out twice.
    factory(definition = WearStatusViewModelDefinition)
    factory(definition = FallViewModelDefinition)
    factory(definition = PatientActivityViewModelDefinition)
    factory(definition = FitnessViewModelDefinition)
    factory(definition = EnvironmentViewModelDefinition)
    factory(definition = DeviceViewModelDefinition)
    factory(definition = MapPanelViewModelDefinition)
    factory(definition = PreferenceViewModelDefinition)
    factory(definition = SleepQualityViewModelDefinition)
    factory(definition = StressViewModelDefinition)
    factory(definition = SubscriptionViewModelDefinition)

    //endregion
}

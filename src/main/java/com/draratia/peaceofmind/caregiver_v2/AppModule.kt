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
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.NetworkStateHelperShared
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import org.greenrobot.eventbus.EventBus
import org.koin.dsl.module

val appModule = module {

    // Singleton beans (one instance for the entire app)
    single { AppLogger() }
    // Lazy singletons are created on the first get() and reused afterwards, so any state they hold
    // is visible app-wide.
    single { FirebaseUIManager() }
    single { SharedSettings() }
    single { SharedSettingsHelper() }
    single { LocalDataCache() }
    single { AppPreferences() }

    //region Repositories and Managers
    single { RepositoryManager() }
    // These are created eagerly when Koin starts
    single(createdAtStart = true) { SystemInfoRepository() }
    single(createdAtStart = true) { SystemStatusRepository() }
    single(createdAtStart = true) { WearStatusRepository() }
    single(createdAtStart = true) { FallRepository() }
    single(createdAtStart = true) { PatientActivityRepository() }
    single(createdAtStart = true) { PatientFitnessRepository() }
    single(createdAtStart = true) { EnvironmentRepository() }
    single(createdAtStart = true) { DeviceRepository() }
    single(createdAtStart = true) { LocationRepository() }
    single(createdAtStart = true) { SleepQualityRepository() }
    single(createdAtStart = true) { ConnectivityStateRepository() }
    single(createdAtStart = true) { StressRepository() }
    single(createdAtStart = true) { MessageStateRepository() }
    single(createdAtStart = true) { SubscriptionPricesRepository() }
    single(createdAtStart = true) { BillingManager() }
    // Built lazily on first request and then shared. MODE_PRIVATE keeps the file readable only by
    // this app.
    single<SharedPreferences> {
        // Resolving Context only works if one was registered when Koin started, for example
        // through androidContext(). Otherwise this lookup fails the first time SharedPreferences
        // is requested.
        get<Context>()
            .getSharedPreferences(
                SHARED_PREF_FILE,
                MODE_PRIVATE
            )
    }
    single { UpdateUtils() }

    //endregion

    //region Backend Watches
    single { BackendHelper() }
    // Binds the interface to the BackendHelper singleton already defined, so asking for
    // IBackendWatches or BackendHelper returns the same object. Constructing a new BackendHelper
    // here would give two instances with separate state.
    single<IBackendWatches> { get<BackendHelper>() }
    //endregion

    single { RepUserInfo() }
    single { RepPairingInfoCaregiver() }
    single { RepPartialPairingRecords() }
    single { RepPairingRequestInfo() }
    single { RepSubscriptionInfoCaregiver() }
    single { RepDailySummary() }

    // Wraps the library's process-wide default bus, so code that injects EventBus and code that
    // calls EventBus.getDefault() directly post to and receive from the same bus.
    single {
        // With GreenRobot
        EventBus.getDefault()
    }

    //region Communication and Messaging
    single { PMRemoteConfig() }

    single {
        AppCommunicationHelper()
    }

    single {
        PMAnalyticsHelper()
    }

    single {
        PushNotificationHelper()
    }
    single {
        SendBirdChatRepository()
    }
    single  { SendBirdMessagingService() }
    single {
        EmailUtils()
    }
    single {
        PairingHelper()
    }
    single {
        NetworkStateHelperShared()
    }

    // Each lookup returns a fresh instance, so callers never share state through these
    // definitions.
    factory { MapWrapper() }
    factory { PanelSpecificDetailsDialog() }

    //endregion


    //region ViewModels
    // Factory beans (new instance for the ViewModel requested)
    factory { SystemInfoViewModel() }
    factory { WearStatusViewModel() }
    factory { FallViewModel() }
    factory { PatientActivityViewModel() }
    factory { FitnessViewModel() }
    factory { EnvironmentViewModel() }
    factory { DeviceViewModel() }
    factory { MapPanelViewModel() }
    factory { PreferenceViewModel() }
    factory { SleepQualityViewModel() }
    factory { StressViewModel() }
    factory { SubscriptionViewModel() }

    //endregion
}

/*
 * Sets up the caregiver app process when Android creates it. It starts the dependency container,
 * then logging, chat, lifecycle watching, a notification channel and network watching, in that
 * order. Every service field is resolved lazily from Koin, so none may be read until startKoin has
 * run. A process-wide lifecycle observer pauses remote config updates and network watching while
 * the app is in the background. The logged-in user feed starts the pairing watchers on sign-in and
 * clears cached data and repositories on sign-out.
 */
package com.draratia.peaceofmind.caregiver_v2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepPartialPairingRecords
import com.draratia.peaceofmind.caregiver_v2.repository.RepositoryManager
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.NetworkStateHelperShared
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import com.draratia.peaceofmind.sharedlibrary.utils.initBugfender
import com.google.firebase.auth.FirebaseUser
import com.jakewharton.threetenabp.AndroidThreeTen
import com.sendbird.android.SendBird
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class CaregiverApplication : Application() {

    // Inject when needed
    private val appLogger: AppLogger by lazy { getKoinScope().get() }
    /**
     * Internal rather than private, so other code in the module can reach it through instance;
     * because it is lazy, the first such read must come after onCreate.
     */
    internal val pmRemoteConfig: PMRemoteConfig by lazy { getKoinScope().get() }

    // Inject to start watching app login changes. Need a better way for this
    private val repositoryManager: RepositoryManager by lazy { getKoinScope().get() }
    /**
     * Like the fields above, each is built by Koin on first read, for example repUserInfo when the
     * login observer is registered and localDataCache only on the first sign-out.
     */
    private val localDataCache: LocalDataCache by lazy { getKoinScope().get() }
    private val repUserInfo: RepUserInfo by lazy { getKoinScope().get() }
    private val repPairingInfoCaregiver: RepPairingInfoCaregiver by lazy { getKoinScope().get() }
    private val repPartialPairingRecords: RepPartialPairingRecords by lazy { getKoinScope().get() }
    private val networkStateHelperShared: NetworkStateHelperShared by lazy { getKoinScope().get() }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope,
     * and work runs on the IO dispatcher. Nothing here cancels the scope, so it lives as long as
     * the process.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Set in the constructor, before onCreate, so the companion helpers work as soon as the
        // Application object exists.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        this.initialize()

    }

    private fun initialize()
    {
        AndroidThreeTen.init(this)

        // Must run before any lazy field is read, since each one calls getKoinScope().get() and
        // fails without a started container.
        startKoin{
            // Android context. Koin 3.1.6 times its work at INFO with Kotlin 1.6's TimeMark class, which
            // the Kotlin 1.9 runtime (an interface there) rejects: log errors only.
            androidLogger(Level.ERROR)
            androidContext(this@CaregiverApplication)
            // modules
            modules(com.draratia.peaceofmind.caregiver_v2.appModule)
        }

        appLogger.i(LOG_TAG, "Initializing app")

        initBugfender(this)
        initSendBird()
        watchLifecycleEvents()
        createNotificationChannels()
        // Also called from the observer's onStart, which pairs with cleanup in onStop.
        networkStateHelperShared.initialize()

    }

    private fun initSendBird() {
        SendBird.init("YOUR_SENDBIRD_APP_ID", this)
    }

    private fun createNotificationChannels() {

        // Create connectivity notification channel
        // NotificationChannel available since Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val connectivityNotificaitonChannelName = "CONNECTIVITY_CHANGE"
            // The same string serves as the channel id and its user-visible name, so notifications
            // meant for this channel must be posted with that id.
            val connectivityChannel = NotificationChannel(
                connectivityNotificaitonChannelName,
                connectivityNotificaitonChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val connectivityNotificationDescription =
                getString(R.string.notification_channel_descr_for_connectivity)
            connectivityChannel.description = connectivityNotificationDescription
            notificationManager.createNotificationChannel(connectivityChannel)
        }
    }

    private fun watchLifecycleEvents() {

        // ProcessLifecycleOwner reports on the whole app, not on each activity: onStart fires when
        // the first activity starts, and onStop fires shortly after the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)

                appLogger.i(LOG_TAG, "Bugfender: Caregiver launched")
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)

                // App onForeground
                appLogger.i(LOG_TAG, "App onForeground")
                pmRemoteConfig.startRemoteConfigUpdates()
                networkStateHelperShared.initialize()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)

                // App onBackground
                appLogger.i(LOG_TAG, "App onBackground")
                pmRemoteConfig.stopRemoteConfigUpdates()
                networkStateHelperShared.cleanup()
            }

        })
        startObserveLoginInfoChanges()
    }

    private fun startObserveLoginInfoChanges() {
        appLogger.i(LOG_TAG, "PAIR_STATE: Initializing app")
        // Because the owner is ProcessLifecycleOwner, LiveData delivers only while the app is at
        // least STARTED. A login change made in the background reaches loginObserver when the app
        // returns to the foreground, and only the latest value arrives.
        repUserInfo.loggedInUser.observe(ProcessLifecycleOwner.get(),
            { loggedInUser -> loginObserver(loggedInUser) })
    }

    private fun loginObserver(loggedInUser: FirebaseUser?) {
        // Each non-null emission calls both startWatching methods, including repeated emissions
        // for the same user.
        if (loggedInUser != null) {
            // for now we are not saving any user info locally
            appLogger.i(LOG_TAG, "logged in now   ${loggedInUser.email} ")

            // this will search for pairing record
            repPairingInfoCaregiver.startWatching()

            // This watches PartialPairing
            repPartialPairingRecords.startWatching()
        }
        else
        {
            appLogger.i(LOG_TAG, "clear localDataCache and reset Repositories because of logoff")
            localDataCache.clearAllData()
            repositoryManager.reset()
            repPairingInfoCaregiver.clearPairingRecord()

            repPartialPairingRecords.clearPartialPairingRecords()
        }
    }

    companion object {
        // using lateinit var because it can not be null
        lateinit var instance: CaregiverApplication
        /**
         * Reads the lateinit instance, so calling this before the Application is constructed
         * throws UninitializedPropertyAccessException.
         */
        fun getString(stringID: Int): String{
            return instance.getString(stringID)
        }

        /**
         * args is a single Any, not a vararg, so it fills one format slot: a string "Count %1$d"
         * with args 3 gives "Count 3".
         */
        fun getString(stringID: Int, args: Any): String{
            return instance.getString(stringID, args)
        }

        fun getResources(): Resources {
            return instance.resources

        }
    }


}

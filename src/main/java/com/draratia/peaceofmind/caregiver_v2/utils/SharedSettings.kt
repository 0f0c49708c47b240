/*
 * Holds the caregiver's shared notification settings: a map from message-type name to a config
 * object, plus an all-enabled flag and the caregiver's Firebase id, all kept in one
 * SharedSettingsData. Construction calls reset, which adds one config per MessageType plus the two
 * connection entries, so later lookups and copies find those keys. Settings loaded from Firestore
 * are merged into these existing instances by copyOver, and then each config's LiveData is posted.
 * The companion-level hasChanges flag, set by enableAll, decides whether
 * ensureSharedSettingsAreSaved launches a save on the application scope, which clears the flag
 * once the save returns.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.Exclude
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class SharedSettings(@Exclude private val appLogger: AppLogger?) {
    private val sharedSettingsData = SharedSettingsData()

    companion object {
        // Message types whose configs use a dedicated subclass of CommonMessageConfig
        @get:Exclude
        val typeToClassMap: Map<MessageType, KClass<*>> = mapOf(
            MessageType.NightMotionMessage to NightMotionMessageConfig::class,
        )
        // The flag lives in the companion, so every SharedSettings instance reads and clears the
        // same value.
        var hasChanges = false
            @Exclude get

        // Returns each MessageType name followed by the two connection names, the same keys that
        // reset puts in the map.
        fun getAllPossibleMessageTypeStringsIncludingSpecial() : List<String> {
            val messageTypes = MessageType.values().map { it.toString()}.toMutableList()
            messageTypes.addAll( listOf("ConnectedMessage", "DisconnectedMessage"))
            return messageTypes.toList()
        }
    }
    constructor() : this(null)

    init {
        reset()
    }

    /**
     * Types listed in typeToClassMap are built by reflection through a no-argument constructor,
     * and every other type gets a plain CommonMessageConfig; either way notifications start
     * switched on.
     */
    private fun makeInstance(it: MessageType) : CommonMessageConfig {
        val instance : CommonMessageConfig =
            if (typeToClassMap.containsKey(it)) {
                val clsName = typeToClassMap[it]!!
                clsName.java.newInstance() as CommonMessageConfig
            } else CommonMessageConfig()
        instance.shouldSendNotification = true
        return instance
    }

    /**
     * Both overloads look up by the enum's toString, so the result is null for a key that reset
     * never added.
     */
    fun getMassageConfig(messageType: MessageType) = getMassageConfig(messageType.toString())

    fun getMassageConfig(messageName: String) = sharedSettingsData.messageConfig[messageName]
    fun setCaregiverFirebaseId(firebaseId: String) {
        sharedSettingsData.caregiverFirebaseId = firebaseId
    }

    fun setMessageConfig(messageType: MessageType, messageConfig: NightMotionMessageConfig) {
        sharedSettingsData.messageConfig[messageType.toString()] = messageConfig
    }

    /**
     * The non-null assertion makes an unknown key throw a NullPointerException instead of
     * returning null.
     */
    fun getSpecialMessageConfig(messageTypeStr: String) = sharedSettingsData.messageConfig[messageTypeStr]!!
    fun setSharedSettingData(settingsDataFromFirestore: SharedSettingsData) {
        // Copying runs before posting, so observers receive the loaded values.
        copyOver(settingsDataFromFirestore)
        notifyAllLiveDataChanged()
    }

    // Copies the loaded settings into the existing config instances; skips any missing config
    fun copyOver(newSettings: SharedSettingsData) {
        sharedSettingsData.caregiverFirebaseId = newSettings.caregiverFirebaseId
        // Walks only keys already present locally, so keys found only in newSettings are ignored.
        // A missing key is skipped, so only that config keeps its current values.
        for (it1 in sharedSettingsData.messageConfig) {
            val newConfig = newSettings.messageConfig[it1.key]
            appLogger?.v(LOG_TAG, "Config with key "+it1.key+":"+it1.value+" newConfig is:"+newConfig)
            if (newConfig == null) {
                appLogger?.w(LOG_TAG, "Config with key "+it1.key+" is null")
                Firebase.crashlytics.log("SharedSettings missing config for message type ${it1.key}")
                continue
            }
            // The NightMotion entry gets its night-specific fields copied through casts of both
            // configs, and then the common replace runs as well; a new config of any other class
            // makes the cast throw.
            if (it1.key == MessageType.NightMotionMessage.name)
                replaceSpecialMessageConfig(newConfig)

            it1.value.replace(newConfig)
        }
    }

    private fun replaceSpecialMessageConfig(newConfig: CommonMessageConfig) {
        val msgCls = getMassageConfig(MessageType.NightMotionMessage)
            ?: throw IllegalArgumentException("Wrong type for ${MessageType.NightMotionMessage}")
                (msgCls as NightMotionMessageConfig).replaceNightConfig(newConfig as NightMotionMessageConfig)
    }

    private fun notifyAllLiveDataChanged() {
        for (it1 in sharedSettingsData.messageConfig.values) {
            // postValue delivers asynchronously on the main thread, so this can be called from any
            // thread.
            it1.entitledLiveData.postValue(it1.isEntitled)
            it1.shouldSendLiveData.postValue(it1.shouldSendNotification)
        }
    }

    fun enableAll(isEnable: Boolean) {
        for (it in sharedSettingsData.messageConfig.values)
            it._setShouldSendNotification(isEnable)
        // hasChanges flips only when the overall flag really changes, so calling enableAll(false)
        // twice marks one change.
        if (sharedSettingsData.allNotificationsAreEnabled != isEnable) {
            sharedSettingsData.allNotificationsAreEnabled = isEnable
            hasChanges = true
        }
    }

    fun getConfigTypeForMessage(messageType: MessageType) : KClass<*> {
        return if (!typeToClassMap.containsKey(messageType)) {
            CommonMessageConfig::class
        } else typeToClassMap[messageType]!!
    }

    /**
     * Each map entry is replaced with a fresh instance, so LiveData observed on the old objects no
     * longer follows the map.
     */
    fun reset() {
        hasChanges = false
        sharedSettingsData.allNotificationsAreEnabled = true
        for (it in MessageType.values()) {
            val instance = makeInstance(it)
            sharedSettingsData.messageConfig[it.toString()] = instance
        }
        // These two entries skip makeInstance, so their shouldSendNotification keeps the class
        // default.
        sharedSettingsData.messageConfig["ConnectedMessage"] = CommonMessageConfig()
        sharedSettingsData.messageConfig["DisconnectedMessage"]  = CommonMessageConfig()

    }

    /**
     * A missing key throws IllegalArgumentException, and a config that is not a T makes the cast
     * throw.
     */
    inline fun <reified T: CommonMessageConfig> getMessageConfig(messageType: MessageType) =
        (getMassageConfig(messageType)
            ?: throw IllegalArgumentException("Wrong type for $messageType")) as T

    fun ensureSharedSettingsAreSaved(backendHelper: BackendHelper) {
        if (hasChanges)
        {
            // The save runs asynchronously, and hasChanges is cleared only after
            // saveSharedSettings returns, so a throwing save leaves the flag set.
            CaregiverApplication.instance.applicationScope.launch {
                appLogger?.d(LOG_TAG, "GetShared: saveSharedSettings Settings changed, saving")
                backendHelper.saveSharedSettings(sharedSettingsData)
                hasChanges = false
            }
        }
        else {
            appLogger?.d(LOG_TAG,"GetShared:saveSharedSettings settings did not change, no need to save")
        }
    }

    @Exclude
    suspend fun loadSharedSetting(backendHelper: BackendHelper) {
        appLogger?.d(LOG_TAG,"GetShared: Before loadSharedSetting")
        // The live data object is handed over directly, so this path does no merge through
        // copyOver and posts no LiveData.
        backendHelper.readSharedSettingFromFirestore(sharedSettingsData)
        appLogger?.d(LOG_TAG,"GetShared: Alter loadSharedSetting")
    }


    override fun toString() : String
    {
        return showConfigs()
    }

    private fun showConfigs(): String {
        // Entries appear as "key - value", joined with the default comma-and-space separator.
        return  sharedSettingsData.messageConfig.entries.map { "${it.key} - ${it.value}" }.joinToString { it }
    }
}

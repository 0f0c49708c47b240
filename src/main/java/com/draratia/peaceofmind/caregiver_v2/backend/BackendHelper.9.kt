package com.draratia.peaceofmind.caregiver_v2.backend

import android.annotation.SuppressLint
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBase
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver.ToPatientMessagePullToRefresh
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.timeSentAsDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDateTime

@SuppressLint("StaticFieldLeak")
/**
 * This class is responsible for all communications with the backend
 * Encapsulates firebase and any possible class that gets data from server
 */
class BackendHelper: BackendHelperBase(){

    override val appBuildType: String
        get() = "release"

    /**
     * These lateinit fields must be assigned before any method that uses them runs; otherwise
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var eventBus: EventBus
    internal lateinit var appLogger: AppLogger
    internal lateinit var userInfo: RepUserInfo

    // Message listener
    private var messageRegister : ListenerRegistration? = null
    private lateinit var localDataCache: LocalDataCache

    suspend fun retrieveChatInfo(): PMResult<String>{
        return suspendCoroutine { continuation ->
            var url: String? = null
            // Throws if no pairing record is loaded, so call this only after pairing.
            firestorePatientInfoDocument(getRepPairingInfoCaregiver().pairingRecord!!.patient_firebase_id).get()
                .addOnSuccessListener { documentSnapshot ->
                    appLogger.d(LOG_TAG, "SBDM: get chat channel url from firestore = ${documentSnapshot?.getString("group_channel_url")}")
                    // Null when the document or its "group_channel_url" field is missing; this
                    // still resumes as a result rather than a failure.
                    url = documentSnapshot?.getString("group_channel_url")
                    continuation.resume(PMResult(url))
                } .addOnFailureListener{
                    exception -> appLogger.w(LOG_TAG, "Failed to get chat channel url from  from Firebase with error = $exception")
                    Firebase.crashlytics.recordException(exception)
                    val result = PMResult.failure<String>(exception)
                    continuation.resume(result)
                }
        }
    }

    fun stopListeningToMessages(){
        messageRegister?.remove()
        messageRegister = null
    }

    // Retrieves messages from Firestore
    fun startListeningToMessages() {
        appLogger.i(LOG_TAG, "NOSERVICE: startListeningToMessages called when local data cache has ${localDataCache.allMessagesCount} messages")

        // Only one snapshot listener is kept; a repeated start replaces the old registration.
        if (messageRegister != null) {
            stopListeningToMessages()
        }

        if (localDataCache.allMessagesCount != 0) {
            val dbgException = IllegalStateException("startListeningToMessages called when local data cache has ${localDataCache.allMessagesCount} messages, could happen if the record is manually modified")

            appLogger.i(LOG_TAG, android.util.Log.getStackTraceString(dbgException))
        }

        // Unlike the check above, which only logs, this one clears the cache and the repositories
        // so that the first snapshot rebuilds them from scratch.
        if (localDataCache.allMessagesCount != 0) {
            appLogger.w(LOG_TAG,  "startListeningToMessages called when local data cache is not empty, clearing it")
            val dbgException = IllegalStateException("startListeningToMessages called when local data cache is not empty")
            appLogger.i(LOG_TAG, android.util.Log.getStackTraceString(dbgException))
            Firebase.crashlytics.recordException(dbgException)

            localDataCache.clearAllData()
            repositoryManager.cleanup()
        }

        // Firestore reports every matching document as ADDED in the first snapshot, so an empty
        // cache here keeps those from being stored twice. Modified and removed changes are
        // ignored.
        messageRegister = getQueryForMessages().addSnapshotListener {snapshot: QuerySnapshot?, e ->
            if (snapshot != null && !snapshot.isEmpty) {
                val fromCache = snapshot.metadata.isFromCache
                val dataChangesAll = snapshot.documentChanges
                val dataChangesAdded = dataChangesAll.filter { d -> d.type == DocumentChange.Type.ADDED}

                if (dataChangesAdded.isNotEmpty()) {
                    processNewMessages(dataChangesAdded, fromCache)
                    appLogger.i(LOG_TAG, "DocChange: Received ${dataChangesAdded.size} document adds, fromCache:$fromCache")
                }
            } else {
                if (e != null){
                    Firebase.crashlytics.recordException(e)
                    appLogger.e(e, LOG_TAG, "Failed to read messages")
                }else{
                    appLogger.w(LOG_TAG, "Empty snapshot")
                }
            }
        }
        // Sent after the listener is registered, so whatever the patient sends back in reply is
        // picked up.
        sendMessageToPatient(ToPatientMessagePullToRefresh())
    }

    private fun processNewMessages(data: List<DocumentChange>, fromCache : Boolean){
        val messageList = readMessagesFromFirestoreChange(data)
        // Sorting by timeSent makes last() below the newest message.
        if (messageList.size > 1){
            messageList.sortBy { it.timeSent }
        }

        //Filter messages with higher version that this app can handle
        val messagesFiltered = messageList.filter { x -> x.messageVersion <= 1 }

        //Add messages to cache
        if(messagesFiltered.isNotEmpty()) {
            appLogger.i(LOG_TAG, "Got messages: $messagesFiltered")
            val lastTimeSent = messagesFiltered.last().timeSent
            localDataCache.addMessages(messagesFiltered)
            val messageTypesFiltered = determineMessageTypes(messagesFiltered)

            // Throws if the newest accepted message has no timeSent.
            notifyOnNewMessages(messageTypesFiltered, lastTimeSent!!.toLocalDateTime(), fromCache)
        }else{
            appLogger.i(LOG_TAG, "Got messages: Ignoring this messages because all have messageVersion higher then needed Caregiver app")
        }
    }

    // Reads messages and returns Messages data
    private fun readMessagesFromFirestoreChange(data: List<DocumentChange>): MutableList<CaregiverDataMessageBase> {

        val result = mutableListOf<CaregiverDataMessageBase>()

        data.forEach { messageDoc ->

            val messageType = messageDoc.document.get("_messageType") as String
            val newMessageTypeObject = com.draratia.peaceofmind.sharedlibrary.messages.MessageType.valueOf(messageType)
            val message = messageDoc.document.toObject(newMessageTypeObject._getHandlerClass().java)

            val convertedMessage = makeCaregiverMessage(message)
            val metaData = messageDoc.document.metadata
            val messageTypeDebug = message.messageType
            val messageTimeDebug = message.timeSentAsDateTime()
            val messageIdDebug = message.messageId
            val messageCachedDebug = metaData.isFromCache
            appLogger.v(LOG_TAG, "Processing message type:$messageTypeDebug time generated:$messageTimeDebug id:$messageIdDebug fromCache:$messageCachedDebug")
            result.add(convertedMessage)
        }

        return result
    }

    private fun makeCaregiverMessage(message: DataMessageBase): CaregiverDataMessageBase{
        val messageTypeToMessageCaregiverMap = CaregiverDataMessageBase.messageTypeToCaregiverDataClassMap
        // Every shared message type needs an entry in this map; its caregiver class must have a
        // primary constructor that takes the shared message as its only argument.
        val caregiverDataClass = messageTypeToMessageCaregiverMap[message.messageType] ?: throw IllegalStateException("You need to add the new class (${message}) to messageTypeToCaregiverDataClassMap and implement caregiver version of it")
        val primaryConstructor = caregiverDataClass.primaryConstructor ?: throw IllegalStateException("PrimaryConstructor: You need to add the new class with type(${message.messageType} - (${message}) to messageTypeToCaregiverDataClassMap and implement caregiver version of it - $caregiverDataClass")
        return primaryConstructor.call(message)
    }

    fun deleteAllMessagesFromBackend(){
        CaregiverApplication.instance.applicationScope.launch {
            // NonCancellable lets the deletion finish even if the application scope is cancelled
            // partway through. The caller does not wait for it.
            withContext(Dispatchers.IO + NonCancellable) {
                deleteAllMessagesFromBackendWork(this@BackendHelper)
            }
        }
    }

    //Determine message types
    private fun determineMessageTypes(messageList : List<CaregiverDataMessageBase>): Set<MessageType> {
        // Collapses the batch to its distinct types. For example, three messages of two types give
        // a two-element set.
        val messageTypes = messageList.distinctBy { mes -> mes.messageType}.map { x -> x.messageType}.toSet()
        appLogger.d(LOG_TAG, "Message types received $messageTypes")
        return messageTypes
    }

    private fun notifyOnNewMessages(messageTypesList : Set<MessageType>, lastMessageTime: LocalDateTime, fromCache: Boolean){
        appLogger.d(LOG_TAG,"Notifying on new messages of type $messageTypesList")

        // lastMessageTime is the timeSent of the newest accepted message in this batch, and
        // fromCache says whether the snapshot came from the local Firestore cache.
        val x = EventNotifyOnNewMessage(messageTypesList, lastMessageTime, fromCache)
        eventBus.post(x)
    }

    override fun startWatchSubscriptionsFromBackend(){
        startWatchSubscriptionChanges()
    }

    override fun stopWatchSubscriptionsFromBackend(){
        stopWatchSubscriptionChanges()
    }

    override fun startWatchPairingRequestsFromBackend(){
        startWatchCaregiverPairingRequests(userInfo.email, true)
    }

    override fun stopWatchPairingRequestsFromBackend(){
        stopWatchCaregiverPairingRequests()
    }

    /**
     * Posted on the EventBus once per snapshot that added at least one accepted message.
     */
    class EventNotifyOnNewMessage (val messageTypes : Set<MessageType>, val lastMessageTime: LocalDateTime, val fromCache: Boolean)
}

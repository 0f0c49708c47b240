package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.DailySummaries
import com.draratia.peaceofmind.caregiver_v2.utils.NightMotionMessageConfig
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettingsData
import com.draratia.peaceofmind.sharedlibrary.communication.BackendHelperBase
import com.draratia.peaceofmind.sharedlibrary.communication.PairingRequestFromCaregiver
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver.ToPatientMessageSettings
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BackendHelper @Inject constructor(
    internal val appLogger: AppLogger,
    internal val userInfo: RepUserInfo,
    private val sharedSettings: SharedSettings
) : BackendHelperBase() {

    private val localDataCache = LocalDataCache.getInstance()

    private fun sendSettingsMessageToPatient() {
        // Throws if no config is stored for NightMotionMessage, and the cast fails if the stored
        // config is not a NightMotionMessageConfig.
        val settings = ToPatientMessageSettings().apply {
            val type = MessageType.NightMotionMessage
            val nightMotionMessageConfig = (
                (sharedSettings.getMassageConfig(type)
                    ?: throw IllegalArgumentException("Wrong type for $type"))
                        as NightMotionMessageConfig)

            // The left and right thumb values become the night start and end times sent to the
            // patient.
            nightStartTime = nightMotionMessageConfig.nmlThumb
            nightEndTime = nightMotionMessageConfig.nmrThumb
        }

        sendMessageToPatient(dataMessage = settings)
    }

    private fun processSpecialMessageConfigs(newSettings: SharedSettingsData, configsMap: Map<*, *>) {
        val oldSettings = sharedSettings

        // Every type in typeToClassMap goes through getSpecialMessageConfig, which throws for any
        // type other than NightMotionMessage.
        for (messageType in MessageType.values()) {
            if (SharedSettings.typeToClassMap.containsKey(messageType)) {
                val messageConfig =
                    getSpecialMessageConfig(messageType, oldSettings, configsMap)
                newSettings.messageConfig[MessageType.NightMotionMessage.toString()] = messageConfig
            }
        }
    }

    private fun getSpecialMessageConfig(
        messageType: MessageType,
        oldSettings: SharedSettings,
        configsMap: Map<*, *>
    ): NightMotionMessageConfig {

        return when (messageType) {
            MessageType.NightMotionMessage -> {
                NightMotionMessageConfig().apply {
                    val type = MessageType.NightMotionMessage
                    // The notification flag comes from the current local settings; only the thumb
                    // values are taken from the Firestore map.
                    shouldSendNotification =
                        (oldSettings.getMassageConfig(type)
                            ?: throw IllegalArgumentException("Wrong type for $type")).shouldSendNotification

                    val firestoreConfig = configsMap[MessageType.NightMotionMessage.toString()]

                    // Throws if the map has no NightMotionMessage entry or it is not a map.
                    with(firestoreConfig as Map<*, *>) {
                        val nightMotionLeftThumbValue = get("nightMotionLeftThumbValue").toString()
                        val nightMotionRightThumbValue = get("nightMotionRightThumbValue").toString()

                        // Values go through toString so a Long or a numeric string both parse. A
                        // missing key yields "null" and a fractional value such as 3.0 yields
                        // "3.0", and both make toInt throw NumberFormatException.
                        nmlThumb = nightMotionLeftThumbValue.toInt()
                        nmrThumb = nightMotionRightThumbValue.toInt()
                    }
                }
            }
            else -> throw IllegalArgumentException("Case should be handled")
        }
    }

    suspend fun retrieveDailySummary(): DailySummaries? {
        return suspendCoroutine { continuation ->
            val query = firestoreCollectionDailySummary(
                pairingGuid = repPairingInfoCaregiver.pairingGuid
            )
                .whereEqualTo(
                    /* field = */ "_caregiverFirebaseId",
                    /* value = */ userInfo.firebaseId
                )

            // The lower bound on date is set to one week
            val endTime = LocalDateTime.now().minusDays(7)

            // The query is strictly after now minus 7 days. prepare relies on the documents
            // arriving in ascending date order, at most one per day.
            query
                .whereGreaterThan(
                    /* field = */ "_timeGenerated",
                    /* value = */ endTime.toTimestampAtZone()
                )
                .get()
                .addOnCompleteListener { task ->
                    appLogger.d(
                        tag = LOG_TAG,
                        message = "it has exception = ${task.exception}"
                    )
                    // On failure only the failure listener resumes the continuation. This branch
                    // does nothing then, so the continuation is resumed exactly once.
                    if (task.isSuccessful) {
                        val snapshot = task.result.documents
                        appLogger.d(
                            tag = LOG_TAG,
                            message = "Query for Daily summery doc = $snapshot"
                        )

                        // A missing field counts as 0, so every list has one entry per document,
                        // in the same order as timeGenerated.
                        val screenTransitionEvents =
                            snapshot.map { it.getLong("stressScreenTransitionTotal") ?: 0L }
                        val screenUseEvents =
                            snapshot.map { it.getLong("stressScreenUseTotal") ?: 0L }
                        val timeGenerated = snapshot.map {
                            appLogger.d(
                                tag = LOG_TAG,
                                message = "DSD: DocId = ${it.id}"
                            )
                            // The document id is parsed as the summary's date. The _timeGenerated
                            // field is used only to filter.
                            AppDateTimeUtils.toLocaleDate(
                                localDateAsString = it.id
                            )
                        }
                        val activityEpisodes =
                            snapshot.map { it.getLong("sleepNightActivityEpisodes") ?: 0L }
                        val sleepDuration =
                            snapshot.map { it.getLong("sleepEstimatedSleepDuration") ?: 0L }
                        val minutesAwayTotal =
                            snapshot.map { it.getLong("locationMinutesSpentAway") ?: 0L }
                        val locationEpisodes =
                            snapshot.map {
                                it.getLong("locationChangeNumberOfEpisodes") ?: 0L
                            }

                        // With no documents the caller gets null rather than seven zero slots.
                        if (timeGenerated.isEmpty()) {
                            appLogger.d(
                                LOG_TAG,
                                "Snapshot has no document, setting up daily summary to null"
                            )
                            continuation.resume(null)
                        } else {
                            val sleepDurationList = prepare(sleepDuration, timeGenerated)
                            val screenTransitionTotal =
                                prepare(screenTransitionEvents, timeGenerated)
                            val screenUseTotal = prepare(screenUseEvents, timeGenerated)
                            val activityEpisodeTotal =
                                prepare(activityEpisodes, timeGenerated)
                            val minuteAwayTotal = prepare(minutesAwayTotal, timeGenerated)
                            val locationEpisodeList = prepare(locationEpisodes, timeGenerated)
                            continuation.resume(
                                DailySummaries(
                                    screenTransitionEvents = screenTransitionTotal,
                                    screenUseEvents = screenUseTotal,
                                    activityEpisodes = activityEpisodeTotal,
                                    sleepDuration = sleepDurationList,
                                    timeAwayDuration = minuteAwayTotal,
                                    awayEpisodes = locationEpisodeList
                                )
                            )
                        }
                    }
                }
                .addOnFailureListener { exception ->
                    appLogger.d(
                        tag = LOG_TAG,
                        message = "Daily summary query failed: $exception"
                    )
                    continuation.resume(null)
                }
        }
    }

    /**
     * Lays the events out over the last seven days, one slot per day, based on the given
     * timeGenerated list. Days that have no daily summary document in firestore get a zero.
     * The events and timeGenerated lists are expected to match index by index.
     */
    private fun prepare(
        events: List<Long>,
        timeGenerated: List<LocalDate>
    ): List<Long> {
        // Slot 0 is seven days ago and slot 6 is yesterday; today has no slot. For example, with
        // documents for three days ago and yesterday the result is [0, 0, 0, 0, e0, 0, e1].
        val listToBeSend = ArrayList<Long>()
        var index = 0
        // index advances only on a match, so a document whose date never matches the current slot
        // stops all later documents from being placed.
        for (inx in 0..6) {
            if (index >= timeGenerated.size) {
                // The list size always equals inx here, so add(inx, ...) appends.
                listToBeSend.add(inx, 0)
                continue
            }
            val dateToBeChecked = LocalDateTime.now().minusDays(7 - inx.toLong()).dayOfYear
            val dateFromDatabase = timeGenerated[index].dayOfYear
            if (dateToBeChecked == dateFromDatabase) {
                listToBeSend.add(inx, events[index])
                index++
            } else {
                listToBeSend.add(inx, 0)
            }
        }
        return listToBeSend
    }

    suspend fun makeFromCaregiverPairingRequest(patientEmail: String): PMResult<String> {
        // NonCancellable lets the write and its log lines finish even if the caller is cancelled.
        // The result is still delivered to this block.
        return withContext(Dispatchers.IO + NonCancellable) {
            appLogger.i(
                tag = LOG_TAG,
                message = "Making from caregiver pairing request with " +
                        "patientEmail $patientEmail, caregiver firebaseId ${userInfo.firebaseId}"
            )
            suspendCoroutine { continuation ->

                val pairingRequest = PairingRequestFromCaregiver(
                    caregiverFirebaseId = userInfo.firebaseId,
                    caregiverDeviceName = deviceName,
                    caregiverEmail = userInfo.email,
                    caregiverDeviceId = deviceID,
                    patientEmail = patientEmail,
                    Timestamp.now()
                )
                val collection =
                    firestoreCollectionPairingRequestsFromCaregiver.document()

                collection
                    .set(/* documentSnapshot = */ pairingRequest)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            appLogger.i(
                                tag = LOG_TAG,
                                message = "Pairing request ${collection.id} stored for patientEmail $patientEmail"
                            )
                            continuation.resume(PMResult.Success(collection.id))
                        } else {
                            appLogger.i(
                                tag = LOG_TAG,
                                message = "Pairing request for patientEmail $patientEmail failed: ${task.exception}"
                            )
                            continuation.resume(PMResult.Error(task.exception))
                        }
                    }
            }
        }
    }

    private fun getQueryForMessages(): Query {
        appLogger.i(
            tag = LOG_TAG,
            message = "Pairing record ${repPairingInfoCaregiver.pairingRecord}"
        )

        val startDate: Timestamp = getFirestoreDataStartDate()

        // The start date comes from getFirestoreDataStartDate, so at most one day of messages is
        // fetched.
        return firestoreCollectionMessages(pairingGuid = repPairingInfoCaregiver.pairingGuid)
            // Only messages addressed to this caregiver
            .whereEqualTo(/* field = */ "_toFirebaseId", /* value = */ userInfo.firebaseId)
            // Skip messages generated before the start date
            .whereGreaterThan(/* field = */ "_timeGenerated", /* value = */ startDate)
            // Firestore needs the first orderBy on the field used in the inequality filter
            .orderBy(/* field = */ "_timeGenerated")
    }

    private fun getFirestoreDataStartDate(): Timestamp {
        // Grab the date of the last one we processed
        var lastDate: LocalDateTime? = localDataCache.lastSentMessageDate

        // Don't look back more than a day
        val startDate = LocalDateTime.now().minusDays(1)
        // The last processed date is used only when it is within the past day. For example, a last
        // date three days ago becomes now minus one day, and a last date two hours ago is kept.
        if (lastDate == null || lastDate < startDate) {
            lastDate = startDate
        }

        return lastDate.toTimestampAtZone()
    }

}

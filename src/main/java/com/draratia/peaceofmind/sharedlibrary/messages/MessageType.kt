/*
 * Pairs each message type with the DataMessageBase subclass that carries its data, and supports
 * lookup both ways. _getHandlerClass goes from a type to its class. _getMessageTypeByClass goes
 * from a class back to its type by scanning every constant.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import kotlin.reflect.KClass

/**
 * Types of messages sent by the patient's device, each with the class that carries its data
 */
enum class MessageType (private val handler: KClass<out DataMessageBase>) {
    /**
     * Each constant names a different class, so the class-to-type lookup below finds exactly one
     * constant for each class listed here.
     */
    ActivityMessage(DataMessageActivity::class),
    BatteryMessage(DataMessageBattery::class),
    BeaconMessage(DataMessageBeacon::class),
    EnvironmentMessage(DataMessageEnvironment::class),
    ExtremeWeatherMessage(DataMessageExtremeWeather::class),
    FallMessage(DataMessageFall::class),
    FitnessMessage(DataMessageFitness::class),
    GPSMessage(DataMessageGPS::class),
    HeartbeatMessage(DataMessageHeartbeat::class),
    InactivityMessage(DataMessageInactivity::class),
    LocationChangeMessage(DataMessageLocationChange::class),
    NetworkStatusMessage(DataMessageNetworkStatus::class),
    NightMotionMessage(DataMessageNightMotion::class),
    ServiceLifecycleMessage(DataMessageServiceLifecycle::class),
    SleepMessage(DataMessageSleep::class),
    StressMessage(DataMessageStress::class),
    SystemInfoMessage(DataMessageSystemInfo::class),
    SystemStatusMessage(DataMessageSystemStatus::class),
    WeatherMessage(DataMessageWeather::class),
    WornMessage(DataMessageWorn::class);

    fun _getHandlerClass(): KClass<out DataMessageBase> = handler

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose class equals
         * messageClass exactly. A subclass, or a class not listed, matches nothing, and first then
         * throws NoSuchElementException.
         */
        fun _getMessageTypeByClass(messageClass: KClass<*>): MessageType =
            values().first { it.handler == messageClass }
    }
}

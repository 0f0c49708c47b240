/*
 * Forwards app events to Firebase Analytics: each method builds a Bundle of standard Firebase
 * parameters and logs one event. UI and generic events go out as SELECT_ITEM, with the component
 * as content type and the event type as item name. Custom events use the caller's event name, and
 * pairing and login map onto the tutorial and login events. Optional arguments are added only when
 * non-null.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class PMAnalyticsHelper(val context: Context, val appLogger: AppLogger) {

    /**
     * Obtained once from the context at construction and shared by every call.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The Boolean is sent as the text true or false in the content type field.
     */
    fun logUIEvent(uiEventType: UIEventType, component: Boolean, id: String? = null) {
        logUIEvent(uiEventType, component.toString(), id)
    }
    fun logUIEvent(uiEventType: UIEventType, component: String, id: String? = null) {
        appLogger.v(LOG_TAG, "Submitting SELECT_CONTENT to analytics EventType: ${uiEventType}, Component: ${component}, Id: ${id}")
        val logBundle = Bundle()
        logBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, component)
        logBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, uiEventType.name)
        if (id != null) {
            logBundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, logBundle)
    }

    /**
     * Each optional argument is put in the bundle only when non-null, so with all three null an
     * empty bundle is sent under eventName.
     */
    fun logCustomEvent(
        eventName: String,
        eventType: String? = null,
        component: String? = null,
        id: String? = null,
    ) {
        appLogger.v(LOG_TAG, "Submitting ${eventName} to analytics EventType: ${eventType}, Component: ${component}, Id: ${id}")
        val logBundle = Bundle()
        component?.let {
            logBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, it)
        }
        eventType?.let {
            logBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, it)

        }
        if (id != null) {
            logBundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        }
        firebaseAnalytics.logEvent(eventName, logBundle)
    }

    /**
     * Same as logUIEvent but takes the event type as free text instead of a UIEventType name.
     */
    fun logEvent(eventType: String, component: String, id: String? = null) {
        appLogger.v(
            LOG_TAG,
            "Submitting SELECT_CONTENT to analytics EventType: ${eventType}, Component: ${component}, Id: ${id}"
        )
        val logBundle = Bundle()
        logBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, component)
        logBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventType)
        if (id != null) {
            logBundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, logBundle)
    }

    /**
     * BeginPairing logs TUTORIAL_BEGIN and every other operation logs TUTORIAL_COMPLETE; the
     * optional id goes in ACHIEVEMENT_ID. Unlike the other methods, it writes nothing to
     * appLogger.
     */
    fun logPairing(operation: PairingOperation, id: String? = null) {
        val logBundle = Bundle()
        if (id != null) {
            logBundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, id)
        }
        if (operation == PairingOperation.BeginPairing) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, logBundle)
        } else {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, logBundle)
        }
    }

    /**
     * All three enums are sent by their name strings.
     */
    fun logLogin(operation: LoginOperation, method: LoginMethod, loginContentType: LoginContentType) {
        appLogger.v(LOG_TAG, "Submitting Login to analytics Method: ${method}, operation: $operation")
        val logBundle = Bundle()
        logBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, operation.name)
        logBundle.putString(FirebaseAnalytics.Param.METHOD, method.name)
        logBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, loginContentType.name)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, logBundle)
    }

}

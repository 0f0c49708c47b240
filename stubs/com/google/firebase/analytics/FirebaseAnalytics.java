// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics is not served by Maven Central):
// nothing is sent anywhere; events and the user id are written to android.util.Log (tag "Analytics"), events are
// also kept in memory (getLoggedEvents, for tests). Param and Event hold the names the app uses.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "Analytics";
    private static FirebaseAnalytics instance;

    private final List<Map.Entry<String, Bundle>> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        Log.d(TAG, "logEvent " + name + " " + copy);
        loggedEvents.add(new AbstractMap.SimpleImmutableEntry<>(name, copy));
    }

    public void setUserId(String id) {
        Log.d(TAG, "setUserId " + id);
    }

    /** Test hook: (event name, parameters) in the order logged. */
    public List<Map.Entry<String, Bundle>> getLoggedEvents() {
        synchronized (loggedEvents) { return new ArrayList<>(loggedEvents); }
    }

    public static class Param {
        public static final String ACHIEVEMENT_ID = "achievement_id";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String METHOD = "method";
    }

    public static class Event {
        public static final String LOGIN = "login";
        public static final String SELECT_ITEM = "select_item";
        public static final String TUTORIAL_BEGIN = "tutorial_begin";
        public static final String TUTORIAL_COMPLETE = "tutorial_complete";
    }
}

// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics is not served by Maven
// Central): nothing is reported anywhere; what the app gives it is written to android.util.Log (tag "Crashlytics")
// and kept in memory (getLogs / getRecordedExceptions / getUserId, for tests).
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<Throwable> recordedExceptions = Collections.synchronizedList(new ArrayList<>());
    private volatile String userId;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
        logs.add(message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
        recordedExceptions.add(throwable);
    }

    public void setUserId(String identifier) {
        Log.d(TAG, "setUserId " + identifier);
        userId = identifier;
    }

    /** Test hook: the messages given to log(), oldest first. */
    public List<String> getLogs() {
        synchronized (logs) { return new ArrayList<>(logs); }
    }

    /** Test hook: the throwables given to recordException(), oldest first. */
    public List<Throwable> getRecordedExceptions() {
        synchronized (recordedExceptions) { return new ArrayList<>(recordedExceptions); }
    }

    /** Test hook: the last id given to setUserId(). */
    public String getUserId() {
        return userId;
    }
}

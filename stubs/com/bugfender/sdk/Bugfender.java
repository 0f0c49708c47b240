// Stand-in for com.bugfender.sdk.Bugfender (the Bugfender SDK is not served by Maven Central): nothing is uploaded;
// what the app logs is written to android.util.Log under its own tag and kept in memory (getLines /
// getDeviceStrings, for tests). init/enableCrashReporting/enableUIEventLogging only note that they were called.
package com.bugfender.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Bugfender {
    private static final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> deviceStrings = Collections.synchronizedMap(new HashMap<>());
    private static volatile boolean initialized;
    private static volatile boolean crashReporting;
    private static volatile boolean uiEventLogging;

    private Bugfender() {}

    public static void init(Context context, String appKey, boolean debug) {
        initialized = true;
        Log.i("Bugfender", "init (stand-in, nothing is uploaded) debug=" + debug);
    }

    public static void enableCrashReporting() {
        crashReporting = true;
    }

    public static void enableUIEventLogging(Application application) {
        uiEventLogging = true;
    }

    public static void d(String tag, String text) {
        Log.d(tag, text);
        lines.add("D/" + tag + ": " + text);
    }

    public static void i(String tag, String text) {
        Log.i(tag, text);
        lines.add("I/" + tag + ": " + text);
    }

    public static void w(String tag, String text) {
        Log.w(tag, text);
        lines.add("W/" + tag + ": " + text);
    }

    public static void e(String tag, String text) {
        Log.e(tag, text);
        lines.add("E/" + tag + ": " + text);
    }

    public static void setDeviceString(String key, String value) {
        deviceStrings.put(key, value);
    }

    /** Test hook: the lines logged so far, as "L/tag: text", oldest first. */
    public static List<String> getLines() {
        synchronized (lines) { return new ArrayList<>(lines); }
    }

    /** Test hook: the device strings set so far. */
    public static Map<String, String> getDeviceStrings() {
        synchronized (deviceStrings) { return new HashMap<>(deviceStrings); }
    }
}

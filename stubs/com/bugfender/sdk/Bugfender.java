// Stand-in for com.bugfender.sdk.Bugfender (the Bugfender SDK is not served by Maven Central): nothing is uploaded;
// what the app logs is written to android.util.Log under its own tag and kept in memory (getLines, for tests).
// init only logs that it was called; enableCrashReporting, enableUIEventLogging and setDeviceString do nothing.
package com.bugfender.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Bugfender {
    private static final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    private Bugfender() {}

    public static void init(Context context, String appKey, boolean debug) {
        Log.i("Bugfender", "init (stand-in, nothing is uploaded) debug=" + debug);
    }

    public static void enableCrashReporting() {}

    public static void enableUIEventLogging(Application application) {}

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

    public static void setDeviceString(String key, String value) {}

    /** Test hook: the lines logged so far, as "L/tag: text", oldest first. */
    public static List<String> getLines() {
        synchronized (lines) { return new ArrayList<>(lines); }
    }
}

// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not served by Maven
// Central). There is no Remote Config server here: the values are the in-app defaults, over which a test may
// publish values as the Remote Config console would (publishForTests). setDefaultsAsync(resId)
// reads a <defaultsMap><entry><key/><value/></entry></defaultsMap> XML resource through the default FirebaseApp's
// Resources; fetchAndActivate() "fetches" the defaults and activates them, answering true when that changed the
// active values (the first time) and false when they were already active. get* read the active value, else the
// default, else the type's zero value ("" / 0 / 0.0 / false), like the real client.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> published = new HashMap<>();

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    /** Test hook: the next getInstance() starts from the defaults again, as in a new process. */
    public static synchronized void resetForTests() {
        instance = null;
        published.clear();
    }

    /** Test hook: a value published on the server side; the next fetchAndActivate() activates it. */
    public static synchronized void publishForTests(String key, String value) {
        published.put(key, value);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed;
        try {
            parsed = parseDefaults(resourceId);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>(defaults);
        synchronized (FirebaseRemoteConfig.class) {
            fetched.putAll(published);
        }
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = lookup(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = lookup(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    public double getDouble(String key) {
        String value = lookup(key);
        if (value == null) return 0.0;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
        }
    }

    private synchronized String lookup(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    private Map<String, String> parseDefaults(int resourceId) throws Exception {
        Map<String, String> result = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) { key = null; value = null; }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) result.put(key.trim(), value == null ? "" : value);
                    tag = null;
                }
            }
        } finally {
            parser.close();
        }
        return result;
    }
}

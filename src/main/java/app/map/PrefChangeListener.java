/*
 * Keeps a PreferenceLiveData in step with its SharedPreferences entry. The owner registers this
 * listener only while it has active observers. The store notifies it about changes to any key;
 * only when h_2.d(str, key) holds does it re-read the owner's key and push the value with
 * setValue.
 */
package app.map;

import android.content.SharedPreferences;

import a4.h_2;
import kotlin.jvm.internal.Reflection;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceLiveData owner;

    public PrefChangeListener(PreferenceLiveData preferenceLiveData) {
        this.owner = preferenceLiveData;
    }

    /**
     * The getter is chosen by the runtime type of the owner's default. String, Integer, Boolean,
     * Float and Long use the matching typed getter with the default as fallback, and any other
     * non-null type throws IllegalArgumentException. A Boolean.FALSE default re-reads with
     * getBoolean(key, false).
     */
    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        PreferenceLiveData preferenceLiveData = this.owner;
        h_2.i(preferenceLiveData, "this$0");
        String key = preferenceLiveData.key;
        if (h_2.d(str, key)) {
            SharedPreferences prefs = preferenceLiveData.prefs;
            Object defaultValue = preferenceLiveData.defaultValue;
            Object value;
            if (defaultValue != null) {
                if (defaultValue instanceof String) {
                    Object defaultValue2 = defaultValue;
                    value = prefs.getString(key, defaultValue2 instanceof String ? (String) defaultValue2 : null);
                } else if (defaultValue instanceof Integer) {
                    value = Integer.valueOf(prefs.getInt(key, ((Number) defaultValue).intValue()));
                } else if (defaultValue instanceof Boolean) {
                    value = Boolean.valueOf(prefs.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
                } else if (defaultValue instanceof Float) {
                    value = Float.valueOf(prefs.getFloat(key, ((Number) defaultValue).floatValue()));
                } else {
                    if (!(defaultValue instanceof Long)) {
                        throw new IllegalArgumentException("Unsupported type T is " + Reflection.getOrCreateKotlinClass(defaultValue.getClass()));
                    }
                    value = Long.valueOf(prefs.getLong(key, ((Number) defaultValue).longValue()));
                }
            } else {
                // With a null default the instanceof test is false, so getString gets a null
                // fallback and an unset key publishes null.
                value = prefs.getString(key, defaultValue instanceof String ? (String) defaultValue : null);
            }
            preferenceLiveData.setValue(value);
        }
    }
}

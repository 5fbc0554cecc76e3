/*
 * LiveData view of one SharedPreferences entry. When it gains active observers it reads and
 * publishes the current value and registers a PrefChangeListener that republishes later changes to
 * the same key. When it goes inactive it unregisters. The runtime type of the default fixes which
 * typed getter is used.
 */
package app.map;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Reflection;

public final class PreferenceLiveData extends MutableLiveData {
    public final SharedPreferences prefs;
    public final String key;
    public final Object defaultValue;
    /**
     * One listener is created per instance, so the object registered in onActive is the same one
     * removed in onInactive. This field also keeps the strong reference that SharedPreferences
     * does not hold for its listeners.
     */
    public final PrefChangeListener listener;

    public PreferenceLiveData(SharedPreferences sharedPreferences, String str, Object obj) {
        this.prefs = sharedPreferences;
        this.key = str;
        this.defaultValue = obj;
        this.listener = new PrefChangeListener(this);
    }

    // Publishes the current stored value and starts listening for changes
    @Override
    public void onActive() {
        // Uses the same type-to-getter mapping as PrefChangeListener, so the first published value
        // and later updates have the same type.
        String key = this.key;
        SharedPreferences prefs = this.prefs;
        Object obj = this.defaultValue;
        Object value;
        if (obj != null) {
            if (obj instanceof String) {
                value = prefs.getString(key, obj instanceof String ? (String) obj : null);
            } else if (obj instanceof Integer) {
                value = Integer.valueOf(prefs.getInt(key, ((Number) obj).intValue()));
            } else if (obj instanceof Boolean) {
                value = Boolean.valueOf(prefs.getBoolean(key, ((Boolean) obj).booleanValue()));
            } else if (obj instanceof Float) {
                value = Float.valueOf(prefs.getFloat(key, ((Number) obj).floatValue()));
            } else {
                // An unsupported default type is only detected here, when the first observer
                // becomes active, not in the constructor.
                if (!(obj instanceof Long)) {
                    throw new IllegalArgumentException("Unsupported type T is " + Reflection.getOrCreateKotlinClass(obj.getClass()));
                }
                value = Long.valueOf(prefs.getLong(key, ((Number) obj).longValue()));
            }
        } else {
            value = prefs.getString(key, obj instanceof String ? (String) obj : null);
        }
        setValue(value);
        // Registration comes after the initial setValue, so observers get the stored value once
        // even if the entry never changes.
        this.prefs.registerOnSharedPreferenceChangeListener(this.listener);
    }

    /**
     * Without this, the store would keep notifying the listener, which would keep calling setValue
     * with no one observing.
     */
    @Override
    public void onInactive() {
        this.prefs.unregisterOnSharedPreferenceChangeListener(this.listener);
    }
}

package com.appbrain.ads;

import android.content.SharedPreferences;

import com.appbrain.promo.SettingEntry;
import com.appbrain.promo.SettingsUpdate;
import com.appbrain.util.AndroidUtil;
import com.appbrain.util.ContextHolder;
import com.appbrain.util.PrefEditor;
import com.appbrain.util.PrefReader;
import com.appbrain.util.PrefStore;

import java.util.ArrayList;

/**
 * Applies remote settings updates and notifies the registered listeners.
 */
public final class ConfigSync {
    /**
     * Listeners notified by applyRemoteUpdate. Code that changes this list should lock on the list
     * itself, because applyRemoteUpdate takes a copy under that lock.
     */
    public final ArrayList listeners = new ArrayList();

    public final RemoteSettingsImpl dispatcher;

    /**
     * The timestamp at which the last remote update was applied.
     */
    public volatile long lastRecTime;

    /**
     * The timestamp of the remote settings that were loaded.
     */
    public volatile long remSetLutTime;

    /**
     * Both timestamps are loaded from the state prefs, and a missing key yields 0.
     */
    public ConfigSync() {
        dispatcher = new RemoteSettingsImpl(this);
        remSetLutTime = PrefStore.instance.statePrefs.get().read("remsetlut", 0L);
        lastRecTime = PrefStore.instance.statePrefs.get().read("last_rec_prf", 0L);
    }

    public static void clearCachedState() {
        RequestCache.instance.reset(ContextHolder.getContext(), false);
    }

    /**
     * Gets some settings as an int from Settings.
     * 
     * @param key The key of the setting.
     * @param defVal The default value to be used if the setting is not found.
     */
    public static int getIntSetting(String key, int defVal) {
        // Returns defVal when the key is absent or the stored string is not a whole int, such as
        // "1.5" or "abc".
        String s = PrefStore.instance.settingsPrefs.get().read(key, (String) null);
        if (s == null) {
            return defVal;
        }
        try {
            return Integer.parseInt(s);
        } catch (Throwable t) {
            return defVal;
        }
    }

    /**
     * Gets some settings as a double from Settings.
     * 
     * @param key The key of the setting.
     * @param defVal The default value to be used if the setting is not found.
     */
    public static double getDoubleSetting(String key, double defVal) {
        // Returns defVal when the key is absent or the stored string does not parse as a double.
        String s = PrefStore.instance.settingsPrefs.get().read(key, (String) null);
        if (s == null) {
            return defVal;
        }
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * A missing counter reads as 0, so the first call stores 1.
     */
    public static void incrementCounter(String key) {
        PrefReader b = PrefStore.instance.statePrefs.get();
        PrefStore.save(new PrefEditor(b).putInt(key, b.read(key, 0) + 1));
    }

    /**
     * Each prefs group is rewritten only when the update clears it or carries entries for it. A
     * clear goes into the same edit ahead of the entries, so entries in this update survive the
     * clear. An entry flagged delete removes its key; any other entry stores its value as a
     * string.
     */
    public void applyRemoteUpdate(SettingsUpdate update) {
        long now;
        // If we have any changes, apply them immediately.
        boolean changedRec = false;
        boolean changedTransform = false;
        if ((update.hasClearRecPrefs() && update.getClearRecPrefs()) || update.getRecPrefCount() > 0) {
            PrefReader b = PrefStore.instance.recPrefs.get();
            PrefEditor edit = new PrefEditor(b);
            if (update.hasClearRecPrefs() && update.getClearRecPrefs()) {
                edit.clear();
            }
            for (SettingEntry p : update.getRecPrefList()) {
                if (p.hasDelete() && p.getDelete()) {
                    edit.remove(p.getKey());
                } else {
                    edit.putString(p.getKey(), p.getValue());
                }
            }
            PrefStore.save(edit);
            changedRec = true;
        }
        if ((update.hasClearSettings() && update.getClearSettings()) || update.getSettingCount() > 0) {
            PrefReader b = PrefStore.instance.settingsPrefs.get();
            PrefEditor edit = new PrefEditor(b);
            if (update.hasClearSettings() && update.getClearSettings()) {
                edit.clear();
            }
            for (SettingEntry p : update.getSettingList()) {
                if (p.hasDelete() && p.getDelete()) {
                    edit.remove(p.getKey());
                } else {
                    edit.putString(p.getKey(), p.getValue());
                }
            }
            PrefStore.save(edit);
            changedTransform = true;
        }

        // The receive time is written on every update, even one that changed nothing.
        // remSetLutTime moves only when the update is flagged, and then to the same `now`.
        PrefReader setPref = PrefStore.instance.statePrefs.get();
        lastRecTime = now = System.currentTimeMillis();
        SharedPreferences.Editor edit = new PrefEditor(setPref).putLong("last_rec_prf", lastRecTime);
        if (update.getRemoteSettingsUpdated()) {
            remSetLutTime = now;
            ((PrefEditor)edit).putLong("remsetlut", remSetLutTime);
        }
        ((PrefEditor)edit).apply();
        AndroidUtil.mainHandler.post(new androidx.compose.ui.platform.l_2((byte) 3));
        ArrayList list;
        // Callbacks run on a copy taken under the lock and are called outside it, so a listener
        // may add or remove listeners while being notified.
        synchronized (listeners) {
            list = new ArrayList(listeners);
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            StateListener listener = (StateListener) list.get(i);
            // Argument order is settings changed first, then rec prefs changed.
            listener.onStateChanged(changedTransform, changedRec);
        }
    }
}

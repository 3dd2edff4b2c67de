/*
 * Keeps per-offer frequency data in two stores at once: the in-memory FrequencyCache and the
 * FrequenceDB SQLite table. Each write method updates the cache first and then the table. One
 * shared instance is created lazily by getInstance, and its public methods lock on that instance,
 * so cache and table updates from different threads do not interleave. hasOffer checks the table,
 * and increaseImpression relies on it to skip table updates for offers that have no row. saveOffer
 * and clearExpired swallow any exception, so their callers never see database failures.
 */
package com.mbridge.msdk.internal.frequency;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.jo1;
import com.google.android.play.core.hsdp.service.x;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.internal.cache.FrequencyCache;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.runtime.SharedCallbackHolder;
import com.mbridge.msdk.internal.storage.StateRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrequencyDao extends jo1 {
    public static FrequencyDao instance;

    public FrequencyDao(Object db) {
        super(db);
    }

    /**
     * The first call creates the instance with its databaseHelper; every later call returns that
     * same instance and ignores its argument.
     */
    public static FrequencyDao getInstance(DatabaseHelper databaseHelper) {
        FrequencyDao frequencyDao = instance;
        if (frequencyDao == null) {
            synchronized (FrequencyDao.class) {
                frequencyDao = instance;
                if (frequencyDao == null) {
                    frequencyDao = new FrequencyDao(databaseHelper);
                    instance = frequencyDao;
                }
            }
        }
        return frequencyDao;
    }

    @Override
    public final synchronized SQLiteDatabase Z1() {
        return SharedCallbackHolder.getInstance().getDatabase(false);
    }

    @Override
    public final synchronized SQLiteDatabase a2() {
        return SharedCallbackHolder.getInstance().getDatabase(true);
    }

    /**
     * The cache is updated before the row is built, so if a2 returns null or the insert throws,
     * the record exists only in memory.
     */
    public final synchronized void saveOffer(StateRecord stateRecord) {
        try {
            FrequencyCache.getInstance();
            FrequencyCache.addRecord(stateRecord);
            ContentValues contentValues = new ContentValues();
            contentValues.put("offerID", stateRecord.text);
            contentValues.put("maxImpCount", Integer.valueOf(stateRecord.count));
            contentValues.put("timestamp", Long.valueOf(stateRecord.timestamp));
            // currentImpCount starts at 1 when stateRecord.enabled is true and at 0 otherwise.
            contentValues.put("currentImpCount", Integer.valueOf(stateRecord.enabled ? 1 : 0));
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("fc_b", stateRecord.position);
            jSONObject.put("click_count", 0);
            contentValues.put("jsonString", jSONObject.toString());
            if (a2() == null) {
                return;
            }
            a2().insert("FrequenceDB", null, contentValues);
        } catch (Exception unused) {
        }
    }

    /**
     * Rebuilds the cached array and adds one to impression_count on every entry whose id equals
     * str. A missing count is read as 0, so it becomes 1.
     */
    public final synchronized void increaseImpression(String str) {
        FrequencyCache.getInstance();
        if (FrequencyCache.records != null) {
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < FrequencyCache.records.length(); i++) {
                try {
                    JSONObject jSONObject = FrequencyCache.records.getJSONObject(i);
                    // Null entries are not copied, so they drop out of the rebuilt array.
                    if (jSONObject != null) {
                        if (jSONObject.optString("id", "").equals(str)) {
                            int optInt = jSONObject.optInt("impression_count", 0);
                            jSONObject.put("impression_count", optInt + 1);
                            jSONArray.put(jSONObject);
                        } else {
                            jSONArray.put(jSONObject);
                        }
                    }
                } catch (JSONException e) {
                    e.getMessage();
                    int level = Defaults.logLevel;
                }
            }
            // The cache is replaced only if something was copied, so a fully unreadable array
            // keeps the old contents.
            if (jSONArray.length() > 0) {
                FrequencyCache.records = jSONArray;
            }
            try {
                if (FrequencyCache.records != null) {
                    // After each increment, the JSON text of the whole array is passed on under
                    // the label "FrequencyDaoMiddle".
                    x.O(SdkController.getInstance().context, FrequencyCache.records.toString(), "FrequencyDaoMiddle");
                }
            } catch (Exception e) {
                e.getMessage();
                int level = Defaults.logLevel;
            }
        }
        // The CAST makes the increment numeric even when the column holds text, so "3" becomes 4.
        if (hasOffer(str) && a2() != null) {
            a2().execSQL("UPDATE FrequenceDB Set currentImpCount=CAST(currentImpCount AS INTEGER)+1 WHERE offerID= ?", new Object[]{str});
        }
    }

    public final synchronized void clearExpired() {
        try {
            String[] strArr = new String[1];
            // Records older than one day are removed.
            long currentTimeMillis = System.currentTimeMillis() - 86400000L;
            FrequencyCache.getInstance();
            FrequencyCache.removeBefore(currentTimeMillis);
            // The same cutoff is applied to the cache and the table so both drop the same records.
            // The CAST in the delete compares stored timestamps as integers.
            strArr[0] = String.valueOf(currentTimeMillis);
            if (a2() != null) {
                a2().delete("FrequenceDB", "CAST(timestamp AS INTEGER) < ?", strArr);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Returns true only when at least one row has this offerID. It returns false when no row
     * matches or the query throws, and the cursor is closed on every path.
     */
    public final boolean hasOffer(String str) {
        synchronized (this) {
            Cursor cursor = null;
            try {
                synchronized (str) {
                    cursor = Z1().rawQuery("SELECT offerID FROM FrequenceDB WHERE offerID= ?", new String[]{str});
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.close();
                        return true;
                    }
                    if (cursor != null) {
                        cursor.close();
                        return false;
                    }
                    return false;
                }
            } catch (Exception unused) {
                if (cursor != null) {
                    cursor.close();
                    return false;
                }
                return false;
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
    }
}

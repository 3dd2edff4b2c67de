/*
 * Database implementation for a single table, crash_reports. It creates the DAO lazily, builds the
 * SQLite open helper, and wipes the table on request. The static accessors hand the base class's
 * protected mDatabase and mCallbacks fields to code outside the class. Each accessor returns the
 * same list object directly.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.moloco.sdk.acm.db.DbOpenHelperDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CrashReportDb_Impl extends CrashReportDb {
    /**
     * Volatile, so the double-checked lazy creation in crashReportDao() publishes a fully
     * constructed DAO to other threads.
     */
    public volatile CrashReportDao crashReportDao;

    /**
     * Stores the database on the base class and returns the same object, so a caller can assign
     * and use it in one expression.
     */
    public static SupportSQLiteDatabase setDatabase(CrashReportDb_Impl impl, SupportSQLiteDatabase db) {
        impl.mDatabase = db;
        return db;
    }

    public static void initInvalidationTracker(CrashReportDb_Impl impl, SupportSQLiteDatabase db) {
        impl.internalInitInvalidationTracker(db);
    }

    public static List callbacks(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbackList(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List registeredCallbacks(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List databaseCallbacks(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List roomCallbacks(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksList(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOf(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the returned list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO is registered with an empty converter list, meaning it needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(CrashReportDao.class, Collections.EMPTY_LIST);
        return hashMap;
    }

    @Override
    public CrashReportDao crashReportDao() {
        CrashReportDao crashReportDao;
        // Fast path without locking. The second null check inside the synchronized block ensures
        // two racing threads build only one DAO.
        if (this.crashReportDao != null) {
            return this.crashReportDao;
        } else {
            synchronized (this) {
                if (this.crashReportDao == null) {
                    this.crashReportDao = new com.google.firebase.crashlytics.internal.persistence.d_2(this);
                }
                crashReportDao = this.crashReportDao;
            }
            return crashReportDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Room's check throws if this runs on the main thread, so callers must clear tables from a
        // background thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `crash_reports`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends so the deleted rows are checkpointed out of the
            // write-ahead log. The cursor is closed at once because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the file is compacted only when no
            // outer transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks only crash_reports, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "crash_reports");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings sit in the positions Room uses for its identity and legacy hashes, which
        // it checks against the stored database on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new DbOpenHelperDelegate(this, (byte) 1), "547f3eceacee21c07afe841edb491b6d", "985845ad8db718101749b9b7ff800353");
        // The two false flags turn off the no-backup directory and data loss on recovery.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, roomOpenHelper, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }
}

/*
 * Runs one of three timestamp-keyed actions, with deleteKind choosing both the action and how
 * owner is cast. Kinds 0 and 1 treat owner as the DAO, bind the timestamp to placeholder 1 of its
 * shared statement f_3 or h respectively, and run it in a transaction, returning Unit. Any other
 * kind treats owner as m_2, sends it a Bundle marked fatal with the timestamp, and returns null.
 * Passing an owner whose type does not match the kind fails with a ClassCastException.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.firebase.crashlytics.internal.common.m_2;
import com.moloco.sdk.acm.db.DbSharedStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CrashReportDeleteCallable implements Callable {

    public final byte deleteKind;
    public final Object owner;
    public final long timestamp;

    public CrashReportDeleteCallable(Object owner, long timestamp, byte kind) {
        this.deleteKind = kind;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        byte kind = this.deleteKind;
        long timestamp = this.timestamp;
        Object owner = this.owner;
        // Unit is returned for the database kinds, so only the bundle branch yields null.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                com.google.firebase.crashlytics.internal.persistence.d_2 dao = (com.google.firebase.crashlytics.internal.persistence.d_2) owner;
                SupportSQLiteStatement statement = ((DbSharedStatement) dao.f_3).acquire();
                statement.bindLong(1, timestamp);
                RoomDatabase roomDatabase = (CrashReportDb_Impl) dao.c;
                roomDatabase.beginTransaction();
                try {
                    // The number of rows affected is discarded.
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    // The transaction ends and the statement is released even if execution throws,
                    // keeping the shared statement reusable.
                    roomDatabase.endTransaction();
                    ((DbSharedStatement) dao.f_3).release(statement);
                }
            }
            case 1: {
                com.google.firebase.crashlytics.internal.persistence.d_2 dao = (com.google.firebase.crashlytics.internal.persistence.d_2) owner;
                SupportSQLiteStatement statement = ((DbSharedStatement) dao.h).acquire();
                statement.bindLong(1, timestamp);
                RoomDatabase roomDatabase = (CrashReportDb_Impl) dao.c;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                    ((DbSharedStatement) dao.h).release(statement);
                }
            }
            default:
                // Fatal event bundle handed on to the owner
                Bundle bundle = new Bundle();
                // "fatal" is always 1 in this branch; the timestamp is the one given to the
                // constructor.
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", timestamp);
                ((m_2) owner).k.N(bundle);
                return null;
        }
    }
}

/*
 * Runs the DAO's shared statement from owner.g with fromMs bound to placeholder 1 and toMs to
 * placeholder 2, inside a transaction, and returns Unit. The row count is discarded. Whether the
 * bounds are inclusive is decided by that statement's SQL, not here.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.moloco.sdk.acm.db.DbSharedStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCrashReportsInRangeCallable implements Callable {

    public final com.google.firebase.crashlytics.internal.persistence.d_2 owner;

    public final long fromMs;
    public final long toMs;

    public DeleteCrashReportsInRangeCallable(com.google.firebase.crashlytics.internal.persistence.d_2 dao, long fromMs, long toMs) {
        this.owner = dao;
        this.fromMs = fromMs;
        this.toMs = toMs;
    }

    @Override
    public final Object call() {
        // The order matters: swapping the two binds would pass the range reversed to the SQL.
        SupportSQLiteStatement statement = ((DbSharedStatement) this.owner.g).acquire();
        statement.bindLong(1, this.fromMs);
        statement.bindLong(2, this.toMs);
        RoomDatabase roomDatabase = (CrashReportDb_Impl) this.owner.c;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends and the statement is released in finally, so a failed delete
            // leaves neither open.
            roomDatabase.endTransaction();
            ((DbSharedStatement) this.owner.g).release(statement);
        }
    }
}

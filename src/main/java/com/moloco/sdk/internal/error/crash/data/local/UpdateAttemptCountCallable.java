/*
 * Updates one stored report's attempt count. It takes the DAO's shared statement from owner.i,
 * binds the report id to placeholder 1 and the count to placeholder 2, and runs it in a
 * transaction. The result is the number of rows changed, so 0 means no report matched the id.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.moloco.sdk.acm.db.DbSharedStatement;

import java.util.concurrent.Callable;

public final class UpdateAttemptCountCallable implements Callable {

    public final com.google.firebase.crashlytics.internal.persistence.d_2 owner;

    public final int attemptCount;
    public final long reportId;

    public UpdateAttemptCountCallable(com.google.firebase.crashlytics.internal.persistence.d_2 dao, long reportId, int attemptCount) {
        this.owner = dao;
        this.reportId = reportId;
        this.attemptCount = attemptCount;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = ((DbSharedStatement) this.owner.i).acquire();
        // Binding order is fixed: the SQL behind owner.i must have the id placeholder first and
        // the count second.
        statement.bindLong(1, this.reportId);
        statement.bindLong(2, this.attemptCount);
        RoomDatabase roomDatabase = (CrashReportDb_Impl) this.owner.c;
        roomDatabase.beginTransaction();
        try {
            Integer updatedCount = Integer.valueOf(statement.executeUpdateDelete());
            roomDatabase.setTransactionSuccessful();
            return updatedCount;
        } finally {
            // The transaction ends and the statement goes back to the DAO even when the update
            // throws, so the shared statement stays reusable.
            roomDatabase.endTransaction();
            ((DbSharedStatement) this.owner.i).release(statement);
        }
    }
}

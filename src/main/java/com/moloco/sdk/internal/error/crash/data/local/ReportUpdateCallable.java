/*
 * Calls H on the DAO's shared statement from field i inside a transaction, after giving it id at
 * position 1 and success at position 2, and returns the Integer that H produced.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.f1;
import androidx.room.q0;

import com.moloco.sdk.acm.db.SharedStatement;

import java.util.concurrent.Callable;

public final class ReportUpdateCallable implements java.util.concurrent.Callable {
    public final com.google.firebase.crashlytics.internal.persistence.d_2 dao;
    public final long id;
    public final int success;
    
    public ReportUpdateCallable(com.google.firebase.crashlytics.internal.persistence.d_2 dao, long id, int success) {
        super();
        this.dao = dao;
        this.id = id;
        this.success = success;
    }
    
    @java.lang.Override()
    public final java.lang.Object call() {
        com.google.firebase.crashlytics.internal.persistence.d_2 dao = this.dao;
        f1 sharedStatement = (SharedStatement) dao.i;
        androidx.sqlite.db.g_2 statement = sharedStatement.a();
        statement.x(1, id);
        statement.x(2, success);
        q0 database = (CrashReportDb_Impl) dao.c;
        database.beginTransaction();
        Integer updated;
        try {
            updated = statement.H();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedStatement.c(statement);
        }
        // The value is only returned once H and the success mark complete; an exception instead
        // propagates after the finally block ends the transaction and passes the statement to c.
        return updated;
    }
}

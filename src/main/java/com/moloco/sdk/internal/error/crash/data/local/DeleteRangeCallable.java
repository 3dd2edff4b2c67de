/*
 * Calls H on the DAO's shared statement from field g inside a transaction, after giving it
 * firstArg at position 1 and secondArg at position 2, and returns c0.a.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.f1;
import androidx.room.q0;

import com.moloco.sdk.acm.db.SharedStatement;

import java.util.concurrent.Callable;

import kotlin.c0;

public final class DeleteRangeCallable implements java.util.concurrent.Callable {
    public final com.google.firebase.crashlytics.internal.persistence.d_2 dao;
    public final long firstArg;
    public final long secondArg;
    
    public DeleteRangeCallable(com.google.firebase.crashlytics.internal.persistence.d_2 dao, long firstArg, long secondArg) {
        super();
        this.dao = dao;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    
    @java.lang.Override()
    public final java.lang.Object call() {
        com.google.firebase.crashlytics.internal.persistence.d_2 dao = this.dao;
        f1 sharedStatement = (SharedStatement) dao.g;
        androidx.sqlite.db.g_2 statement = sharedStatement.a();
        statement.x(1, firstArg);
        statement.x(2, secondArg);
        q0 database = (CrashReportDb_Impl) dao.c;
        database.beginTransaction();
        try {
            statement.H();
            database.setTransactionSuccessful();
            // The finally block still runs before this value reaches the caller, ending the marked
            // transaction and passing the statement to c; if H throws, the success mark is skipped
            // and the work is discarded.
            return c0.a;
        } finally {
            database.endTransaction();
            sharedStatement.c(statement);
        }
    }
}

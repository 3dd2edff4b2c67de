/*
 * Runs one of three crash-report tasks chosen by kind, wherever a Callable is accepted. Kinds 0
 * and 1 each take a statement from a different shared holder on the DAO in target (fields f and
 * h), pass value to x at position 1 and call H inside a database transaction, then return c0.a.
 * Any other kind builds a bundle with fatal set to 1 and value as timestamp, passes it to target's
 * k.m and returns null.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.os.Bundle;

import androidx.room.f1;
import androidx.room.q0;

import com.google.firebase.crashlytics.internal.common.n_2;
import com.moloco.sdk.acm.db.SharedStatement;

import java.util.concurrent.Callable;

import kotlin.c0;

public final class CrashReportTaskCallable implements java.util.concurrent.Callable {
    /**
     * Only 0 and 1 select a statement branch; every other value, including negatives, takes the
     * bundle branch.
     */
    public final byte kind;
    /**
     * Holds either the DAO or the bundle receiver, matching kind; a mismatched pairing fails with
     * ClassCastException at the cast.
     */
    public final java.lang.Object target;
    public final long value;
    
    public CrashReportTaskCallable(java.lang.Object target, long value, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
    
    @java.lang.Override()
    public final java.lang.Object call() {
        byte kind = this.kind;
        c0 unit = c0.a;
        Object target = this.target;
        long value = this.value;
        switch (kind) {
            case 0:
                {
                    com.google.firebase.crashlytics.internal.persistence.d_2 dao = (com.google.firebase.crashlytics.internal.persistence.d_2) target;
                    f1 sharedStatement = (SharedStatement) dao.f;
                    androidx.sqlite.db.g_2 statement = sharedStatement.a();
                    statement.x(1, value);
                    q0 database = (CrashReportDb_Impl) dao.c;
                    database.beginTransaction();
                    try {
                        statement.H();
                        // Success is marked only after H returns, so an exception from H leaves
                        // the transaction unmarked and endTransaction discards the work.
                        database.setTransactionSuccessful();
                    } finally {
                        // The finally block always ends the transaction and passes the statement
                        // back to the holder's c, even when H throws.
                        database.endTransaction();
                        sharedStatement.c(statement);
                    }
                    return unit;
                }
            case 1:
                {
                    com.google.firebase.crashlytics.internal.persistence.d_2 dao = (com.google.firebase.crashlytics.internal.persistence.d_2) target;
                    f1 sharedStatement = (SharedStatement) dao.h;
                    androidx.sqlite.db.g_2 statement = sharedStatement.a();
                    statement.x(1, value);
                    q0 database = (CrashReportDb_Impl) dao.c;
                    database.beginTransaction();
                    try {
                        statement.H();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                        sharedStatement.c(statement);
                    }
                    return unit;
                }
            default:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fatal", 1);
                    bundle.putLong("timestamp", value);
                    ((n_2) target).k.m(bundle);
                    return null;
                }
        }
    }
}

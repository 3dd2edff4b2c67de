/*
 * Runs a read query for the crash report DAO and maps the cursor to results, with queryKind
 * choosing the mapping. Kind 0 returns one CrashReportRecord, or null when nothing matches. Every
 * other kind returns a list of PendingReport built from column positions. Both paths close the
 * cursor and release the RoomSQLiteQuery in finally. Room pools released queries for reuse, so
 * each instance must be called at most once.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CrashReportQueryCallable implements Callable {

    public final byte queryKind;
    public final RoomSQLiteQuery statement;
    public final com.google.firebase.crashlytics.internal.persistence.d_2 owner;

    public CrashReportQueryCallable(com.google.firebase.crashlytics.internal.persistence.d_2 dao, RoomSQLiteQuery query, byte kind) {
        this.queryKind = kind;
        this.owner = dao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        byte kind = this.queryKind;
        RoomSQLiteQuery statement = this.statement;
        com.google.firebase.crashlytics.internal.persistence.d_2 owner = this.owner;
        // Kind 0 reads a single full record, any other kind a list of pending reports
        switch (kind) {
            case 0:
                Cursor cursorQuery = ((CrashReportDb_Impl) owner.c).query(statement, null);
                try {
                    // Kind 0 finds its columns by name, so the SELECT may list them in any order
                    // but must include all nine.
                    int columnIndexOrThrow = _COROUTINE.b_2.t(cursorQuery, "id");
                    int columnIndexOrThrow2 = _COROUTINE.b_2.t(cursorQuery, "event_id");
                    int columnIndexOrThrow3 = _COROUTINE.b_2.t(cursorQuery, "report_json");
                    int columnIndexOrThrow4 = _COROUTINE.b_2.t(cursorQuery, "crash_app_version");
                    int columnIndexOrThrow5 = _COROUTINE.b_2.t(cursorQuery, "reporting_url");
                    int columnIndexOrThrow6 = _COROUTINE.b_2.t(cursorQuery, "crash_timestamp_ms");
                    int columnIndexOrThrow7 = _COROUTINE.b_2.t(cursorQuery, "attempt_count");
                    int columnIndexOrThrow8 = _COROUTINE.b_2.t(cursorQuery, "not_before_ms");
                    int columnIndexOrThrow9 = _COROUTINE.b_2.t(cursorQuery, "created_at_ms");
                    // Only the first row is mapped, even if more rows match. The four text columns
                    // become null when stored as NULL, while id, timestamps and attempt count are
                    // read directly.
                    CrashReportRecord crashReportRecord = cursorQuery.moveToFirst() ? new CrashReportRecord(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.getLong(columnIndexOrThrow6), cursorQuery.getInt(columnIndexOrThrow7), cursorQuery.getLong(columnIndexOrThrow8), cursorQuery.getLong(columnIndexOrThrow9)) : null;
                    return crashReportRecord;
                } finally {
                    cursorQuery.close();
                    statement.release();
                }
            default:
                // This branch reads by position, so the SELECT must return the id, a text column
                // and a long in exactly that order. For example, the row (7, "u", 1000) becomes
                // PendingReport(7, 1000, "u").
                Cursor cursorQuery2 = ((CrashReportDb_Impl) owner.c).query(statement, null);
                try {
                    // Presized to the row count to avoid regrowing while rows are added.
                    ArrayList arrayList = new ArrayList(cursorQuery2.getCount());
                    while (cursorQuery2.moveToNext()) {
                        arrayList.add(new PendingReport(cursorQuery2.getLong(0), cursorQuery2.getLong(2), cursorQuery2.isNull(1) ? null : cursorQuery2.getString(1)));
                    }
                    return arrayList;
                } finally {
                    cursorQuery2.close();
                    statement.release();
                }
        }
    }
}

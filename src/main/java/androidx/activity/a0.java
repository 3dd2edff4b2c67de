/*
 * Packs many small no-argument callbacks into one class. The constructor stores a payload and a
 * byte tag, and invoke switches on the tag to decide how the payload is cast and used. Tags 0 to 8
 * do their work inline, such as resuming a parked frame clock, visiting derived-state observers,
 * building a SQLite open helper or compiling a statement. Tags 9 to 28 and the default each pass
 * the payload to one method and return its result. Both fields are final, so one instance always
 * runs the same branch.
 */
package androidx.activity;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.compose.runtime.c2;
import androidx.compose.runtime.i1;
import androidx.compose.runtime.s2;
import androidx.compose.runtime.y1;
import androidx.room.f1;
import androidx.room.q0;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.PreferenceUtils;
import androidx.work.impl.utils.PruneWorkRunnableKt;

import com.chartboost.sdk.impl.a8;
import com.chartboost.sdk.impl.ag;
import com.chartboost.sdk.impl.bh;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.f4;
import com.chartboost.sdk.impl.he;
import com.chartboost.sdk.impl.hl;
import com.chartboost.sdk.impl.i2;
import com.chartboost.sdk.impl.j2;
import com.chartboost.sdk.impl.jf;
import com.chartboost.sdk.impl.m3;
import com.chartboost.sdk.impl.pf;
import com.chartboost.sdk.impl.q1;
import com.chartboost.sdk.impl.rg;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.sd;
import com.chartboost.sdk.impl.u6;
import com.chartboost.sdk.impl.vd;
import com.chartboost.sdk.impl.x7;
import com.chartboost.sdk.impl.y3;

import java.io.File;
import java.util.Objects;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.ExceptionsKt;

public final class a0 implements kotlin.jvm.functions.a_2 {
    /**
     * Selects the branch in invoke: values 0 to 28 have their own case, and every other value,
     * negatives included, falls to the default.
     */
    public final byte b;
    /**
     * Cast to whatever type the chosen branch expects, so a payload that does not match its tag
     * throws ClassCastException when invoke runs, not at construction.
     */
    public final Object c;

    /**
     * Takes the payload first and the tag second.
     */
    public a0(Object payload, byte tag) {
        this.b = tag;
        this.c = payload;
    }

    @Override
    public final Object invoke() {
        switch (b) {
            case 0:
                g0 request2 = (g0) c;
                // A new d0 is built on each call, so repeated invokes return distinct objects.
                return new d0(request2);
            case 1:
                c2 recomposer2 = (c2) c;
                // The continuation is taken and the state is checked under the recomposer's lock,
                // but it is resumed only after that lock is released.
                CancellableContinuation parkedFrameClock2 = null;
                synchronized (recomposer2.b) {
                    parkedFrameClock2 = recomposer2.t();
                    // A state ordered at or before ShuttingDown means the awaiter would never
                    // resume, so the exception, carrying recomposer2.d, is thrown instead.
                    if (((y1) recomposer2.t.getValue()).compareTo(y1.ShuttingDown) <= 0) {
                        throw ExceptionsKt.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer2.d);
                    }
                }
                // t() may return null when nothing is parked; then nothing is resumed and Unit is
                // still returned.
                if (parkedFrameClock2 != null) {
                    kotlin.c0 c0Var = kotlin.c0.a;
                    ((CancellableContinuationImpl)parkedFrameClock2).resumeWith(c0Var);
                }
                return kotlin.c0.a;
            case 2:
                androidx.compose.runtime.saveable.b_2 savedInstanceState2 = (androidx.compose.runtime.saveable.b_2) c;
                androidx.compose.runtime.saveable.g_2 savedStateHolder2 = savedInstanceState2.b;
                Object initialSavedValue2 = savedInstanceState2.e;
                Object restoredValue2 = null;
                // With no initial value, o_2.x is called and the result stays null.
                if (initialSavedValue2 != null) {
                    restoredValue2 = savedStateHolder2.e(savedInstanceState2, initialSavedValue2);
                } else {
                    io.bidmachine.media3.extractor.ts.o_2.x("Value should be initialized");
                }
                return restoredValue2;
            case 3:
                androidx.compose.runtime.snapshots.x applyChanges2 = (androidx.compose.runtime.snapshots.x) c;
                // The whole pass is repeated for as long as applyChanges2.a() returns true after
                // it.
                while (true) {
                    synchronized (applyChanges2.g) {
                        // Flag c blocks nested passes: if a pass is already running, this one
                        // skips the work but still checks a() below.
                        if (!applyChanges2.c) {
                            applyChanges2.c = true;
                            try {
                                androidx.compose.runtime.collection.e_2 modifiedInvalidations = applyChanges2.f;
                                Object[] modifiedInvalidationsValues = modifiedInvalidations.b;
                                int modifiedInvalidationsSize = modifiedInvalidations.d;
                                for (int i = 0; i < modifiedInvalidationsSize; i++) {
                                    androidx.compose.runtime.snapshots.w state = (androidx.compose.runtime.snapshots.w) modifiedInvalidationsValues[i];
                                    androidx.collection.h0 derivedStateObservers = state.g;
                                    kotlin.jvm.functions.l_2 stateVisitor = state.a;
                                    Object[] objectKey1 = derivedStateObservers.b;
                                    long[] metadata2 = derivedStateObservers.a;
                                    // Metadata is read as 64-bit words of eight one-byte slots.
                                    // last2 is the last word scanned, so an array shorter than 2
                                    // skips the scan.
                                    int last2 = metadata2.length - 2;
                                    if (last2 >= 0) {
                                        int index2 = 0;
                                        while (true) {
                                            long slot2 = metadata2[index2];
                                            // Words that fail this mask test are skipped whole,
                                            // without looking at their slots.
                                            if ((((~slot2 << 7) & slot2) & -9187201950435737472L) != -9187201950435737472L) {
                                                // Yields 8 for every word before last2 and 7 for the
                                                // last one. For example, with 3 metadata words last2
                                                // is 1: index2 0 gives 8, and index2 1 gives ~0 >>>
                                                // 31 = 1, so 7.
                                                int innerLast2 = 8 - (~(index2 - last2) >>> 31);
                                                for (int i3 = 0; i3 < innerLast2; i3++) {
                                                    // A low byte below 128 marks a filled slot, whose
                                                    // key sits at index2 * 8 + i3. For example, word 2,
                                                    // slot 3 reads objectKey1[19].
                                                    if ((slot2 & 255) < 128) {
                                                        stateVisitor.invoke(objectKey1[(index2 << 3) + i3]);
                                                    }
                                                    slot2 >>= 8;
                                                }
                                                // Only the last word has a short count, so the scan
                                                // ends there.
                                                if (innerLast2 != 8) {
                                                    break;
                                                }
                                            }
                                            if (index2 == last2) {
                                                break;
                                            }
                                            index2++;
                                        }
                                    }
                                    derivedStateObservers.b();
                                }
                            } finally {
                                // Resetting the flag in finally means a throwing visitor cannot
                                // leave it set, which would make every later call skip the work.
                                applyChanges2.c = false;
                            }
                        }
                    }
                    if (!applyChanges2.a()) {
                        return kotlin.c0.a;
                    }
                }
            case 4:
                androidx.compose.ui.text.platform.style.b_2 span4 = (androidx.compose.ui.text.platform.style.b_2) c;
                i1 geometryState4 = span4.d;
                // Returns null when the geometry value equals the fixed constant or e_2.e reports
                // it; only otherwise is the value passed to span4.b.D.
                return ((androidx.compose.ui.geometry.e_2)((s2) geometryState4).getValue()).a == 9205357640488583168L || androidx.compose.ui.geometry.e_2.e(((androidx.compose.ui.geometry.e_2)((s2) geometryState4).getValue()).a) ? null : span4.b.D(((androidx.compose.ui.geometry.e_2)((s2) geometryState4).getValue()).a);
            case 5:
                q0 db2 = ((androidx.room.v)c).a;
                // Outside compatibility mode the answer is always true; inside it, the answer
                // comes from whether the database is open.
                if (db2.inCompatibilityMode$room_runtime_release()) {
                    return db2.isOpenInternal();
                }
                return true;
            case 6:
                f1 statementSource6 = (f1) c;
                String query2 = statementSource6.b();
                // The query is fetched and compiled anew on every invoke.
                return statementSource6.a.compileStatement(query2);
            case 7:
                androidx.savedstate.f owner7 = (androidx.savedstate.f) c;
                // Each run adds another a_2 observer, so invoking twice registers two.
                owner7.getLifecycle().addObserver(new androidx.savedstate.a_2(owner7));
                return kotlin.c0.a;
            case 8:
                androidx.sqlite.db.framework.h_2 helperFactory8 = (androidx.sqlite.db.framework.h_2) c;
                SQLiteOpenHelper openHelper8 = null;
                Context context6 = helperFactory8.b;
                String name6 = helperFactory8.c;
                // Only a named database with flag e set gets an absolute path under the no-backup
                // directory. Otherwise name c is passed unchanged, null included.
                if (name6 != null && helperFactory8.e) {
                    File databaseFile6 = new File(Objects.requireNonNull(context6.getNoBackupFilesDir()), name6);
                    openHelper8 = new androidx.sqlite.db.framework.g_2(context6, databaseFile6.getAbsolutePath(), new com.google.firebase.platforminfo.c((byte)29), helperFactory8.d, helperFactory8.f);
                } else {
                    openHelper8 = new androidx.sqlite.db.framework.g_2(context6, helperFactory8.c, new com.google.firebase.platforminfo.c((byte)29), helperFactory8.d, helperFactory8.f);
                }
                // Write-ahead logging follows flag h and is set before the helper is returned.
                openHelper8.setWriteAheadLoggingEnabled(helperFactory8.h);
                return openHelper8;
            case 9:
                // Tags 9 to 28 and the default do no work of their own: each casts the payload and
                // returns what its delegate returns.
                WorkContinuationImpl continuation9 = (WorkContinuationImpl) c;
                return WorkContinuationImpl.a(continuation9);
            case 10:
                final PreferenceUtils preferenceUtils8 = (PreferenceUtils) c;
                return preferenceUtils8.getLastCancelAllTimeMillis();
            case 11:
                WorkDatabase workDatabase11 = (WorkDatabase) c;
                return PruneWorkRunnableKt.a(workDatabase11);
            case 12:
                x7 argument12 = (x7) c;
                return a8.a(argument12);
            case 13:
                final q1 argument13 = (q1) c;
                return bh.a(argument13);
            case 14:
                ag argument14 = (ag) c;
                return bl.a(argument14);
            case 15:
                com.chartboost.sdk.impl.f receiver15 = (com.chartboost.sdk.impl.f) c;
                return com.chartboost.sdk.impl.f.a(receiver15);
            case 16:
                f4 receiver16 = (f4) c;
                return f4.a(receiver16);
            case 17:
                he receiver17 = (he) c;
                return he.a(receiver17);
            case 18:
                final com.chartboost.sdk.impl.i_2 receiver18 = (com.chartboost.sdk.impl.i_2) c;
                return com.chartboost.sdk.impl.i_2.a(receiver18);
            case 19:
                i2 receiver19 = (i2) c;
                return i2.c(receiver19);
            case 20:
                final j2 receiver20 = (j2) c;
                return j2.a(receiver20);
            case 21:
                hl argument21 = (hl) c;
                return m3.a(argument21);
            case 22:
                final m3 receiver22 = (m3) c;
                return m3.b(receiver22);
            case 23:
                pf receiver23 = (pf) c;
                return pf.a(receiver23);
            case 24:
                rg receiver24 = (rg) c;
                return rg.a(receiver24);
            case 25:
                final jf argument25 = (jf) c;
                return s1.a(argument25);
            case 26:
                final sd receiver26 = (sd) c;
                return receiver26.b();
            case 27:
                u6 receiver27 = (u6) c;
                return u6.b(receiver27);
            case 28:
                final vd receiver28 = (vd) c;
                return vd.a(receiver28);
            default:
                // Any tag outside 0 to 28 lands here and expects a y3 payload.
                final y3 receiverDefault = (y3) c;
                return y3.a(receiverDefault);
        }
    }
}

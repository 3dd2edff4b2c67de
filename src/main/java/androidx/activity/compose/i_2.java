/*
 * Supplies a no-argument function whose result is chosen by the kind byte. The result can be a
 * fixed value (Unit, null or TRUE), a random int, an exception for a missing default, a factory
 * call on another class, or a reflective lookup of a hidden SQLiteDatabase method. Both reflective
 * kinds return null rather than throwing when lookup fails. The second constructor ignores its
 * room argument.
 */
package androidx.activity.compose;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.room.v;

import com.chartboost.sdk.impl.a8;
import com.chartboost.sdk.impl.ab;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.d2;
import com.chartboost.sdk.impl.db;
import com.chartboost.sdk.impl.dl;
import com.chartboost.sdk.impl.e5;
import com.chartboost.sdk.impl.f6;
import com.chartboost.sdk.impl.gi;

import java.lang.reflect.Method;

import kotlin.c0;

import kotlinx.serialization.internal.v0;

public final class i_2 implements kotlin.jvm.functions.a_2 {
    public final byte b;

    public i_2(byte kind) {
        this.b = kind;
    }

    @Override // kotlin.jvm.functions.a_2
    public final Object invoke() {
        byte kind = this.b;
        c0 unit = c0.a;
        Method method = null;
        switch (kind) {
            case 0:
                return unit;
            case 1:
                return null;
            case 2:
                // If c_3.D returns a value in [0, bound), the result lies in [65536, 2147483647].
                // The largest draw, 2147418111, plus 65536 gives exactly Integer.MAX_VALUE, so the
                // sum never overflows.
                return kotlin.random.f.c_3.D(2147418112) + 65536;
            case 3:
                // The message is reported through v.c, then e_2 is thrown, so this kind never
                // returns.
                androidx.compose.runtime.v.c("Unexpected call to default provider");
                throw new androidx.compose.ui.res.e_2();
            case 4:
            case 5:
            case 6:
                return null;
            case 7:
                return ViewModelLazy.a();
            case 8:
                return LocalLifecycleOwnerKt.a();
            case 9:
                return null;
            case 10:
            case 11:
                return unit;
            case 12:
                return Boolean.TRUE;
            case 13:
                // Acts as a default that fails whenever no saved-state registry owner was
                // provided.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 14:
                return new kotlinx.serialization.internal.f(v0.INSTANCE);
            case 15:
                try {
                    // setAccessible lets the hidden method be invoked later. Any failure, such as
                    // NoSuchMethodException or an access denial, leaves method null.
                    Method getThreadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    getThreadSession.setAccessible(true);
                    method = getThreadSession;
                } catch (Throwable ignored) {
                    // Hidden API not available; no method is returned.
                }
                return method;
            case 16:
                try {
                    // Uses the Method held lazily in b_2.e. Its return type is searched for a
                    // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal),
                    // and a null method or return type gives null.
                    Method threadSession = (Method) androidx.sqlite.db.framework.b_2.e.getValue();
                    if (threadSession != null) {
                        Class returnType = threadSession.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction", int.class,
                                    SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable ignored) {
                    // Hidden API not available; no method is returned.
                }
                return method;
            case 17:
                // Kinds 17 to 28 and the default branch return the result of a factory method on
                // another class.
                return a8.a();
            case 18:
                return ab.a();
            case 19:
                return bl.Y();
            case 20:
                return bl.F();
            case 21:
                return d2.h();
            case 22:
                return db.h();
            case 23:
                return dl.a();
            case 24:
                return dl.f();
            case 25:
                return e5.a();
            case 26:
                return e5.b();
            case 27:
                return f6.e();
            case 28:
                return f6.l();
            default:
                return gi.a();
        }
    }

    /**
     * The room argument is not stored, so this instance behaves exactly like one built from the
     * kind alone.
     */
    public i_2(v room, byte kind) {
        this.b = kind;
    }
}

/*
 * Gathers several unrelated callback implementations into one class whose instances are told apart
 * only by the variant byte fixed at construction. Each interface method switches on that byte and
 * sends control to one branch, with every unmatched value taking the switch's default. Alongside
 * these, static helpers build and throw exceptions, using rethrow to let checked exceptions escape
 * methods that do not declare them. The component-factory callback also creates a process-wide
 * platform-info registry lazily under a class lock, and the transport callback turns reports or
 * session events into JSON bytes.
 */
package com.google.firebase.crashlytics.internal.model.serialization;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.core.view.j2;
import androidx.core.view.z;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.datatransport.e_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.q_2;
import com.google.firebase.crashlytics.internal.model.v2;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.google.firebase.sessions.j0;
import com.google.firebase.sessions.k0;
import com.google.firebase.sessions.l_2;
import com.inmobi.media.qb0;
import com.tappx.ads.c;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;

/** Shared implementation of several callbacks; the behaviour is chosen by {@code variant}. */
public final class a_2 implements e_2, com.google.firebase.components.e_2, SuccessContinuation, z,
        PurchasesUpdatedListener {
    /**
     * Never changed after construction. An instance behaves only as the branches its value selects
     * in each switch.
     */
    public final byte variant;

    public a_2(byte b) {
        this.variant = b;
    }

    /**
     * Ignores the callback argument and fixes variant at 14. No shown switch has a case for 14, so
     * an instance built here takes every default branch.
     */
    public a_2(l_2 updateCallback) {
        this.variant = (byte) 14;
    }

    /**
     * The try/catch exists only so rethrow can send the checked RemoteException out undeclared;
     * the method never returns normally.
     */
    public static void throwRemoteException() {
        try {
            throw new RemoteException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void throwWriteFailed(int character, int index) {
        // The cast prints the character itself rather than its code: character 65 at index 3 gives
        // "Failed writing A at index 3".
        String message = "Failed writing " + (char) character + " at index " + index;
        throw new ArrayIndexOutOfBoundsException(message);
    }

    public static void throwIllegalArgument(Object value) {
        throw new IllegalArgumentException(String.valueOf(value));
    }

    public static void throwIllegalState(Object first, Object second, String prefix) {
        // The parts are joined with no separators: prefix "x=" with 1 and 2 gives "x=12".
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message);
    }

    public static void throwPrefixedIllegalArgument(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Same undeclared checked-throw pattern as throwRemoteException, here carrying the given
     * message.
     */
    public static void throwException(String message) {
        try {
            throw new Exception(message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void throwResourceError() {
        throw new androidx.compose.ui.res.e_2((byte) 22);
    }

    public static void failWriting(int character, int index) {
        // Builds the same message format as throwWriteFailed in a single expression.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void failState(Object first, Object second, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Only variant 23 takes qb0.a. Every other value, including 14 from the callback
        // constructor, goes to qb0.b.
        switch (this.variant) {
            case 23:
                qb0.a(billingResult, list);
                return;
            default:
                qb0.b(billingResult, list);
                return;
        }
    }

    @Override // androidx.core.view.z
    public j2 q(View view, j2 insets) {
        // Reads field d of the insets selected by mask 519. A zero or negative value leaves the
        // view untouched.
        int padding = insets.a.i(519).d;
        if (padding > 0) {
            // Setting this padding replaces left, top and right with zero, not only the last side.
            view.setPadding(0, 0, 0, padding);
        }
        // Returns the insets as received, whether or not padding was applied.
        return insets;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the Throwable leaves unchanged. The
        // RuntimeException return is never produced; it only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object input) {
        // Each branch casts input only to check its type, so a wrong type fails with
        // ClassCastException. Both branches then complete with a null result whatever the input
        // held.
        switch (this.variant) {
            case 12: {
                com.google.firebase.remoteconfig.internal.c container = (com.google.firebase.remoteconfig.internal.c) input;
                return Tasks.forResult(null);
            }
            default: {
                com.google.firebase.remoteconfig.internal.e_2 response = (com.google.firebase.remoteconfig.internal.e_2) input;
                return Tasks.forResult(null);
            }
        }
    }

    @Override // com.google.firebase.components.e_2
    public Object k(c container) {
        // Variants 7 to 10 and 16 delegate to registrar factories, and 11 builds its result
        // inline. Any other value falls to FirebaseSessionsRegistrar.a.
        switch (this.variant) {
            case 7:
                return TransportRegistrar.c(container);
            case 8:
                return TransportRegistrar.b(container);
            case 9:
                return TransportRegistrar.a(container);
            case 10:
                return FirebaseInstallationsRegistrar.a(container);
            case 11: {
                Set components = container.e(q_2.a(com.google.firebase.platforminfo.a_2.class));
                com.google.firebase.platforminfo.c registry = com.google.firebase.platforminfo.c.d;
                // Double-checked creation: the unlocked read skips the lock once the registry
                // exists, and the second read under the class lock stops two threads from each
                // creating one.
                if (registry == null) {
                    synchronized (com.google.firebase.platforminfo.c.class) {
                        registry = com.google.firebase.platforminfo.c.d;
                        if (registry == null) {
                            registry = new com.google.firebase.platforminfo.c((byte) 0);
                            com.google.firebase.platforminfo.c.d = registry;
                        }
                    }
                }
                // Each call returns a new b_2, but all of them share the single registry.
                return new com.google.firebase.platforminfo.b_2(components, registry);
            }
            case 16:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override // com.google.android.datatransport.e_2
    public Object apply(Object input) {
        // Variant 6 encodes a crash report and every other variant encodes a session event. Both
        // return the JSON text as bytes.
        switch (this.variant) {
            case 6: {
                v2 report = (v2) input;
                // Calling getClass on the static field fails with NullPointerException if it is
                // null, before any encoding starts.
                com.google.firebase.crashlytics.internal.send.a_2.b.getClass();
                return b_2.a.j(report).getBytes(Charset.forName("UTF-8"));
            }
            default: {
                j0 event = (j0) input;
                String json = k0.b.j(event);
                // The logged type is always SESSION_START, whatever the event holds.
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                return json.getBytes(kotlin.text.a_2.a);
            }
        }
    }
}

/*
 * Built here for its Bluetooth socket role; the other roles are in TypedHolder.2.java.
 * A two-slot holder whose final kind byte picks which of many unrelated roles an instance plays,
 * with first and second holding that role's state. Each constructor fixes the kind and fills the
 * slots, and each interface method casts the slots to the types its role expects, so calling a
 * method on a holder built for another role fails with a ClassCastException. The roles are: a pair
 * of thread pools, a reflective Bluetooth socket wrapper, gradient color stops, a grouped linked
 * map, per-country initial estimates, an advertising-info collector, a codec adapter factory, a
 * timed cue list, and several ad, billing and crash-report callback bridges. State shared beyond
 * one instance is the lazily built static instance and the one-element BtSocketMethods.pending
 * array that the socket role uses to hand a socket over for closing.
 */
package com.tappx.ads;

import com.lanletra.App;
import com.lanletra.bt.BtSocketMethods;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

public final class TypedHolder {
    // Selects which role this holder plays.
    public final byte kind;
    /**
     * First slot, set by the constructor for the chosen kind. Its type depends on the role: an
     * executor, a socket, a Context, a sentinel list head, a color array, a token, a Task and so
     * on. Some kinds leave it null.
     */
    public Object first;
    /**
     * Second slot, paired with first. It usually holds the collaborator the role reports to or
     * reads from, such as the billing client, the ad connector, the key-to-entry map, the event
     * times or the reflective socket methods.
     */
    public Object second;

    /**
     * Socket role. second holds the reflected close, connect and output-stream methods and first
     * the socket object. Before connecting, any holder parked by deferClose in the shared pending
     * slot is closed and the slot cleared. The array's lock makes the check and the clear atomic
     * against a concurrent deferClose.
     */
    public TypedHolder(BtSocketMethods socketMethods, Object socket) throws IllegalAccessException, InvocationTargetException {
        this.kind = 23;
        this.second = socketMethods;
        this.first = socket;
        try {
            TypedHolder[] pending = BtSocketMethods.pending;
            // A failure while closing the earlier socket is printed and reported but not rethrown,
            // so the connect below still runs and the slot may keep the stale holder.
            synchronized (pending) {
                TypedHolder previous = pending[0];
                if (previous != null) {
                    ((BtSocketMethods) previous.second).closeMethod.invoke(previous.first, (Object[]) null);
                    pending[0] = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }
        // connect runs outside the try. An error thrown by the socket's connect reaches the caller
        // wrapped in an InvocationTargetException, and access failures arrive as
        // IllegalAccessException.
        socketMethods.connectMethod.invoke(socket, (Object[]) null);
    }

    /**
     * Blocks the calling thread for 3 s, then parks this holder in the shared pending slot and
     * starts a helper thread with it. The next socket holder to be constructed closes whatever is
     * parked there. An interrupt only shortens the wait; the interrupt status is not restored.
     */
    public final void deferClose() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ignored) {
        }
        TypedHolder[] pending = BtSocketMethods.pending;
        synchronized (pending) {
            pending[0] = this;
            // Both the store and the thread start happen inside the array's lock, so a concurrent
            // socket constructor sees either the old slot value or this holder, never a
            // half-finished handoff.
            new androidx.media3.decoder.i_2((byte) 8, this, false).start();
        }
    }


    /**
     * Invokes the reflected output-stream method on the socket. An error from that method arrives
     * wrapped in InvocationTargetException, and sneakyThrow rethrows it unchecked, so callers need
     * no throws clause.
     */
    public final OutputStream openOutputStream() {
        try {
            return (OutputStream) ((BtSocketMethods) this.second).outputStreamMethod.invoke(this.first, (Object[]) null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the compiler allows throwing any
        // Throwable without a throws clause. The RuntimeException return type only lets callers
        // write throw sneakyThrow(t) for flow analysis; the method never returns.
        throw (T) thrown;
    }
}

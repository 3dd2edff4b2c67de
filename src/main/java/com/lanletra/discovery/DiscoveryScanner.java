/*
 * Runs one discovery pass on its own thread: it starts sender or listener threads, collects the
 * datagrams they queue into receivedPackets, and starts one reply-handling thread for each
 * distinct responding address. The stopped array is the shared stop flag and its lock: the scanner
 * holds it while starting workers, cancel sets it, and both the workers and the collection loop
 * read it to end. The collection loop waits on receivedPackets, which workers fill and notify. It
 * ends when stopped or when a drained snapshot is empty. cancel may be called from another thread
 * and interrupts the recorded workers before the scanner itself.
 */
package com.lanletra.discovery;

import android.os.Bundle;
import android.os.Message;

import com.lanletra.App;
import com.lanletra.InterfaceInfo;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

/**
 * Printer discovery thread.
 *
 * Mode 0 starts one {@link ProbeSender} per local interface address and hands
 * every new responder to a {@link ReplyHandler}. Any other mode listens on a
 * fixed set of UDP ports for "KANNOU" announcements and hands each new
 * announcer to a {@link NamedReplyHandler}; with a target address set, that
 * address is queried directly instead.
 *
 * Progress goes to the handler: 1 when started, 3 on error (with a
 * "message" string), 4 when completed.
 */
public final class DiscoveryScanner extends Thread {

    /** Scan mode: 0 for the interface scan, anything else for the KANNOU port scan. */
    public final byte old;
    /**
     * Also read by UdpChannel.run as its listening time limit in milliseconds; the int passed to
     * the constructor is narrowed to short.
     */
    public final short port;
    public final com.facebook.appevents.j_2 handler;
    public final String serviceName;
    public final InetAddress targetAddress;

    /**
     * Holds ProbeSender threads in mode 0 and UdpChannel threads otherwise; cancel casts each
     * element by mode, so the two kinds must not be mixed.
     */
    public final ArrayList<Thread> senderThreads = new ArrayList<Thread>();
    /**
     * Holds ReplyHandler threads in mode 0 and NamedReplyHandler threads otherwise, cast the same
     * way in cancel.
     */
    public final ArrayList<Thread> replyThreads = new ArrayList<Thread>();
    /**
     * Queue shared with the worker threads: they add and notifyAll under its lock, and the scanner
     * drains and waits on it under the same lock.
     */
    public final ArrayList<DatagramPacket> receivedPackets = new ArrayList<DatagramPacket>();

    /**
     * One-element array used both as the stop flag and as the lock guarding it; each read and
     * write of stopped[0] here and in UdpChannel happens under this lock.
     */
    public final boolean[] stopped = new boolean[]{false};
    public final Vector resultList = new Vector();
    public final Thread timer;

    /** {@code targetAddress} non-null for a point-lookup in the KANNOU mode. */
    public DiscoveryScanner(int port, String serviceName,
                            InetAddress targetAddress,
                            com.facebook.appevents.j_2 handler, byte old) {
        this.old = old;
        this.port = (short) port;
        this.handler = handler;
        this.serviceName = serviceName;
        this.targetAddress = targetAddress;
        // Started only after a network scan's workers are set up, never for a target-address
        // lookup or after a setup error.
        timer = new androidx.media3.decoder.i_2(old == 1 ? (byte) 14 : (byte) 13, this, false);
    }

    /**
     * The flag must be set first: a UdpChannel whose socket is closed by interrupt treats the
     * resulting IOException as a normal stop only if it already sees stopped set.
     */
    public void cancel() {
        synchronized (stopped) { stopped[0] = true; }
        if (old != 0) {
            for (int i = 0; i < replyThreads.size(); ++i) {
                NamedReplyHandler rh = (NamedReplyHandler) replyThreads.get(i);
                // Reply threads that have already finished are skipped.
                if (rh.isAlive()) {
                    rh.interrupt();
                }
            }
            // UdpChannel.interrupt also closes its socket, so a channel blocked in receive wakes
            // at once.
            for (int i = 0; i < senderThreads.size(); ++i) {
                ((UdpChannel) senderThreads.get(i)).interrupt();
            }
        } else {
            for (int i = 0; i < replyThreads.size(); ++i) {
                ReplyHandler rh = (ReplyHandler) replyThreads.get(i);
                if (rh.isAlive()) {
                    rh.interrupt();
                }
            }
            for (int i = 0; i < senderThreads.size(); ++i) {
                ((ProbeSender) senderThreads.get(i)).interrupt();
            }
        }
        // Wakes the scanner if it is waiting on receivedPackets, so it leaves the collection loop.
        this.interrupt();
    }

    public boolean isStopped() {
        synchronized (stopped) { return stopped[0]; }
    }

    @Override
    public void run() {
        // targetAddress selects the point lookup only in non-zero modes; mode 0 always runs
        // scanNetwork, where a set targetAddress only suppresses the per-interface senders.
        if (old == 0) {
            scanNetwork();
        } else if (targetAddress != null) {
            scanTargetAddress();
        } else {
            scanNetworkOld();
        }
    }

    private void scanTargetAddress() {
        Message msg = new Message();
        msg.what = 1; // stateNotification
        handler.w(msg);

        // run is called directly, not start, so the lookup happens on this thread and completion
        // is reported only after it returns, even if it threw.
        try {
            (new NamedReplyHandler(this, targetAddress, targetAddress.getHostName())).run();
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        }
        synchronized (stopped) { stopped[0] = true; }
        Message msg2 = new Message();
        msg2.what = 4; // stateCompleted
        handler.w(msg2);
    }

    private void scanNetwork() {
        Message msg = new Message();
        msg.what = 1; // stateNotification
        handler.w(msg);

        String error = null;
        // The stop lock is held for the whole setup, so a concurrent cancel blocks until every
        // sender is started and recorded in senderThreads.
        synchronized (stopped) {
            try {
                Vector interfaces = App.listNetworkInterfaces();
                // An empty interface list ends the scan at once as completed; a null list instead
                // falls through to a single sender on the wildcard address.
                if ((interfaces != null) && interfaces.isEmpty()) {
                    synchronized (stopped) { stopped[0] = true; }
                    Message done = new Message();
                    done.what = 4; // stateCompleted
                    handler.w(done);
                    return;
                }

                // Without an interface list, send from the wildcard address.
                ProbeSender ps = new ProbeSender(this,
                        interfaces == null ? InetAddress.getByAddress(new byte[4]) : null, null);
                // With an interface list this first sender gets a null address; it is recorded
                // before any per-interface sender.
                ps.start();
                senderThreads.add(ps);

                // Per-address senders are added only when the list exists and no target address is
                // set; disabled interfaces are skipped.
                if ((interfaces != null) && (targetAddress == null)) {
                    for (int idx = 0; idx < interfaces.size(); ++idx) {
                        InterfaceInfo info = (InterfaceInfo) interfaces.get(idx);
                        if (!info.enabled) continue;
                        if (info.addresses != null) {
                            for (int i = 0; i < info.addresses.size(); ++i) {
                                // A sender that cannot be created is logged and skipped so the
                                // remaining addresses are still covered.
                                try {
                                    ProbeSender s = new ProbeSender(this, (InetAddress) info.addresses.get(i), info.name);
                                    s.start();
                                    senderThreads.add(s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    App.logToCrashlytics(null, e);
                                }
                            }
                        }
                        // The secondary address gets its own sender under the same interface name.
                        if (info.secondaryAddress != null) {
                            try {
                                ProbeSender s = new ProbeSender(this, info.secondaryAddress, info.name);
                                s.start();
                                senderThreads.add(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                                App.logToCrashlytics(null, e);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any other setup failure becomes the text reported with state 3, and the
                // collection loop below is skipped.
                e.printStackTrace();
                error = "Internal Error: " + e.getMessage();
                App.logToCrashlytics(null, e);
            }
        }

        boolean done = (error != null);
        if (!done) {
            timer.start();
            // Dedup responders by InetAddress — the same device can reply to
            // broadcasts arriving on multiple interfaces.
            HashSet dedup = new HashSet<InetAddress>();
            // Each pass drains a snapshot of the queue; an empty snapshot ends the scan, which
            // happens when no sender is alive with nothing queued or when a wait returns with
            // nothing queued.
            scan:
            while (true) {
                synchronized (stopped) { done = stopped[0]; }
                if (done) break;

                while (true) {
                    Object[] dPackets;
                    synchronized (receivedPackets) {
                        if (receivedPackets.isEmpty()) {
                            int aliveCount = 0;
                            for (int i = 0; i < senderThreads.size(); ++i) {
                                if (senderThreads.get(i).isAlive()) ++aliveCount;
                            }
                            // All senders alive: block until a worker or cancel wakes this thread.
                            // Some alive, e.g. 2 of 3: yield and recheck without blocking. None
                            // alive: take whatever is queued.
                            if (aliveCount == senderThreads.size()) {
                                try { receivedPackets.wait(); } catch (InterruptedException e) { }
                            } else if (aliveCount > 0) {
                                Thread.yield();
                                continue;
                            }
                        }
                        dPackets = receivedPackets.toArray();
                        receivedPackets.clear();
                    }
                    if (dPackets.length == 0) {
                        break scan;
                    }

                    for (int i = 0; i < dPackets.length; ++i) {
                        synchronized (stopped) { done = stopped[0]; }
                        if (done) break;
                        DatagramPacket packet = (DatagramPacket) dPackets[i];
                        InetAddress responder = packet.getAddress();
                        // The address is recorded before its handler starts, so later packets from
                        // it, in this or any later snapshot, are ignored.
                        if (dedup.contains(responder)) continue;
                        dedup.add(responder);
                        ReplyHandler rh = new ReplyHandler(this, packet);
                        // Rechecked under the lock so no handler is started or recorded after
                        // cancel has walked replyThreads.
                        synchronized (stopped) {
                            if (stopped[0]) break;
                            replyThreads.add(rh);
                            rh.start();
                        }
                    }
                    // Back to the outer loop, which checks the stop flag before taking the next
                    // snapshot.
                    break;
                }
            }
        }

        // Set on every exit path so workers polling the flag, such as UdpChannel, end.
        synchronized (stopped) { stopped[0] = true; }

        if (error != null) {
            Message msg2 = new Message();
            msg2.what = 3; // stateError
            Bundle b = new Bundle();
            b.putString("message", error);
            msg2.setData(b);
            handler.w(msg2);
        } else {
            Message msg2 = new Message();
            msg2.what = 4; // stateCompleted
            handler.w(msg2);
        }
    }

    private void scanNetworkOld() {
        Message msg = new Message();
        msg.what = 1; // stateNotification
        handler.w(msg);

        String error = null;
        // Holding the stop lock during setup also makes each UdpChannel started below wait at its
        // first stop check until all channels are started.
        synchronized (stopped) {
            try {
                boolean netOK = false;
                Vector interfaces = App.listNetworkInterfaces();
                // A null list skips this check; a list where no interface has an address, an empty
                // list included, ends the scan as completed with arg1 6 and no channels started.
                if (interfaces != null) {
                    for (int idx = 0; idx < interfaces.size() && !netOK; ++idx) {
                        InterfaceInfo info = (InterfaceInfo) interfaces.get(idx);
                        netOK = (info.addresses != null) && !info.addresses.isEmpty();
                    }
                    if (!netOK) {
                        Message done = new Message();
                        done.what = 4; // stateCompleted
                        done.arg1 = 6; // ssNoNetwork
                        handler.w(done);
                        return;
                    }
                }
                // Each listed port gets its own listening channel.
                int ports[] = new int[]{
                        9303, 30202,
                        7410, 7411, 7412, 7413, 7414, 7415, 7416, 7417, 7418, 7419, 7420, 7421, 7422, 7423,
                        7424, 7425, 7426, 7427, 7428, 7429, 7430, 7431, 7432, 7433, 7434, 7435, 7436, 7437,
                        7438, 7439,
                        7440, 7472
                };
                for (int i = 0; i < ports.length; ++i) {
                    if (stopped[0]) break;
                    // A port that cannot be bound is logged and skipped; the remaining ports still
                    // get channels.
                    try {
                        UdpChannel dc = new UdpChannel(this, ports[i]);
                        dc.start();
                        senderThreads.add(dc);
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.logToCrashlytics(null, e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                error = "Internal Error: " + e.getMessage();
                App.logToCrashlytics(null, e);
            }
        }

        boolean done = (error != null);
        if (!done) {
            // Started only after all channels are set up without an outer error.
            timer.start();
            HashSet dedup = new HashSet<InetAddress>();
            scan:
            while (true) {
                synchronized (stopped) { done = stopped[0]; }
                if (done) break;

                while (true) {
                    Object[] dPackets;
                    synchronized (receivedPackets) {
                        if (receivedPackets.isEmpty()) {
                            int aliveCount = 0;
                            for (int i = 0; i < senderThreads.size(); ++i) {
                                if (senderThreads.get(i).isAlive()) ++aliveCount;
                            }
                            if (aliveCount == senderThreads.size()) {
                                try { receivedPackets.wait(); } catch (InterruptedException e) { }
                            } else if (aliveCount > 0) {
                                Thread.yield();
                                continue;
                            }
                        }
                        dPackets = receivedPackets.toArray();
                        receivedPackets.clear();
                    }
                    // No channel alive and nothing queued, or a wait that returned empty, ends the
                    // scan.
                    if (dPackets.length == 0) {
                        break scan;
                    }

                    for (int i = 0; i < dPackets.length; ++i) {
                        synchronized (stopped) { done = stopped[0]; }
                        if (done) break;
                        DatagramPacket packet = (DatagramPacket) dPackets[i];
                        InetAddress responder = packet.getAddress();
                        // Only responders whose packet passes the KANNOU check are recorded, so an
                        // address whose earlier packets failed it can still be accepted later.
                        if (dedup.contains(responder)) continue;

                        // getData returns the whole receive buffer, 4096 bytes for packets from
                        // UdpChannel, so reading offsets 0 to 34 stays inside the array even for a
                        // short packet.
                        byte bytes[] = packet.getData();
                        String s = new String(bytes, 0, 6);
                        if ("KANNOU".equals(s)) {
                            // the name follows at offset 19: up to 16 bytes, NUL-terminated
                            int sLen;
                            // Example: a three-byte name at offsets 19 to 21 followed by a zero at
                            // 22 gives sLen 3; with no zero in offsets 19 to 34 the name is all 16
                            // bytes.
                            for (sLen = 0; (sLen < 16) && (bytes[sLen + 19] != 0); ++sLen) { }
                            s = new String(bytes, 19, sLen);
                            dedup.add(responder);
                            NamedReplyHandler rh = new NamedReplyHandler(this, packet.getAddress(), s);
                            // Same recheck as in scanNetwork, so no handler is started after
                            // cancel has walked replyThreads.
                            synchronized (stopped) {
                                if (stopped[0]) break;
                                replyThreads.add(rh);
                                rh.start();
                            }
                        }
                    }
                    break;
                }
            }
        }

        // Set on every exit path so the channels and reply threads polling the flag end.
        synchronized (stopped) { stopped[0] = true; }

        if (error != null) {
            Message msg2 = new Message();
            msg2.what = 3; // stateError
            Bundle b = new Bundle();
            b.putString("message", error);
            msg2.setData(b);
            handler.w(msg2);
        } else {
            Message msg2 = new Message();
            msg2.what = 4; // stateCompleted
            handler.w(msg2);
        }
    }

}

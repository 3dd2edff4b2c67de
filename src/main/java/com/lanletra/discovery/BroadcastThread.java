/*
 * Listens on one UDP socket bound to a given local address, with broadcast enabled, and queues
 * every datagram it receives into the owner's receivedPackets, notifying waiters each time. send()
 * transmits packets from the same socket. run() keeps receiving until the owner is stopped or
 * owner.version milliseconds have passed. It then closes the socket and notifies receivedPackets
 * once more, so the owner sees that this listener has ended.
 */
package com.lanletra.discovery;

import com.lanletra.App;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public final class BroadcastThread extends Thread {
    public final DiscoveryThread owner;
    public final InetAddress localAddress;
    public final DatagramSocket socket;

    public BroadcastThread(DiscoveryThread owner, InetAddress localAddress) throws SocketException {
        super();
        this.owner = owner;
        this.localAddress = localAddress;
        // Port 0 lets the system pick a free port, so replies to packets sent from this socket
        // come back here and are queued by run.
        this.socket = new DatagramSocket(new InetSocketAddress(localAddress, 0));
        try {
            this.socket.setBroadcast(true);
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        }
    }

    /**
     * Synchronized, so sends on this socket are serialized and the 100 ms pause spaces them apart.
     * A stopped owner or a closed socket makes this a no-op, and failures are logged rather than
     * thrown.
     */
    public final synchronized void send(DatagramPacket datagramPacket) {
        try {
            synchronized (owner.stopped) {
                if (owner.stopped[0]) return;
            }
            if (socket.isClosed()) return;
            this.socket.send(datagramPacket);
            try {
                Thread.sleep(100);          // pause between consecutive sends
            } catch (InterruptedException ignored) {}
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics("src: " + socket.getLocalAddress() + " dst: " + datagramPacket.getAddress() + " | " + localAddress, e);
        }
    }

    @Override
    public final void interrupt() {
        super.interrupt();
        // Closing the socket ends a receive blocked in run, which a plain thread interrupt does
        // not do.
        socket.close();
    }

    @Override
    public final void run() {
        try {
            long start = System.currentTimeMillis();

            while (true) {
                synchronized (owner.stopped) {
                    if (owner.stopped[0]) break;
                }

                long passed = System.currentTimeMillis() - start;
                if (passed >= owner.version) break;

                // This is the remaining window, and it is always positive because passed <
                // owner.version here: with a 3000 ms window and 1200 ms passed, the receive waits
                // at most 1800 ms.
                socket.setSoTimeout((int) (owner.version - passed));

                byte[] buffer = new byte[4096];
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(datagramPacket);

                    synchronized (owner.receivedPackets) {
                        owner.receivedPackets.add(datagramPacket);
                        owner.receivedPackets.notifyAll();
                    }
                } catch (SocketTimeoutException ignored) {
                } catch (IOException e) {
                    synchronized (owner.stopped) {
                        if (!owner.stopped[0]) {
                            throw e;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        } finally {
            socket.close();
        }

        synchronized (owner.receivedPackets) {
            owner.receivedPackets.notifyAll();
        }
    }
}

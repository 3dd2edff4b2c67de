/*
 * Listens on one multicast-capable UDP socket bound to a given local address, optionally pinned to
 * a network interface. It queues every datagram it receives into the owner's receivedPackets and
 * notifies waiters. send() transmits packets from the same socket. run() receives until the owner
 * is stopped or owner.timeout milliseconds pass, then closes the socket and notifies once more so
 * the owner sees this listener ended.
 */
package com.lanletra.discovery;

import com.lanletra.App;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;

public final class MulticastThread extends Thread {
    public final DiscoveryState owner;
    public final MulticastSocket socket;
    public final InetAddress localAddress;
    public final NetworkInterface networkInterface;

    public MulticastThread(DiscoveryState owner, InetAddress localAddress, NetworkInterface networkInterface) throws IOException {
        super();
        this.owner = owner;
        this.localAddress = localAddress;
        this.networkInterface = networkInterface;
        // Port 0 picks a free port, so replies to packets sent from here come back to this socket.
        this.socket = new MulticastSocket(new InetSocketAddress(localAddress, 0));

        if (networkInterface != null) {
            socket.setNetworkInterface(networkInterface);
        }
        try {
            // 255 is the largest allowed TTL. Failures here and below are logged, and the socket
            // is kept.
            this.socket.setTimeToLive(255);
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        }

        try {
            // For MulticastSocket, true asks to disable loopback, so this host should not receive
            // its own multicast sends.
            this.socket.setLoopbackMode(true);
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        }
    }

    /**
     * Serialized per socket, with a 100 ms pause after each send. It returns quietly when the
     * owner is stopped or the socket is closed, and logs failures instead of throwing them.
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
            App.logToCrashlytics("src: " + socket.getLocalAddress() + " dst: " + datagramPacket.getAddress() + " | " + localAddress + " | " + networkInterface, e);
        }
    }

    @Override
    public final void interrupt() {
        super.interrupt();
        // Closing the socket ends a receive blocked in run, which an interrupt alone would not.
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
                if (passed >= owner.timeout) break;

                // This is the remaining window, positive because passed < owner.timeout: with 2000
                // ms and 500 ms passed, the receive waits at most 1500 ms. A timeout just loops
                // back to recheck.
                socket.setSoTimeout((int) (owner.timeout - passed));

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

/*
 * Listens on one UDP port for a time limit read from the owning scanner's port field, in
 * milliseconds, and adds each accepted datagram to the scanner's receivedPackets, notifying
 * waiters. The scanner's stopped flag, read under its own lock, ends the loop early. interrupt
 * closes the socket so a blocked receive fails at once. sendPacket sends through the same bound
 * socket.
 */
package com.lanletra.discovery;

import com.lanletra.App;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * One UDP socket bound to a single port with broadcast enabled. Queues every
 * received packet for the owning scanner until the scanner stops or its
 * timeout has passed.
 */
public final class UdpChannel extends Thread {
    public final DatagramSocket dgSocket;
    public final int port;
    public final DiscoveryScanner owner;

    public UdpChannel(DiscoveryScanner owner, int port) throws SocketException {
        this.owner = owner;
        this.port = port;
        // Created unbound so that reuse-address is set before binding, since the option only
        // applies when set before bind.
        dgSocket = new DatagramSocket(null);
        try {
            dgSocket.setReuseAddress(true);
            dgSocket.bind(new InetSocketAddress(port));
        } catch (SocketException | RuntimeException e) {
            // On a bind failure the socket is closed and the error rethrown, so the scanner logs
            // it and skips this port.
            dgSocket.close();
            throw e;
        }
        try {
            // A failure to enable broadcast is only logged; the channel still receives.
            dgSocket.setBroadcast(true);
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        }
    }

    /**
     * Synchronized, so sends through one channel are serialized, and the 100 ms sleep inside the
     * monitor spaces consecutive sends by at least that much. Nothing is sent after the scanner
     * stops or the socket closes.
     */
    public synchronized void sendPacket(DatagramPacket packet) {
        try {
            synchronized (owner.stopped) {
                if (owner.stopped[0]) return;
            }
            if (dgSocket.isClosed()) return;
            dgSocket.send(packet);
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics("src: " + dgSocket.getLocalAddress() + " dst: "
                    + packet.getAddress(), e);
        }
    }

    @Override
    public void interrupt() {
        // Closing the socket makes a blocked receive throw at once; run then ends quietly if the
        // scanner is already stopped.
        super.interrupt();
        dgSocket.close();
    }

    @Override
    public void run() {
        try {
            DatagramPacket packet;
            long timeNow = System.currentTimeMillis();
            long timePast = 0;
            while (true) {
                synchronized (owner.stopped) {
                    if (owner.stopped[0]) break;
                }
                timePast = System.currentTimeMillis() - timeNow;
                if (timePast >= owner.port) break;
                // The time left becomes the receive timeout: with a limit of 3000 and 1200 ms
                // gone, receive waits at most 1800 ms. The check above keeps it at least 1, since
                // 0 would mean no timeout.
                dgSocket.setSoTimeout((int) (owner.port - timePast));

                // A fresh buffer for each receive, because queued packets keep referring to their
                // own buffers.
                packet = new DatagramPacket(new byte[4096], 4096);
                try {
                    dgSocket.receive(packet);
                    if ((packet.getLength() == 53) && packet.getData()[0] == 0x57)
                        continue; // skip 53-byte packets starting with 'W'
                    synchronized (owner.receivedPackets) {
                        owner.receivedPackets.add(packet);
                        owner.receivedPackets.notifyAll();
                    }
                } catch (SocketTimeoutException nrope) {
                    // nothing arrived in time
                } catch (IOException ioe) {
                    // An IOException after a stop, such as from the socket closed by interrupt,
                    // ends the loop; otherwise it is rethrown and logged below.
                    synchronized (owner.stopped) {
                        if (owner.stopped[0]) break;
                    }
                    throw ioe;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        } finally {
            dgSocket.close();
        }
        // Wakes a scanner waiting on the queue so it rechecks the queue and the channels' state.
        synchronized (owner.receivedPackets) {
            owner.receivedPackets.notifyAll();
        }
    }

}

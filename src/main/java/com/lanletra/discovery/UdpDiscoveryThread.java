/*
 * Sends and receives UDP discovery traffic on one local address for a CloudDiscovery run. The
 * socket is bound there on an ephemeral port with broadcast enabled. sendPacket transmits probes,
 * and run() stores each received datagram in the shared packets list and notifies waiters, until
 * the stopped flag is set or the timeout elapses.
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

public final class UdpDiscoveryThread extends Thread {
  public final CloudDiscovery discovery;
  public final InetAddress address;
  public final DatagramSocket socket;

  public UdpDiscoveryThread(CloudDiscovery discovery, InetAddress address) throws SocketException {
    this.discovery = discovery;
    this.address = address;

    socket = new DatagramSocket(new InetSocketAddress(address, 0));

    try {
      socket.setBroadcast(true);
    } catch (Exception e) {
      e.printStackTrace();
      App.logError(null, e);
    }
  }

  /**
   * Synchronized so sends never overlap, with a 100 ms pause after each; errors are logged, not
   * thrown.
   */
  public synchronized void sendPacket(DatagramPacket packet) {
    try {
      synchronized (discovery.stopped) {
        if (discovery.stopped[0]) {
          return;
        }
      }

      if (!socket.isClosed()) {
        socket.send(packet);

        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {}
      }
    } catch (Exception e) {
      e.printStackTrace();
      App.logError("src: " + socket.getLocalAddress() + " dst: " + packet.getAddress() + " | " + address, e);
    }
  }

  @Override
  public void interrupt() {
    super.interrupt();
    // Closing wakes a blocked receive with an exception, which run() drops once discovery is
    // stopped.
    socket.close();
  }

  @Override
  public void run() {
    try {
      for (long startedAt = System.currentTimeMillis(); ; ) {
        synchronized (discovery.stopped) {
          if (discovery.stopped[0]) {
            break;
          }
        }

        long delta = System.currentTimeMillis() - startedAt;
        if (delta >= discovery.timeout) {
          break;
        }

        // Uses the time left, e.g. 1800 ms for a 3000 ms budget after 1200 ms; it never reaches 0,
        // meaning no timeout, because the check above exits first.
        socket.setSoTimeout((int)(discovery.timeout - delta));
        // A fresh buffer each pass, since the packet itself is kept.
        DatagramPacket p = new DatagramPacket(new byte[4096], 4096);

        try {
          socket.receive(p); // add to list only non-timeouted packets
          synchronized (discovery.packets) {
            discovery.packets.add(p);
            discovery.packets.notifyAll();
          }
        } catch (SocketTimeoutException e) {
        } catch (IOException e) {
          synchronized (discovery.stopped) {
            if (!discovery.stopped[0]) {
              throw e;
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      App.logError(null, e);
    } finally {
      socket.close();
    }

    synchronized (discovery.packets) {
      // Wakes waiters one last time so they can see that this receiver has ended.
      discovery.packets.notifyAll();
    }
  }
}

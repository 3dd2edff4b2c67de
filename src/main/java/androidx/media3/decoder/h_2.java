package androidx.media3.decoder;

import com.lanletra.App;
import com.lanletra.discovery.AddressProbeThread;
import com.lanletra.discovery.BroadcastListener;
import com.lanletra.discovery.PrinterDiscovery;
import com.lanletra.discovery.SnmpDiscovery;
import com.lanletra.discovery.UdpPortThread;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Vector;

/**
 * Worker thread whose job the kind picks; c is the object it works for. Kinds 11 to 13 are the
 * senders of the network searches: 11 the SNMP broadcast GET (SnmpDiscovery), 12 the
 * WS-Discovery probe (PrinterDiscovery mode 0), 13 the NetUSB "WHERE ARE YOU" broadcast
 * (PrinterDiscovery mode 1). Each sends three rounds, 1 s apart, and stops with its search.
 */
public final class h_2 extends Thread {
	public final byte kind;
	public final Object c;

	public h_2(byte kind, Object c, boolean unused) {
		this.kind = kind;
		this.c = c;
	}

	private static boolean stopped(boolean[] flag) {
		synchronized (flag) {
			return flag[0];
		}
	}

	@Override
	public void run() {
		switch (kind) {
			case 11: {
				SnmpDiscovery d = (SnmpDiscovery) c;
				try {
					Vector targets = d.address != null ? new Vector(java.util.Collections.singletonList(d.address)) : App.getBroadcastAddresses();
					for (int n = 0; n < 3; n++) {
						for (int i = 0; i < d.threads.size(); i++) {
							BroadcastListener l = (BroadcastListener) d.threads.get(i);
							for (int k = 0; k < targets.size(); k++) {
								if (stopped(d.stopped)) return;
								l.send(SnmpDiscovery.buildRequest("1.3.6.1.2.1.1.1.0", d.nextRequestId(), (InetAddress) targets.get(k)));
							}
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				return;
			}
			case 12: {
				PrinterDiscovery d = (PrinterDiscovery) c;
				try {
					for (int n = 0; n < 3; n++) {
						for (int i = 0; i < d.socketThreads.size(); i++) {
							if (stopped(d.stopped)) return;
							AddressProbeThread t = (AddressProbeThread) d.socketThreads.get(i);
							byte[] probe = PrinterDiscovery.wsdProbe(n).getBytes("UTF-8");
							// A socket of an interface probes the group; the socket without an
							// address probes the host asked for, or the broadcast addresses.
							Vector targets = new Vector();
							if (d.address != null)
								targets.add(d.address);
							else if (t.address != null)
								targets.add(PrinterDiscovery.wsdGroup(t.address.getAddress().length != 4));
							else
								targets = App.getBroadcastAddresses();
							for (int k = 0; targets != null && k < targets.size(); k++)
								t.sendPacket(new DatagramPacket(probe, probe.length, (InetAddress) targets.get(k), 3702));
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				return;
			}
			case 13: {
				PrinterDiscovery d = (PrinterDiscovery) c;
				try {
					Vector bcast = App.getBroadcastAddresses();
					for (int j = 0; j < 3; j++) {
						for (int i = 0; i < d.socketThreads.size(); i++) {
							UdpPortThread t = (UdpPortThread) d.socketThreads.get(i);
							for (int k = 0; k < bcast.size(); k++) {
								if (stopped(d.stopped)) return;
								byte[] data = new byte[53];
								byte[] scan = "WHERE ARE YOU KC300".getBytes();
								System.arraycopy(scan, 0, data, 0, scan.length);
								data[50] = 1;
								t.sendPacket(new DatagramPacket(data, data.length, (InetAddress) bcast.get(k), t.port));
							}
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				return;
			}
		}
	}
}

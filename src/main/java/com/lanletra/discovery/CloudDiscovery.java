package com.lanletra.discovery;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.media.session.b_2;

import com.lanletra.App;
import com.lanletra.NetInterfaceInfo;
import com.lanletra.core.Printer;
import com.lanletra.mdns.AddressRecord;
import com.lanletra.mdns.DnsMessageWriter;
import com.lanletra.mdns.DnsPacketIn;
import com.lanletra.mdns.DnsQuestion;
import com.lanletra.mdns.DnsRecord;
import com.lanletra.mdns.SrvRecord;
import com.lanletra.mdns.TargetRecord;
import com.lanletra.mdns.TxtRecord;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Network printer search on its own thread. Mode 0 is mDNS/DNS-SD: PTR questions for the printer
 * service types, then SRV, TXT and address questions (QueryThread) until each service is known.
 * Mode 1 is the Canon BJNP discovery broadcast on UDP 8611. Progress goes to the handler: what 1
 * at start, 2 for each new printer, 3 with a "message" string on error, and 4 when finished.
 */
public final class CloudDiscovery extends Thread {

	public static final String[] SRV_LST = {
		"_pdl-datastream._tcp.local.",
		"_canon-bjnp1._tcp.local.",
		"_printer._tcp.local.",
		"_ipp._tcp.local.",
		"_ipps._tcp.local."};

	/**
	 * The mDNS groups. The settings "lanletra.mdns.group4" and "lanletra.mdns.group6" (system
	 * properties) replace them, so that runs and tests ask this machine only.
	 */
	public static InetAddress group(boolean v6) throws java.net.UnknownHostException {
		return InetAddress.getByName(v6 ? System.getProperty("lanletra.mdns.group6", "FF02::FB")
				: System.getProperty("lanletra.mdns.group4", "224.0.0.251"));
	}

	public final int timeout;
	public final String targetId;
	public final InetAddress address;
	public final b_2 handler;
	public final byte mode;
	/** MulticastListener in mode 0, UdpDiscoveryThread in mode 1. */
	public final ArrayList listeners = new ArrayList();
	public final ArrayList packets = new ArrayList();
	/**
	 * The single element serves as both the stop flag and the lock shared by all threads.
	 */
	public final boolean[] stopped = new boolean[1];
	public final Vector printers = new Vector();

	public CloudDiscovery(int timeout, String targetId, InetAddress address, b_2 handler, byte mode) {
		this.timeout = timeout;
		this.targetId = targetId;
		this.address = address;
		this.handler = handler;
		this.mode = mode;
	}

	/** Where broadcast copies go: the one host asked for, or every broadcast address. */
	public final Vector targets() {
		if (address != null) {
			Vector v = new Vector();
			v.add(address);
			return v;
		}
		return App.getBroadcastAddresses();
	}

	/**
	 * Appends a snapshot of the found printers to the caller's vector.
	 */
	public final void copyPrinters(Vector printers) {
		synchronized (this.printers) {
			printers.addAll(this.printers);
		}
	}

	/**
	 * The flag is set before interrupting, so threads woken by the closed sockets see it and stop
	 * quietly.
	 */
	public final void cancel() {
		synchronized (stopped) {
			stopped[0] = true;
		}
		for (int i = 0; i < listeners.size(); i++)
			((Thread) listeners.get(i)).interrupt();
		this.interrupt();
	}

	public final boolean isDone() {
		synchronized (stopped) {
			return stopped[0];
		}
	}

	/** Sends the PTR questions: three rounds, 1 s apart. */
	private final Thread sender = new Thread() {
		@Override
		public void run() {
			for (int n = 0; n < 3; n++) {
				for (int i = 0; i < SRV_LST.length; i++) {
					synchronized (stopped) {
						if (stopped[0]) return;
					}
					try {
						// targetId must contain the service type for its query to be sent.
						if (targetId != null && targetId.indexOf(SRV_LST[i]) < 0) continue;
						DnsMessageWriter srvi = new DnsMessageWriter();
						// PTR query, class IN
						srvi.writeQuestion(new DnsQuestion(SRV_LST[i], 12, 1));
						// Starting at 1 when there are several listeners leaves listener 0 to the
						// broadcast loop below.
						for (int j = (listeners.size() > 1 ? 1 : 0); j < listeners.size(); j++) {
							synchronized (stopped) {
								if (stopped[0]) return;
							}
							MulticastListener s = (MulticastListener) listeners.get(j);
							InetAddress a = s.address;
							if (a != null) {
								DatagramPacket p = srvi.buildPacket();
								// An address that is not four bytes is IPv6.
								p.setAddress(group(a.getAddress().length != 4));
								p.setPort(5353);
								s.send(p);
							}
						}
					} catch (Exception ee) {
						ee.printStackTrace();
						App.reportThrowable(ee);
					}
				}
				// Broadcasts go out on listener 0 only.
				Vector brd_addr = targets();
				for (int i = 0; i < SRV_LST.length; i++) {
					synchronized (stopped) {
						if (stopped[0]) return;
					}
					try {
						if (targetId != null && targetId.indexOf(SRV_LST[i]) < 0) continue;
						MulticastListener s = (MulticastListener) listeners.get(0);
						DnsMessageWriter srvi = new DnsMessageWriter();
						srvi.writeQuestion(new DnsQuestion(SRV_LST[i], 12, 1));
						for (int x = 0; x < brd_addr.size(); x++) {
							synchronized (stopped) {
								if (stopped[0]) return;
							}
							DatagramPacket p = srvi.buildPacket();
							p.setAddress((InetAddress) brd_addr.get(x));
							p.setPort(5353);
							s.send(p);
						}
					} catch (Exception ee) {
						ee.printStackTrace();
						App.reportThrowable(ee);
					}
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
		}
	};

	@Override
	public final void run() {
		{
			Message m = new Message();
			m.what = 1;
			handler.postToUi(m);
		}
		String errorString = null;
		// The stop lock is held while the sockets are built, so cancel() waits until the list is
		// complete and then closes every socket.
		synchronized (stopped) {
			try {
				Vector all = App.getNetInterfaceInfos();
				// A null list means interfaces could not be listed and one socket is used. An
				// empty list means none are active, so the scan ends (what=4) at once.
				if (all != null && all.isEmpty()) {
					stopped[0] = true;
					Message m = new Message();
					m.what = 4;
					handler.postToUi(m);
					return;
				}
				InetAddress any = all == null ? InetAddress.getByAddress(new byte[4]) : null;
				Thread st = mode == 0 ? new MulticastListener(this, any, null) : new UdpDiscoveryThread(this, any);
				st.start();
				listeners.add(st);
				if (all != null && address == null) {
					for (int i = 0; i < all.size(); i++) {
						NetInterfaceInfo d = (NetInterfaceInfo) all.get(i);
						if (!d.multicast) continue;
						Vector a = new Vector();
						if (d.addresses != null) a.addAll(d.addresses);
						// The IPv6 link-local address serves mDNS only.
						if (mode == 0 && d.address != null) a.add(d.address);
						for (int j = 0; j < a.size(); j++) {
							try {
								st = mode == 0 ? new MulticastListener(this, (InetAddress) a.get(j), d.networkInterface)
										: new UdpDiscoveryThread(this, (InetAddress) a.get(j));
								st.start();
								listeners.add(st);
							} catch (Exception ee) {
								ee.printStackTrace();
								App.reportThrowable(ee, "ip: " + a.get(j) + " iface: " + d.networkInterface);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorString = "Internal Error: " + e.getMessage();
				App.reportThrowable(e);
			}
		}

		if (errorString == null) {
			if (mode == 0)
				receiveMdns();
			else
				receiveBjnp();
		}
		// Status codes sent: 1 at start, 2 for each new printer, 4 on normal end, and 3 on error
		// with the text under "message".
		synchronized (stopped) {
			stopped[0] = true;
		}
		if (errorString == null) {
			Message m = new Message();
			m.what = 4;
			handler.postToUi(m);
		} else {
			Message m = new Message();
			m.what = 3;
			Bundle data = new Bundle();
			data.putString("message", errorString);
			m.setData(data);
			handler.postToUi(m);
		}
	}

	/**
	 * Waits for the next batch of packets. Waits only while every listener is alive; if some have
	 * ended, it yields and rechecks. An empty batch means the search is over.
	 */
	private Object[] nextPackets() {
		while (true) {
			synchronized (packets) {
				if (packets.size() == 0) {
					int cnt_alive = 0;
					for (int i = 0; i < listeners.size(); i++)
						if (((Thread) listeners.get(i)).isAlive()) cnt_alive++;
					if (cnt_alive == listeners.size()) {
						try {
							packets.wait();
						} catch (InterruptedException e) {
						}
					} else if (cnt_alive > 0) {
						Thread.yield();
						continue;
					}
				}
				Object[] packet_list = packets.toArray();
				packets.clear();
				return packet_list;
			}
		}
	}

	private void addPrinter(Printer print) {
		synchronized (printers) {
			printers.add(print);
		}
		Message m = new Message();
		m.what = 2;
		handler.postToUi(m);
		// Finding the requested printer ends the whole scan.
		if (targetId != null && targetId.equals(print.id))
			cancel();
	}

	private void receiveMdns() {
		Hashtable<String, TargetRecord> ptrRecords = new Hashtable<String, TargetRecord>();
		Hashtable<String, SrvRecord> srvRecords = new Hashtable<String, SrvRecord>();
		Hashtable<String, TxtRecord> txtRecords = new Hashtable<String, TxtRecord>();
		Hashtable<String, Vector<InetAddress>> addr = new Hashtable<String, Vector<InetAddress>>();
		HashSet<String> requested = new HashSet<String>();

		sender.start();

		mainloop:
		while (true) {
			synchronized (stopped) {
				if (stopped[0]) break mainloop;
			}
			Object[] packet_list = nextPackets();
			if (packet_list.length == 0) break mainloop;
			for (int k = 0; k < packet_list.length; k++) {
				synchronized (stopped) {
					if (stopped[0]) break mainloop;
				}
				try {
					InetAddress ra = ((DatagramPacket) packet_list[k]).getAddress();
					DnsPacketIn in = new DnsPacketIn((DatagramPacket) packet_list[k]);
					if (!in.isResponse()) continue;
					List<DnsRecord> res = in.getAnswers();
					for (int j = 0; j < res.size(); j++) {
						DnsRecord ent = res.get(j);
						String name;
						// Keys carry the family of the reply source ("4:" or "6:"), so IPv4 and
						// IPv6 findings stay apart. Follow-up queries use the same family.
						String fam = ra.getAddress().length == 4 ? "4:" : "6:";
						switch (ent.type) {
							case 12: // PTR
								name = ((TargetRecord) ent).target;
								if (isWanted(name) && ptrRecords.get(fam + name) == null) ptrRecords.put(fam + name, (TargetRecord) ent);
								break;
							case 33: // SRV
								name = ent.name;
								if (isWanted(name) && srvRecords.get(fam + name) == null) srvRecords.put(fam + name, (SrvRecord) ent);
								break;
							case 16: // TXT
								name = ent.name;
								if (isWanted(name) && txtRecords.get(fam + name) == null) txtRecords.put(fam + name, (TxtRecord) ent);
								break;
							case 1: // A
							case 28: // AAAA
								String key = fam + ent.name;
								InetAddress a = ((AddressRecord) ent).address;
								// An address record is kept only if it has the same family as the
								// reply source.
								if (ra.getAddress().length != a.getAddress().length) break;
								// A link-local IPv6 address gets the scope id of the interface it
								// arrived on.
								if (a.getAddress().length != 4 && a.isLinkLocalAddress())
									a = Inet6Address.getByAddress(null, a.getAddress(), ((Inet6Address) ra).getScopeId());
								Vector<InetAddress> v = addr.get(key);
								if (v == null) {
									v = new Vector<InetAddress>();
									addr.put(key, v);
								}
								if (!v.contains(a)) v.add(a);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					App.reportThrowable(e);
				}
			}

			// requests to get SRV, TXT and addresses not yet received
			Enumeration<String> en = ptrRecords.keys();
			while (en.hasMoreElements()) {
				synchronized (stopped) {
					if (stopped[0]) break;
				}
				try {
					String serviceKey = en.nextElement();
					SrvRecord s = srvRecords.get(serviceKey);
					if (s == null && requested.add("srv:" + serviceKey)) new QueryThread(this, serviceKey, (byte) 0).start();
					if (txtRecords.get(serviceKey) == null && requested.add("txt:" + serviceKey)) new QueryThread(this, serviceKey, (byte) 1).start();
					if (s == null) continue;
					String srv = serviceKey.substring(0, 2) + s.target;
					if (addr.get(srv) == null && requested.add("adl:" + srv))
						new QueryThread(this, srv, serviceKey.startsWith("4:") ? (byte) 2 : (byte) 3).start();
				} catch (Exception e) {
					e.printStackTrace();
					App.reportThrowable(e);
				}
			}

			// Create printers list and update findings
			en = srvRecords.keys();
			while (en.hasMoreElements()) {
				synchronized (stopped) {
					if (stopped[0]) break;
				}
				String key = en.nextElement();
				SrvRecord s = srvRecords.get(key);
				TxtRecord t = txtRecords.get(key);
				// A printer is built only once SRV, TXT and at least one address are all known.
				// Otherwise the key is retried after the next batch of packets.
				if (t == null) continue;
				Vector<InetAddress> list = addr.get(key.substring(0, 2) + s.target);
				if (list == null || list.size() == 0) continue;
				for (int i = 0; i < list.size(); i++) {
					try {
						Printer print = buildPrinter(s, t, list.get(i));
						if (print != null) addPrinter(print);
					} catch (Exception e) {
						e.printStackTrace();
						App.reportThrowable(e);
					}
				}
			}
		}
	}

	/** A service name of a printer type; with targetId set, only that one. */
	private boolean isWanted(String name) {
		for (int x = 0; x < SRV_LST.length; x++)
			if (name.endsWith(SRV_LST[x]))
				return targetId == null || name.equals(targetId);
		return false;
	}

	/**
	 * The printer one service gives at one address, or null when it is already listed or is no
	 * printing service.
	 */
	private Printer buildPrinter(SrvRecord s, TxtRecord t, InetAddress ip) throws Exception {
		String name = s.name;
		String server = s.target;
		int port = s.port;
		String url = ip.getHostAddress();
		if (ip.getAddress().length != 4) url = "[" + url + "]";
		// check if printer is already in list: one printer per instance name and address
		synchronized (printers) {
			for (int j = 0; j < printers.size(); j++) {
				Printer p = (Printer) printers.get(j);
				if (p.direct_address.indexOf("://" + url + ':') > 0 && name.equals(p.id))
					return null;
			}
		}
		int x = server.indexOf(".");
		if (x > 0) server = server.substring(0, x);
		String resp = "", type = "", product = "", inetname = null, cmd = null, pdl = null,
				mfg = null, mdl = null, urf = null, color = null;
		byte[] rd = t.data;
		if (rd != null) {
			// TXT data is a run of entries, each a length byte followed by that many bytes, e.g.
			// 05 "rp=/x" gives key "rp" and value "/x". Keys are matched case-insensitively.
			for (int y = 0; y < rd.length; ) {
				int l = rd[y++] & 0xFF;
				if (y >= rd.length) break;
				if (y + l > rd.length) l = rd.length - y;
				String kv = new String(rd, y, l, "UTF-8");
				x = kv.indexOf("=");
				String k = (x < 0 ? kv : kv.substring(0, x)).toLowerCase();
				String v = x < 0 ? "" : kv.substring(x + 1).trim();
				if ("rp".equals(k)) resp = v;
				else if ("ty".equals(k)) type = v;
				else if ("product".equals(k)) product = v;
				else if ("inetname".equals(k)) inetname = v;
				else if ("pdl".equals(k)) pdl = v;
				else if ("mfg".equals(k) || "usb_mfg".equals(k)) mfg = v;
				else if ("mdl".equals(k) || "usb_mdl".equals(k)) mdl = v;
				else if ("cmd".equals(k) || "usb_cmd".equals(k)) cmd = v;
				else if ("urf".equals(k) || "usb_urf".equals(k)) urf = v;
				else if ("color".equals(k)) color = v;
				y += l;
			}
		}
		String product_lc = product.toLowerCase();
		// Generic product strings are dropped, so the name from the instance or "ty" is used.
		if (product_lc.indexOf("gpl") >= 0 || product_lc.indexOf("cups") >= 0 || product_lc.indexOf("generic") >= 0
				|| product_lc.indexOf("gutenprint") >= 0 || product_lc.indexOf("foomatic") >= 0
				|| product_lc.indexOf("ghostscript") >= 0) product = "";
		// resource path must begin with '/'
		if (!resp.startsWith("/")) resp = "/" + resp;
		if ("/duerqxesz5090".equals(resp)) {
			if (name.indexOf("._ipp") > 0) resp = "/ipp";
			if (name.indexOf("._printer") > 0) resp = "/BINARY_P1";
		}
		// "._ipps" before "._ipp", which it contains. A port of 0 takes the protocol default.
		if (name.indexOf("._ipps") > 0) {
			if (port == 0) port = 631;
			url = "ipps://" + url + ':' + port + resp;
		} else if (name.indexOf("._ipp") > 0) {
			if (port == 0) port = 631;
			url = "ipp://" + url + ':' + port + resp;
		} else if (name.indexOf("._pdl") > 0) {
			if (port == 0) port = 9100;
			url = "pdl://" + url + ':' + port;
		} else if (name.indexOf("._printer") > 0) {
			if (port == 0) port = 515;
			url = "lpd://" + url + ':' + port + resp;
		} else if (name.indexOf("._canon-bjnp1") > 0) {
			url = "bjnp://" + url + ':' + port;
		} else return null;

		Printer print = new Printer();
		print.id = name;
		print.direct_address = url;
		int em = name.indexOf("._ipp");
		if (em < 0) em = name.indexOf("._pdl");
		if (em < 0) em = name.indexOf("._printer");
		if (em < 0) em = name.indexOf("._canon-bjnp1");
		String title = name.substring(0, em).trim();
		// An instance name "type@host" gives both the model and the host.
		em = title.indexOf("@");
		if (em > 0) {
			type = title.substring(0, em).trim();
			title = title.substring(em + 1).trim();
			print.host = title;
		} else if (inetname != null && !"".equals(inetname)) {
			print.host = inetname;
		} else {
			print.host = server;
		}
		if ("".equals(type)) type = product;
		if (!"".equals(type)) title = type;
		title = App.clearPrinterModelName(title);
		if ("".equals(product) || title.endsWith(product)) product = title;
		product = App.clearPrinterModelName(product);
		// extract the command list from a whole 1284 id
		if (cmd != null && cmd.startsWith("MFG:")) {
			int cmd_start = cmd.indexOf("CMD:");
			int cmd_end = cmd.indexOf(";", cmd_start + 1);
			if (cmd_end < 0) cmd_end = cmd.length();
			if (cmd_start > 0) cmd = cmd.substring(cmd_start + 4, cmd_end);
		}
		print.title = title;
		print.model = product == null ? "" : product;
		print.info_PDL = pdl;
		print.info_MFG = mfg;
		print.info_MDL = mdl;
		print.info_CMD = cmd;
		print.info_URF = urf;
		print.info_COLOR = color;
		return print;
	}

	/** BJNP header: magic, type, command, error, sequence, session, payload length. */
	public static byte[] bjnpPacket(int type, int command, int sequence, byte[] payload) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write('B'); out.write('J'); out.write('N'); out.write('P');
		out.write(type); out.write(command);
		out.write(0); out.write(0);
		out.write(sequence >> 8); out.write(sequence);
		out.write(0); out.write(0);
		int l = payload.length;
		out.write(l >> 24); out.write(l >> 16); out.write(l >> 8); out.write(l);
		out.write(payload, 0, l);
		return out.toByteArray();
	}

	/**
	 * BJNP: broadcasts the discover command (type 1, command 1) three times, 1 s apart; each host
	 * that answers (type 0x81, command 0x81: a reply carries the command plus 0x80, as CommonUtils
	 * reads it) is asked for its IEEE-1284 id (command 0x30, answered by 0xB0) and listed.
	 */
	private void receiveBjnp() {
		new Thread() {
			@Override
			public void run() {
				for (int n = 0; n < 3; n++) {
					Vector brd = targets();
					for (int i = 0; i < brd.size(); i++) {
						synchronized (stopped) {
							if (stopped[0]) return;
						}
						byte[] d = bjnpPacket(1, 1, n + 1, new byte[0]);
						((UdpDiscoveryThread) listeners.get(0)).sendPacket(new DatagramPacket(d, d.length, (InetAddress) brd.get(i), 8611));
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
		HashSet seen = new HashSet();
		while (true) {
			synchronized (stopped) {
				if (stopped[0]) return;
			}
			Object[] packet_list = nextPackets();
			if (packet_list.length == 0) return;
			for (int k = 0; k < packet_list.length; k++) {
				DatagramPacket p = (DatagramPacket) packet_list[k];
				byte[] d = p.getData();
				if (p.getLength() < 16 || d[0] != 'B' || d[1] != 'J' || d[2] != 'N' || d[3] != 'P'
						|| (d[4] & 0xFF) != 0x81 || (d[5] & 0xFF) != 0x81 || !seen.add(p.getAddress()))
					continue;
				try {
					Printer print = probeBjnp(p.getAddress(), p.getPort());
					if (print != null) addPrinter(print);
				} catch (Exception e) {
					e.printStackTrace();
					App.reportThrowable(e);
				}
			}
		}
	}

	private Printer probeBjnp(InetAddress host, int port) throws Exception {
		DatagramSocket s = new DatagramSocket();
		try {
			s.setSoTimeout(1000);
			byte[] q = bjnpPacket(1, 0x30, 1, new byte[0]);
			s.send(new DatagramPacket(q, q.length, host, port));
			DatagramPacket r = new DatagramPacket(new byte[2048], 2048);
			s.receive(r);
			byte[] d = r.getData();
			if (r.getLength() < 18 || d[0] != 'B' || (d[4] & 0xFF) != 0x81 || (d[5] & 0xFF) != 0xB0)
				return null;
			// The payload is a 2-byte length (counting itself) and the 1284 id.
			int l = Math.min(((d[16] & 0xFF) << 8 | (d[17] & 0xFF)) - 2, r.getLength() - 18);
			String id = new String(d, 18, Math.max(l, 0), "UTF-8");
			String mfg = null, mdl = null, cmd = null;
			String[] pairs = id.split(";");
			for (int i = 0; i < pairs.length; i++) {
				int x = pairs[i].indexOf(':');
				if (x < 0) continue;
				String k = pairs[i].substring(0, x).trim();
				String v = pairs[i].substring(x + 1).trim();
				if ("MFG".equals(k) || "MANUFACTURER".equals(k)) mfg = v;
				else if ("MDL".equals(k) || "MODEL".equals(k)) mdl = v;
				else if ("CMD".equals(k) || "COMMAND SET".equals(k)) cmd = v;
			}
			String model = App.findModelName(mfg, mdl);
			String ip = host.getHostAddress();
			Printer print = new Printer();
			print.id = "bjnp_" + ip.replace('.', '-').replace(':', '-') + "._canon-bjnp1._tcp.local.";
			print.host = ip;
			print.direct_address = "bjnp://" + (host.getAddress().length != 4 ? "[" + ip + "]" : ip) + ":" + port;
			print.title = model != null ? model : "Network Printer";
			print.model = model != null ? model : "";
			print.info_MFG = mfg;
			print.info_MDL = mdl;
			print.info_CMD = cmd;
			return print;
		} finally {
			s.close();
		}
	}
}

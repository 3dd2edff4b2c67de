/*
 * Finds printers on the local network with multicast DNS. One receiver thread per usable local
 * address collects reply packets into a shared queue, and a sender thread repeatedly multicasts
 * and broadcasts PTR queries for a fixed list of service types. run() parses the batched replies
 * into tables keyed by address family and record name, and starts one-shot query threads for SRV,
 * TXT or address records that are still missing. A service that has an SRV record, a TXT record
 * and at least one address becomes a Printer in a list that copyPrinters reads under that list's
 * lock. The finished flag, locked on its own array, is what sender, receiver and query threads
 * check before acting; status messages 1 to 4 report start, a new printer, an error and the end.
 */
package com.lanletra.discovery;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.lanletra.App;
import com.lanletra.core.Printer;
import com.lanletra.mdns.DnsEntity;
import com.lanletra.mdns.DnsPacketIn;
import com.lanletra.mdns.DnsPacketOut;
import com.lanletra.mdns.DnsQuestion;
import com.lanletra.mdns.DnsRecord;
import com.lanletra.mdns.DnsRecordAddress;
import com.lanletra.mdns.DnsRecordPointer;
import com.lanletra.mdns.DnsRecordService;
import com.lanletra.mdns.DnsRecordText;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class ScanThreadNetBonjour extends Thread {
	
	/**
	 * Instance names are matched against these by suffix; a non-null rq_pid also limits which of
	 * them are queried.
	 */
	private static final String[] SRV_LST = {
		"_pdl-datastream._tcp.local.",
		"_canon-bjnp1._tcp.local.",
		"_printer._tcp.local.",
		"_ipp._tcp.local.",
		"_ipps._tcp.local."};
	
	/**
	 * Milliseconds, counted from each receiver thread's own start; a receiver stops listening once
	 * this much time has passed.
	 */
	private int timeout;
	private App.MessageHandler status;
	/**
	 * Index 0 is the catch-all socket, which is used for broadcasts and carries multicast only
	 * when it is the only socket; later entries are bound to one local address each. The list is
	 * filled in run() before sender starts.
	 */
	private ArrayList<InterfaceSocketThread> sockets = new ArrayList<InterfaceSocketThread>();
	/**
	 * Receivers append and notify; run() drains it in batches. The list's monitor is also the
	 * wait/notify object for the main loop.
	 */
	private ArrayList<DatagramPacket> packets = new ArrayList<DatagramPacket>();
	/**
	 * Single-element array that serves as both the stop flag and its lock; every thread here polls
	 * it between sends or receives.
	 */
	private final boolean[] finished = new boolean[1];
	private final Vector<Printer> printers = new Vector<Printer>();
	/**
	 * When non-null, it is a full instance name: only matching service types are queried, only
	 * records with exactly this name are kept, and finding this printer ends the scan.
	 */
	private String rq_pid;
	/**
	 * Makes three rounds. Each round sends a PTR query per service type over each address socket,
	 * then the same queries to every broadcast address through socket 0, then pauses one second.
	 * Each send also sleeps 100 ms inside sendPacket, so a round lasts longer as sockets and types
	 * grow.
	 */
	private Thread sender = new Thread() {
		@Override
		public void run() {
			for (int n=0; n<3; n++ ) {
				for (int i=0; i<SRV_LST.length; i++) {
					synchronized (finished) {
						if (finished[0]) return;						
					}
					try {
						// Example: rq_pid "Office._ipp._tcp.local." contains "_ipp._tcp.local."
						// and "_ipp" is skipped for nothing else, so only that type is queried.
						if (rq_pid != null && rq_pid.indexOf(SRV_LST[i]) < 0) continue;
						DnsPacketOut srvi = new DnsPacketOut(0,false);
						// PTR query, class IN
						srvi.addQuestion(new DnsQuestion(SRV_LST[i], 12, 1));
						// Starting at 1 skips the catch-all socket whenever per-address sockets
						// exist; it is used only for the broadcast pass below.
						for (int j=(sockets.size()>1?1:0); j<sockets.size(); j++) {
							synchronized (finished) {
								if (finished[0]) return;								
							}
							InterfaceSocketThread s = sockets.get(j);
							InetAddress a = s.localAddress;
							// A null local address belongs to an unbound catch-all socket, which
							// gets no multicast here.
							if (a != null) {
								// A 16-byte address means the socket is IPv6 and goes to the IPv6
								// link-local mDNS group; a 4-byte address goes to the IPv4 group.
								if (a.getAddress().length != 4) {
									DatagramPacket p = srvi.createPacket();
									p.setAddress(InetAddress.getByName("FF02::FB"));
									p.setPort(5353);
									s.sendPacket(p);
								} else {
									DatagramPacket p = srvi.createPacket();
									p.setAddress(InetAddress.getByName("224.0.0.251"));
									p.setPort(5353);
									s.sendPacket(p);
								}
							}
						}
					} catch (Exception ee) {
						ee.printStackTrace();
						App.reportThrowable(ee);
					}
				}
				// Broadcast pass, IPv4 only, sent through the catch-all socket for each address
				// App reports.
				Vector<InetAddress> brd_addr = App.getBroadcastAdrresses();
				for (int i=0; i<SRV_LST.length; i++) {
					synchronized (finished) {
						if (finished[0]) return;						
					}				
					try {
						if (rq_pid != null && rq_pid.indexOf(SRV_LST[i]) < 0) continue;
						InterfaceSocketThread s = sockets.get(0);
						DnsPacketOut srvi = new DnsPacketOut(0,false);
						srvi.addQuestion(new DnsQuestion(SRV_LST[i], 12, 1));
						for (int x=0; x<brd_addr.size(); x++) {
							synchronized (finished) {
								if (finished[0]) return;								
							}
							DatagramPacket p = srvi.createPacket();
							p.setAddress(brd_addr.get(x));
							p.setPort(5353);
							s.sendPacket(p);
						}
					} catch (Exception ee) {
						ee.printStackTrace();
						App.reportThrowable(ee);
					}
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {}
			}
		}
	};

	
	/**
	 * Only stores settings; sockets and threads are created when run() starts.
	 */
	public ScanThreadNetBonjour(Context ctx, int timeout, String rq_pid, App.MessageHandler status) {
		this.timeout = timeout;
		this.status = status;
		this.rq_pid = rq_pid;
	}
		
	/**
	 * Appends to the caller's vector under the printers lock, so the copy never sees a
	 * half-finished add.
	 */
	public void copyPrinters(Vector<Printer> printers) {
		synchronized (this.printers) {
			printers.addAll(this.printers);
		}
	}
			
	/**
	 * Sets the flag first so no thread starts a new send. It then closes every receiver socket,
	 * which makes a blocked receive fail, and interrupts this thread so a wait on packets returns
	 * with an empty batch. The call blocks while socket setup in run() still holds the flag lock,
	 * so the sockets list is complete when it is walked.
	 */
	public void destroy() {
		synchronized (finished ) {
			finished[0] = true;
		}
		for (int i=0; i<sockets.size(); i++) {
			sockets.get(i).interrupt();
		}
		this.interrupt();
	}
	
	public boolean isFinished() {
		synchronized (finished) { return finished[0]; }
	}	
		
	@Override
	public void run() {
		{
			// Message 1 tells the handler that scanning has begun.
			Message m = new Message();
			m.what = 1;
			status.sendMessage(m);			
		}
		String errorString = null;
		// Setup runs under the flag lock so that a concurrent destroy waits until every socket has
		// been added. The nested lock below is reentrant.
		synchronized (finished) {
			try {
				// prepare udp sockets to receive mdns replies
				{
					Vector<App.NetworkInterfaceData> networkInterfaces = App.getActiveNetworkInterfaces();
		    		// A null list means interfaces are unknown and only a catch-all socket is
		    		// used; an empty list means no network, so the scan ends at once with message
		    		// 4.
		    		if (networkInterfaces != null && networkInterfaces.size()==0) {
		    			// no active network interfaces
		    			synchronized (finished) {
		    				finished[0] = true;
		    			}
		    			Message m = new Message();
		    			m.what = 4;
		    			status.sendMessage(m);
		    			return;
		    		}
					// With an unknown interface list this socket binds to the IPv4 wildcard and
					// has a 4-byte local address. Otherwise its local address is null, which keeps
					// it out of multicast sends.
					InterfaceSocketThread st = new InterfaceSocketThread(
							networkInterfaces==null?InetAddress.getByAddress(new byte[4]):null,null);
					st.start();
					sockets.add(st);
					if(networkInterfaces != null) {
						for (int i=0; i<networkInterfaces.size(); i++) {
							App.NetworkInterfaceData d = networkInterfaces.get(i);
							// Only multicast-capable interfaces get sockets: one per IPv4 address
							// and one for the link-local IPv6 address. A socket that fails to open
							// is reported and left out.
							if (!d.is_multicast) continue;
							if (d.ipv4_addresses != null) {
								for (int j=0; j<d.ipv4_addresses.size(); j++) {
									try {
										st = new InterfaceSocketThread(d.ipv4_addresses.get(j),d.iface);
										st.start();
										sockets.add(st);
									} catch (Exception ee) {
										ee.printStackTrace();
										App.reportThrowable(ee, "ip: "+d.ipv4_addresses.get(j)+" iface: "+d.iface);
									}
								}
							}
							if (d.ipv6_linklocal_address != null) {
								try {
									st = new InterfaceSocketThread(d.ipv6_linklocal_address,d.iface);
									st.start();
									sockets.add(st);
								} catch (Exception ee) {
									ee.printStackTrace();
									App.reportThrowable(ee, "ip: "+d.ipv6_linklocal_address+" iface: "+d.iface);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorString = "Internal Error: "+e.getMessage();
				App.reportThrowable(e);
			}
		}
		
		if (errorString == null) {
			// Keys are "4:" or "6:", taken from the reply's source address, plus a record name.
			// srv0 is keyed by the PTR alias, srv1 and srv2 by the service name, and addr by host
			// name, so the same service seen over both families is tracked twice. The requested
			// set holds "srv:", "txt:" and "adl:" keys so each follow-up query is sent only once
			// per scan.
			Hashtable<String,DnsRecordPointer> srv0 = new Hashtable<String, DnsRecordPointer>();
			Hashtable<String,DnsRecordService> srv1 = new Hashtable<String, DnsRecordService>();
			Hashtable<String,DnsRecordText> srv2 = new Hashtable<String, DnsRecordText>();
			Hashtable<String,Vector<InetAddress>> addr = new Hashtable<String, Vector<InetAddress>>();
			HashSet<String> requested = new HashSet<String>();
			
			// start sender thread
			sender.start();
			
			// receiving messages
			mainloop:
			while (true) {
				synchronized (finished) {
					if (finished[0]) break mainloop;
				}				
				// get list of packets
				Object[] packet_list;
				// When the queue is empty and every receiver is alive, this thread waits for a
				// notify. When only some are alive it yields and checks again. When none are alive
				// it takes an empty batch. After any wake-up the queue is taken as it is, even if
				// it is empty.
				while (true) {
					synchronized (packets) {
						if (packets.size()==0) {
							int cnt_alive = 0;
							for (int i=0; i<sockets.size(); i++) {
								if (sockets.get(i).isAlive()) cnt_alive++;
							}
							if (cnt_alive == sockets.size()) {
								try {
									packets.wait();
								} catch (InterruptedException e) {}
							} else if (cnt_alive > 0){
								Thread.yield();
								continue;
							}
						}
						packet_list = packets.toArray();
						packets.clear();
					}
					break;
				}
				// An empty batch means receivers are done or destroy interrupted the wait, so the
				// main loop ends.
				if (packet_list.length == 0) break mainloop;
				// analyze packets
				for (int k=0; k<packet_list.length; k++) {
					synchronized (finished) {
						if (finished[0]) break mainloop;
					}
					try {
						InetAddress ra = ((DatagramPacket)packet_list[k]).getAddress();
						DnsPacketIn in = new DnsPacketIn((DatagramPacket)packet_list[k]);
						// Only responses are used; query packets are skipped.
						if (!in.isResponse()) continue;
						List<DnsRecord> res = in.getAnswers();
						for (int j=0; j<res.size(); j++) {
							DnsEntity ent = res.get(j);
							int type = ent.getType();
							String name;
							String key;
							switch (type) {
								// The alias is the instance name, such as
								// "Office._ipp._tcp.local.". Only the first PTR per family and
								// name is kept.
								case 12: // PTR
									DnsRecordPointer ptr_rec = (DnsRecordPointer)ent;
									name = ptr_rec.getAlias();
									key = (ra.getAddress().length == 4?"4:":"6:")+name;
									for (int x=0; x<SRV_LST.length; x++)
										if (name.endsWith(SRV_LST[x])) {
											// This break leaves just the suffix loop, so a record
											// for another instance is dropped when rq_pid is set.
											if (rq_pid != null && !name.equals(rq_pid)) break;
											if (srv0.get(key) == null) srv0.put( key, ptr_rec);
											break;
										}									
									break;
								case 33: // SRV
									DnsRecordService srv_rec = (DnsRecordService)ent;
									name = srv_rec.getName();
									key = (ra.getAddress().length == 4?"4:":"6:")+name;
									for (int x=0; x<SRV_LST.length; x++)
										if (name.endsWith(SRV_LST[x])) {
											if (rq_pid != null && !name.equals(rq_pid)) break;
											if (srv1.get(key) == null) srv1.put(key, srv_rec);
											break;
										}
									break;
								case 16: // TXT
									DnsRecordText txt_rec = (DnsRecordText)ent;
									name = txt_rec.getName();
									key = (ra.getAddress().length == 4?"4:":"6:")+name;
									for (int x=0; x<SRV_LST.length; x++)
										if (name.endsWith(SRV_LST[x])) {
											if (rq_pid != null && !name.equals(rq_pid)) break;
											if (srv2.get(key) == null) srv2.put( key, txt_rec);
											break;
										}
									break;
								// Address records are grouped by host name, with duplicate
								// addresses skipped by equals.
								case 1: // A
								case 28: // AAAA
									name = ((DnsRecordAddress)ent).getName();
									key = (ra.getAddress().length == 4?"4:":"6:")+name;
									InetAddress a = ((DnsRecordAddress)ent).getAddress();
									// An address must match the family of the reply's source; for
									// example, an A record that arrives from an IPv6 source is
									// ignored.
									if (ra.getAddress().length != a.getAddress().length) break;									
									if (a.getAddress().length != 4 && a.isLinkLocalAddress()){
										// source address has IPv6 form, so fix link-local scope
										a = Inet6Address.getByAddress(
												null,
												a.getAddress(),
												((Inet6Address)ra).getScopeId());
									}									
									Vector<InetAddress> v = addr.get(key);
									if (v==null) {
										v = new Vector<InetAddress>();
										addr.put(key, v);
									}
									boolean add = true;
									for (int z=0; z<v.size(); z++) {
										if (a.equals(v.get(z))) {
											add = false;
											break;
										}
									}
									if (add) v.add(a);
							}
						}					
					} catch (Exception e) {
						e.printStackTrace();
						App.reportThrowable(e);
					}
				}
				
				// requests to get SRV and TXT
				Enumeration<String> en = srv0.keys();
				while (en.hasMoreElements()) {
					synchronized (finished) {
						if (finished[0]) break;
					}
					try {
						final String b = en.nextElement();
						
						// send request for SRV if not received
						DnsRecordService s = srv1.get(b);
						if (s == null && !requested.contains("srv:"+b)) {
							requested.add("srv:"+b);
							// The question name is the key without its two-character family
							// prefix. It goes only to sockets of the key's family, and IPv4 keys
							// are also broadcast through socket 0. Concurrent threads take turns
							// on each socket because sendPacket locks it.
							new Thread(){
					  			public void run() {
					  				try {
					  					DnsPacketOut srvi = new DnsPacketOut(0,false);
					  					srvi.addQuestion(new DnsQuestion(
													b.substring(2), 33, 1));
										for (int i=(sockets.size()>1?1:0); i<sockets.size(); i++) {
											synchronized (finished) {
												if (finished[0]) return;								
											}
											InterfaceSocketThread s = sockets.get(i);
											InetAddress a = s.localAddress;
											if (a != null && a.getAddress().length != 4) {
												if (b.startsWith("6:")) {
													DatagramPacket p = srvi.createPacket();
													p.setAddress(InetAddress.getByName("FF02::FB"));
													p.setPort(5353);
													s.sendPacket(p);
												}
											} else {
												if (b.startsWith("4:")) {
													DatagramPacket p = srvi.createPacket();
													p.setAddress(InetAddress.getByName("224.0.0.251"));
													p.setPort(5353);
													s.sendPacket(p);
												}
											}
										}
										if (b.startsWith("4:")) {
											Vector<InetAddress> brd_addr = App.getBroadcastAdrresses();
											InterfaceSocketThread s = sockets.get(0);
											for (int x=0; x<brd_addr.size(); x++) {
												synchronized (finished) {
													if (finished[0]) return;								
												}
												DatagramPacket p = srvi.createPacket();
												p.setAddress(brd_addr.get(x));
												p.setPort(5353);
												s.sendPacket(p);												
											}
										}
					  				} catch (Exception ee) {
					  					ee.printStackTrace();
					  					App.reportThrowable(ee);
					  				}
					  			}
							}.start();
						}
						
						// send request for TXT if not received
						DnsRecordText txt = srv2.get(b);
						if (txt == null && !requested.contains("txt:"+b)) {
							requested.add("txt:"+b);
							new Thread(){
					  			public void run() {
					  				try {
					  					DnsPacketOut srvi = new DnsPacketOut(0,false);
					  					srvi.addQuestion(new DnsQuestion(
													b.substring(2), 16, 1));
										for (int i=(sockets.size()>1?1:0); i<sockets.size(); i++) {
											synchronized (finished) {
												if (finished[0]) return;								
											}
											InterfaceSocketThread s = sockets.get(i);
											InetAddress a = s.localAddress;
											if (a != null && a.getAddress().length != 4) {
												if (b.startsWith("6:")) {
													DatagramPacket p = srvi.createPacket();
													p.setAddress(InetAddress.getByName("FF02::FB"));
													p.setPort(5353);
													s.sendPacket(p);
												}
											} else {
												if (b.startsWith("4:")) {
													DatagramPacket p = srvi.createPacket();
													p.setAddress(InetAddress.getByName("224.0.0.251"));
													p.setPort(5353);
													s.sendPacket(p);
												}
											}
										}
										if (b.startsWith("4:")) {
											Vector<InetAddress> brd_addr = App.getBroadcastAdrresses();
											InterfaceSocketThread s = sockets.get(0);
											for (int x=0; x<brd_addr.size(); x++) {
												synchronized (finished) {
													if (finished[0]) return;								
												}
												DatagramPacket p = srvi.createPacket();
												p.setAddress(brd_addr.get(x));
												p.setPort(5353);
												s.sendPacket(p);												
											}
										}
					  				} catch (Exception ee) {
					  					ee.printStackTrace();
					  					App.reportThrowable(ee);
					  				}
					  			}
							}.start();
						}

						// send request for address records if not received
						if (s == null) continue;
						if (b.startsWith("4:")) {
							// IPv4 hosts are asked with an A query (type 1) over IPv4 sockets and
							// broadcasts. Here an unbound socket also sends, to the IPv4 group.
							final String srv = "4:"+s.getServer();
							Vector<InetAddress> a = addr.get(srv);
							if (a == null && !requested.contains("adl:"+srv)) {
								requested.add("adl:"+srv);
								new Thread(){
						  			public void run() {
						  				try {
						  					DnsPacketOut srvi = new DnsPacketOut(0,false);
						  					srvi.addQuestion(new DnsQuestion(
														srv.substring(2), 1, 1));
											for (int i=(sockets.size()>1?1:0); i<sockets.size(); i++) {
												synchronized (finished) {
													if (finished[0]) return;								
												}
												InterfaceSocketThread s = sockets.get(i);
												InetAddress a = s.localAddress;
												if (a != null) {
													if (a.getAddress().length != 4) continue;
													DatagramPacket p = srvi.createPacket();
													p.setAddress(InetAddress.getByName("224.0.0.251"));
													p.setPort(5353);
													s.sendPacket(p);
												} else {
													DatagramPacket p = srvi.createPacket();
													p.setAddress(InetAddress.getByName("224.0.0.251"));
													p.setPort(5353);
													s.sendPacket(p);
												}
											}
											Vector<InetAddress> brd_addr = App.getBroadcastAdrresses();
											InterfaceSocketThread s = sockets.get(0);
											for (int x=0; x<brd_addr.size(); x++) {
												synchronized (finished) {
													if (finished[0]) return;								
												}
												DatagramPacket p = srvi.createPacket();
												p.setAddress(brd_addr.get(x));
												p.setPort(5353);
												s.sendPacket(p);												
											}
						  				} catch (Exception ee) {
						  					ee.printStackTrace();
						  					App.reportThrowable(ee);
						  				}
						  			}
								}.start();
							}
						} else {
							// IPv6 hosts are asked with an AAAA query (type 28) over IPv6 sockets
							// only; no broadcast is sent.
							final String srv = "6:"+s.getServer();
							Vector<InetAddress> a = addr.get(srv);
							if (a == null && !requested.contains("adl:"+srv)) {
								requested.add("adl:"+srv);
								new Thread(){
						  			public void run() {
						  				try {
						  					DnsPacketOut srvi = new DnsPacketOut(0,false);
						  					srvi.addQuestion(new DnsQuestion(
														srv.substring(2), 28, 1));
											for (int i=(sockets.size()>1?1:0); i<sockets.size(); i++) {
												synchronized (finished) {
													if (finished[0]) return;								
												}
												InterfaceSocketThread s = sockets.get(i);
												InetAddress a = s.localAddress;
												if (a != null) {
													if (a.getAddress().length != 4) {
														DatagramPacket p = srvi.createPacket();
														p.setAddress(InetAddress.getByName("FF02::FB"));
														p.setPort(5353);
														s.sendPacket(p);
													}
												}
											}
						  				} catch (Exception ee) {
						  					ee.printStackTrace();
						  					App.reportThrowable(ee);
						  				}
						  			}
								}.start();
							}							
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						App.reportThrowable(e);
					}			
				}
				
				// Create printers list and update findings
				en = srv1.keys();
				while (en.hasMoreElements()) {
					synchronized (finished) {
						if (finished[0]) break;
					}					
					String key = en.nextElement();
					DnsRecordService s = srv1.get(key);
					DnsRecordText t = srv2.get(key);
					if (t==null) continue;
					String rsvr = key.startsWith("4:")?"4:":"6:";
					rsvr+=s.getServer();
					Vector<InetAddress> list = addr.get(rsvr);
					if (list==null||list.size()==0) continue;
					for (int i=0; i<list.size(); i++) {
						try {
							String name = s.getName();
							String server = s.getServer();
							int port = s.getPort();
							InetAddress ip = list.get(i);
							String url = ip.getHostAddress();
							// IPv6 literals are bracketed so they can sit in a URL before ":port".
							if (ip.getAddress().length != 4) url="["+url+"]";
							// check if printer is already in list
							boolean in_list = false;
							for (int j=0; j<printers.size(); j++) {
								if (printers.get(j).direct_address.indexOf("://"+url+':') > 0 && 
										name.equals(printers.get(j).id)) {
									in_list = true;
									break;												
								}
							}
							if (in_list) continue;
							// Keeps only the first label of the host, for example
							// "printer1.local." becomes "printer1".
							int x = server.indexOf(".");
							if (x > 0) server = server.substring(0,x);
							// Get TXT record
							String  resp    = "",
									type    = "",
									note    = "",
									product = "",
									inetname= null,
									cmd     = null,
									pdl     = null,
									mfg     = null,
									mdl     = null,
									urf     = null,
									color   = null;
							// TXT data is a series of strings, each led by a length byte. A length
							// that runs past the end is cut to the remaining bytes, and a final
							// length byte with no data ends the loop. Keys are lowercased, an
							// entry without '=' has an empty value, and a repeated key keeps its
							// last value.
							byte[] rd = t.getText();
							if (rd != null) {
								for (int y=0; y < rd.length; ) {
									int l = rd[y++]&0xFF;
									if (y >= rd.length) break;
									if (y+l > rd.length) l = rd.length - y;
									String kv = new String(rd,y,l,"UTF-8");
									x = kv.indexOf("=");
									String k = x<0?kv:kv.substring(0,x);
									k = k.toLowerCase();
									String v = x<0?"":kv.substring(x+1);
									if ("rp".equals(k)) {
										resp = v.trim();
									} else if ("ty".equals(k)) {
										type = v.trim();
									} else if ("note".equals(k)) {
										note = v.trim();
									} else if ("product".equals(k)) {
										product = v.trim();
									} else if ("inetname".equals(k)) {
										inetname = v.trim();
									} else if ("pdl".equals(k)) {
										pdl = v.trim();
									} else if ("mfg".equals(k) || "usb_mfg".equals(k)) {
										mfg = v.trim();
									} else if ("mdl".equals(k) || "usb_mdl".equals(k)) {
										mdl = v.trim();
									} else if ("cmd".equals(k) || "usb_cmd".equals(k)) {
										cmd = v.trim();
									} else if ("urf".equals(k) || "usb_urf".equals(k)) {
										urf = v.trim();
									} else if ("color".equals(k)) {
										color = v.trim();
									}
									y+=l;
								}
							}
							
							// prepare for analyse
							String product_lc = product.toLowerCase();
							// Product strings that name a generic driver stack are dropped, so the
							// model is taken from other fields.
							if (product_lc.indexOf("gpl") >= 0 ||
									product_lc.indexOf("cups") >= 0 ||
									product_lc.indexOf("generic") >= 0 ||
									product_lc.indexOf("gutenprint") >= 0 ||
									product_lc.indexOf("foomatic") >= 0 ||
									product_lc.indexOf("ghostscript") >= 0) product = "";
							// resource path must begin with '/'
							if (!resp.startsWith("/")) resp = "/"+resp;
							// This rp value is replaced by a default path by instance type. If a
							// name has both types, the printer check runs second and wins.
							if ("/duerqxesz5090".equals(resp)){
						        if (name.indexOf("._ipp") > 0) {
						        	resp = "/ipp";
						        }
						        if (name.indexOf("._printer") > 0) {
						        	resp = "/BINARY_P1";
						        }
							}
							
							if (name.indexOf("._ipps") > 0) {
								if (port == 0) port = 631;
								url = "ipps://"+url+':'+port+resp;
							} else if (name.indexOf("._ipp") > 0) {
								// 631 - IPP port
								if (port == 0) port = 631;
								url = "ipp://"+url+':'+port+resp;
							} else if (name.indexOf("._pdl") > 0) {
								if (port == 0) port = 9100;
								url = "pdl://"+url+':'+port;
							} else if (name.indexOf("._printer") > 0) {
								// 515 - LPD protocol
								if (port == 0) port = 515;
								url = "lpd://"+url+':'+port+resp;
							} else if (name.indexOf("._canon-bjnp1") > 0) {
								url = "bjnp://"+url+':'+port;								
							} else continue;
							
							Printer print = new Printer();
							print.id = name;
							print.direct_address = url;

							// try to get model from mDNS name
							int em = name.indexOf("._ipp");
							if (em < 0) em = name.indexOf("._pdl");
							if (em < 0) em = name.indexOf("._printer");
							if (em < 0) em = name.indexOf("._canon-bjnp1");
							if (em < 0) continue;
							String title = name.substring(0, em).trim();
							
							// A label such as "HP LaserJet @ office-pc" splits into type "HP
							// LaserJet" and host "office-pc". Without '@', the host comes from
							// inetname, or else from the short server name.
							em = title.indexOf("@");
							if (em > 0) {
								type = title.substring(0, em).trim();
								title = title.substring(em+1).trim();								
								print.host = title;
							} else if (inetname != null && !"".equals(inetname)){
								print.host = inetname;
							} else {
								print.host = server;
							}
							
							// model
							if ("".equals(type)) type=product;
							if (!"".equals(type)) title = type;
							title  = App.clearPrinterModelName(title);
							if ("".equals(product) || title.endsWith(product)) product = title;
							product = App.clearPrinterModelName(product);
							
							// extract command list
							if (cmd != null && cmd.startsWith("MFG:")) {
								try {
									int cmd_start = cmd.indexOf("CMD:");
									int cmd_end = cmd.indexOf(";", cmd_start+1);
									if (cmd_end < 0) cmd_end = cmd.length();
									if (cmd_start > 0) cmd = cmd.substring(cmd_start+4, cmd_end);
								} catch (Exception ee) {
									ee.printStackTrace();
									App.reportThrowable(ee);
								}
							}
							
							print.title = title;
							if (product == null) product = "";
							print.model = product;
							print.info_PDL = pdl;
							print.info_MFG = mfg;
							print.info_MDL = mdl;
							print.info_CMD = cmd;
							print.info_URF = urf;
							print.info_COLOR = color;
							
							// Adds the printer under the list lock, then sends message 2. When
							// this is the requested printer, destroy stops all threads, and the
							// loops leave at their next flag check.
							synchronized (printers) {
								printers.add(print);
							}
							Message m = new Message();
							m.what = 2;
							status.sendMessage(m);
							if (rq_pid != null && rq_pid.equals(print.id)) {
								destroy();
							}
						} catch (Exception e) {
							e.printStackTrace();
							App.reportThrowable(e);
						}
					} 
				}
			}
		}
		// Marks the scan as finished for isFinished and any threads still running, then sends
		// message 4 on success or message 3 with the error under "message".
		synchronized (finished) {
			finished[0] = true;
		}
		if (errorString == null) {
			Message m = new Message();
			m.what = 4;
			status.sendMessage(m);						
		} else {
			Message m = new Message();
			m.what = 3;
			Bundle data = new Bundle();
			data.putString("message", errorString);
			m.setData(data);
			status.sendMessage(m);									
		}
	}
	
	/**
	 * Wraps one socket and its receive loop. The same socket is used to send queries, so replies
	 * come back to the port it is bound to.
	 */
	class InterfaceSocketThread extends Thread {
		MulticastSocket socket;
		InetAddress localAddress;
		NetworkInterface netInterface;
		
		InterfaceSocketThread(InetAddress localAddress, NetworkInterface netInterface) throws IOException {
			this.localAddress = localAddress;
			this.netInterface = netInterface;
			// Binds to an ephemeral port and joins no group, so it receives packets sent to that
			// port. If the interface cannot be set, the socket is closed and the error is passed
			// on, and the caller skips this address. TTL and loopback settings are best effort.
			socket = new MulticastSocket(new InetSocketAddress(localAddress,0));
			if (netInterface != null) {
				try {
					socket.setNetworkInterface(netInterface);
				} catch (IOException e) {
					socket.close();
					throw e;
				}
			}
			try {
				socket.setTimeToLive(255);
			} catch (Exception e) {
				e.printStackTrace();
				App.reportThrowable(e);
			}
			try {
				socket.setLoopbackMode(true);
			} catch (Exception e) {
				e.printStackTrace();
				App.reportThrowable(e);
			}
		}
		
		/**
		 * Locking on this object serializes all senders that share the socket. The 100 ms sleep
		 * after each send spaces out the queries from the sender and query threads. Nothing is
		 * sent after the flag is set or the socket is closed.
		 */
		public void sendPacket(DatagramPacket p) {
			synchronized (this) {
				try {
					synchronized (finished) {
						if (finished[0]) return;						
					}
					if (socket.isClosed()) return;
					socket.send(p);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {	}
				} catch (Exception e) {
					e.printStackTrace();
					App.reportThrowable(e, "src: "+socket.getLocalAddress()+" dst: "+
							p.getAddress()+" | "+localAddress+" | "+netInterface);
				}
			}
		}
		
		/**
		 * Closing the socket makes a blocked receive fail at once. run() ignores that failure when
		 * the flag is already set.
		 */
		@Override
		public void interrupt() {
			super.interrupt();
			socket.close();
		}
		
		/**
		 * Receives until the timeout has passed since the start; the socket timeout is set to the
		 * time left. For example, with 5000 ms and 1200 ms already gone, it waits up to 3800 ms.
		 * Each packet gets a new 4096-byte buffer because batches are kept beyond the call.
		 */
		@Override
		public void run() {
			try {
				long startTime = System.currentTimeMillis();
				while (true) {
					synchronized (finished) {
						if (finished[0]) break;
					}
					long ticks = System.currentTimeMillis() - startTime;
			    	if (ticks < timeout) {
			    		socket.setSoTimeout((int)(timeout - ticks));
			    		DatagramPacket packet = new DatagramPacket(new byte[4096],4096);
			    		try {
			    			socket.receive(packet);
			    			synchronized (packets) {
			    				packets.add(packet);
			    				packets.notifyAll();
			    			}
			    		} catch (SocketTimeoutException e) {
			    			
			    		} catch (IOException e) {
			    			synchronized (finished) {
			    				if (!finished[0]) throw e;
							}
			    		}
			    	} else break;
				}
			} catch (Exception ee) {
				ee.printStackTrace();
				App.reportThrowable(ee);
			} finally {
				socket.close();
			}
			// break main wait loop
			synchronized (packets) {
				packets.notifyAll();				
			}
		}
	}
}

/*
 * Discovers USB printers shared over the network: it broadcasts a 53-byte probe from UDP sockets
 * bound on a fixed list of ports, queues the replies, and for each new replying host starts a
 * worker that opens a TCP session on port 20005, reads the USB device records the host exports,
 * and asks each printer-class interface for its IEEE-1284 device id. The outer run sets up the
 * socket threads, starts the sender and hands queued packets to workers until the queue drains or
 * destroy is called. The one-element finished array is both the stop flag and the lock every
 * thread checks, while packets and printers are guarded by their own monitors. Progress reaches
 * the handler as codes 1 (start), 2 (printer added), 3 (error, with "message") and 4 (done).
 */
package com.lanletra.discovery;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.lanletra.App;
import com.lanletra.core.AES;
import com.lanletra.core.Printer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

public class ScanThreadNetUSB extends Thread
{
	/**
	 * Handles one UDP reply: a handshake on TCP port 20005, then parsing of the exported device
	 * records and one control exchange per usable interface. Any stream error is caught by the
	 * outer catch, and the finally block closes the socket.
	 */
	class ProbePacketThread extends Thread
	{
		DatagramPacket packet;
		
		ProbePacketThread(DatagramPacket packet)
		{
			this.packet = packet;
		}
		
	    @Override
		public void run()
	    {
	    	Socket socket = null;
	    	try
	    	{
	    		InetAddress addr = packet.getAddress();
	    		String ip = addr.getHostAddress();
	    		// A non-4-byte address is IPv6, so it is bracketed before it is joined with
	    		// ":20005" in direct_address.
	    		if (addr.getAddress().length != 4) // note that it may have a scope id attached...
	    			ip = "["+ip+"]";

				byte[] data = packet.getData();
				String prefix = new String(data, 0, 6);
				if (!"KANNOU".equals(prefix)) return;

				synchronized (finished)
				{
					if (finished[0]) return;
				}

				int i=0;
				// The host name is read from offset 19 and stops at the first NUL byte or after 16
				// bytes, whichever comes first.
				for (i=0; i<16; i++)
				{
					if (data[19+i] == 0) break;
				}
				String os = new String(data, 19, i);

				AES aes = new AES();
				aes.setKey(new byte[] {});
				socket = new Socket();
				// Both the connect and every later read are limited to 3 s, so a silent host
				// cannot hold a worker for long.
				socket.connect(new InetSocketAddress(addr, 20005), 3000);
				socket.setSoTimeout(3000);
				InputStream input = socket.getInputStream();
				OutputStream output = socket.getOutputStream();
				output.write(new byte[] {});
				output.write(new byte[16]);
				output.flush();

				// The first 16 reply bytes are discarded, and the next 16 become KEY1, which is
				// sent back encrypted. A short read at either step closes the socket and ends the
				// worker.
				for (i=0; i<16; i++)
				{
					if (input.read() == -1) break;
				}

				if (i != 16)
				{
					try { socket.close(); } catch (Exception ignore) { ignore.printStackTrace(); App.reportThrowable(ignore); }
					return;
				}

				byte[] KEY1 = new byte[16];

				for (i=0; i<16; i++)
				{
					int c = input.read();
					if (c == -1) break;
					KEY1[i] = (byte)c;
				}

				if (i != 16)
				{
					try { socket.close(); } catch (Exception ignore) { ignore.printStackTrace(); App.reportThrowable(ignore); }
					return;
				}
				
				output.write(aes.encrypt(KEY1));
				output.write(new byte[] {});
				output.write("ANDROID".getBytes());
				output.write(new byte[] {});
				output.flush();
				
				// Four acknowledgement bytes are skipped, and an early end of stream stops the
				// worker.
				for (i=0; i<4; i++)
				{
					if (input.read() == -1)
					{
						try { socket.close(); } catch (Exception ignore) { ignore.printStackTrace(); App.reportThrowable(ignore); }
						return;
					}
				}
				
				// read until the peer goes quiet; a closed connection drops the reply
				ByteArrayOutputStream bao = new ByteArrayOutputStream();
				boolean zip = false;
				while (true)
			{
				try
				{
					i = input.read();
					if (i == -1) break;
					bao.write(i);

					if (!zip)
					{
						zip = true;
						// After the first byte arrives, the timeout drops to 500 ms, so the dump
						// ends after half a second of silence instead of after 3 s.
						socket.setSoTimeout(500);
					}
				}
				catch (SocketTimeoutException ignore)
				{
					break;
				}
			}

				// A timeout leaves i holding the last byte or the earlier loop count, never -1, so
				// the dump is parsed. An empty dump fails the tag check below at once.
				if (i != -1)
				{
					socket.setSoTimeout(3000);
					byte[] dt = bao.toByteArray();
					DataInputStream input1 = new DataInputStream(new ByteArrayInputStream(dt));

					data: while (true)
					{
						// Each record starts with tag byte 2, and anything else, including end of
						// data, ends parsing.
						if (input1.read() != 2) break;

						int dev_id = input1.readUnsignedShort();
						// The 16-bit fields are stored low byte first, so they are byte-swapped.
						// For example, 0x0102 as read becomes 0x0201.
						dev_id = ((dev_id&0xff00)>>8)|((dev_id&0xff)<<8);

						input1.readUnsignedShort();
						input1.readUnsignedShort();
						input1.readUnsignedShort();
						input1.readUnsignedShort();

						int vid = input1.readUnsignedShort();
						vid = ((vid&0xff00)>>8)|((vid&0xff)<<8);

						int pid = input1.readUnsignedShort();
						pid = ((pid&0xff)<<8)|((pid&0xff00)>>8);

						input1.readUnsignedShort();
						input1.readUnsignedShort();
						input1.readUnsignedShort();

						int len = input1.readUnsignedShort();
						len = (len>>8)|((len&0xff)<<8);

						// readFully throws if the dump is shorter than len, and the outer catch
						// then ends the worker.
						byte[] data1 = new byte[len];
						input1.readFully(data1);
						
						List<int[]> full_lists = new ArrayList<int[]>();

						// walk the descriptors: 9-byte interface headers followed by 7-byte endpoint entries
						int j = 9;
						// The walk starts at offset 9, past the first 9-byte header. Each
						// interface header gives the interface number (+2), alternate setting
						// (+3), endpoint count (+4), class (+5) and protocol (+7), and its
						// endpoint entries follow it.
						while (j < len)
						{
							int index = data1[j+2];
							int alt = data1[j+3];
							int plen = data1[j+4];
							int type = data1[j+5];
							int sub = data1[j+7];

							j+=9;

							int c1=-1,c2=-1;

							for (int k=0; j<len && k<plen; k++,j+=7)
							{
								// Only interfaces of class 7, the USB printer class, with protocol
								// 1, 2 or 4 are looked at. Endpoints of other interfaces are
								// skipped without being read.
								if (type == 7 && (sub < 3 || sub == 4))
								{
									int b = data1[j+2];

									// bit 0x80 marks an IN endpoint
									if ((b&0x80) != 0 || c1!=-1)
									{
										if ((b&0x80) != 0 && c2==-1)
										{
											// c2 ends up as the number of the first IN endpoint,
											// c1 as the number of the first OUT endpoint, and
											// later endpoints of either kind are ignored.
											c2 = b&0xf;
										}
										continue;
									}

									c1 = b&0xf;
								}
							}

							// An interface without an OUT endpoint cannot be printed to, so it is
							// not listed.
							if (c1 != -1)
							{
								full_lists.add(new int[] { index, alt, sub, c1, c2 });
							}
						}

						// The trailer is a skipped int, three length-prefixed strings
						// (manufacturer, model, system id) and a second skipped int. Each length
						// is built from the top two bytes of its int.
						input1.readInt();
						int n1 = input1.readInt();
						byte[] mfg_bytes = new byte[((n1&0xff000000)>>24)|((n1&0xff0000)>>16)];
						input1.readFully(mfg_bytes);
						int n2 = input1.readInt();
						byte[] mdl_bytes = new byte[((n2&0xff000000)>>24)|((n2&0xff0000)>>16)];
						input1.readFully(mdl_bytes);
						int n3 = input1.readInt();
						int sysid_len = ((n3&0xff0000)>>16)|((n3&0xff000000)>>24);
						byte[] sysid_bytes = new byte[sysid_len];
						input1.readFully(sysid_bytes);
						input1.readInt();

						// The record is read to its end before it is skipped, so the next record
						// still starts on its tag byte.
						if (full_lists.size() == 0) continue data;

						String mfg = new String(mfg_bytes);
						String mdl = new String(mdl_bytes);
						String sysid = sysid_len > 0 ? new String(sysid_bytes) : null;
					
						Printer[] printers_for_9303 = new Printer[3]; // by interface protocol: 4 -> 2, 2 -> 1, others -> 0

	                    for (int testlist=0; testlist<full_lists.size(); testlist++)
						{
							int[] list = full_lists.get(testlist);
	
							// For example, vid 1208, pid 5 with protocol 2 gives
							// "1208_5._pdl-datastream._tpl.local."; with protocol 4 the
							// "._pdl-datastream" part is left out.
							String stype = vid+"_"+pid+(list[2]==4?"":"._pdl-datastream")+"._tpl.local.";
	
							// With a requested id, only interfaces whose service type ends that id
							// are probed.
							if (rq_pid != null &&
								!rq_pid.endsWith(stype))
							{
								continue;
							}

							byte command = (byte)dev_id;
							String status = null;
	
							try
							{
								int comm;

								// Opening exchange: the reply must be 9 and dev_id, then a 16-bit
								// length L sent low byte first. L+4 bytes are skipped, and 8,
								// dev_id, 1 must follow.
								output.write(new byte[] { 6, command, 6 });
								output.flush();

								if (input.read() != 9) throw new IOException();
								if (input.read() != dev_id) throw new IOException();

								comm = input.read();
								if (comm == -1) throw new IOException();

								int check = comm&0xff;

								comm = input.read();
								if (comm == -1) throw new IOException();

								check = (comm&0xff)<<8|check;

								for (int n=0; n<check+4; n++)
								{
									if (input.read() == -1) throw new IOException();
								}

								if (input.read() != 8) throw new IOException();
								if (input.read() != dev_id) throw new IOException();
								if (input.read() != 1) throw new IOException();

								// query the IEEE-1284 device id of the interface
								byte[] request = new byte[] { (byte)(dev_id&0xf|0x80), (byte)0xc0, (byte)0xa1, 0, 0, 0, (byte)list[0], (byte)list[1], (byte)0xf1, 3, (byte)0xf1, 3 };
								output.write(request);
								output.flush();

								// The reply echoes the request's first byte, then 0x90, 0, 0, a
								// 16-bit length sent low byte first, and two skipped bytes before
								// the id text.
								if (input.read() != (request[0]&0xff)) throw new IOException();
								if (input.read() != 0x90) throw new IOException();
								if (input.read() != 0) throw new IOException();
								if (input.read() != 0) throw new IOException();

								comm = input.read();
								if (comm == -1) throw new IOException();

								check = comm&0xff;

								comm = input.read();
								if (comm == -1) throw new IOException();

								check = (comm&0xff)<<8|check;

								if (input.read() == -1) throw new IOException();
								if (input.read() == -1) throw new IOException();

								byte[] text = new byte[check];

								for (int n=0; n<check; n++)
								{
									comm = input.read();
									if (comm == -1) throw new IOException();
									text[n] = (byte)comm;
								}

								// The first two bytes of the id text are its own length prefix, so
								// the string starts at offset 2.
								status = new String(text, 2, check-2);

								// Closing exchange: send 5 and the command, and expect 10, dev_id,
								// 7, dev_id. A failure here still leaves status set, because it
								// was assigned first.
								output.write(new byte[] { 5, command });
								output.flush();

								if (input.read() != 10) throw new IOException();
								if (input.read() != dev_id) throw new IOException();
								if (input.read() != 7) throw new IOException();
								if (input.read() != dev_id) throw new IOException();
							}
							catch (Exception e)
							{
								e.printStackTrace();
								App.reportThrowable(e);
							}

							String cmd = null, urf = null;

							if (status != null)
							{
								// For example, "MODEL:X;CMD:PCL;" sets mdl to X and cmd to PCL. A
								// value is cut at its first colon, and parts without a colon are
								// skipped.
								String[] pairs = status.split(";");

								for (int n=0; n<pairs.length; n++)
								{
									String[] p = pairs[n].split(":");
									if (p.length < 2) continue;
									
									if ("".equals(p[0]) || "".equals(p[0]) ||
									    "MANUFACTURER".equals(p[0])) mfg = p[1];
									else if ("".equals(p[0]) ||
									    "MODEL".equals(p[0])) mdl = p[1];
									else if ("CMD".equals(p[0]) ||
									    "COMMAND SET".equals(p[0])) cmd = p[1];
									else if ("".equals(p[0])) sysid = p[1];
									else if ("".equals(p[0])) urf = p[1];
								}
							}

							String m = App.getFullModelName(mfg, mdl);
							// Fixed model names override the reported one for one controller
							// string and for two vid/pid pairs.
							if (m != null && m.indexOf("lific Technology Inc. IEEE-1284 Controller") > 0) m = "GWP-80 Mini Printer"; // force
							if (vid == 0x483 && pid == 0xa053) m = "Able Ap1400"; // force
							if (m == null && vid == 0x3f0 && pid == 0x3b17) m = ""; // force
							
							Printer printer = printers_for_9303[(list[2] == 4 ? 2 : (list[2] == 2 ? 1 : 0))];
							if (printer != null && printer.model != null && printer.model.toLowerCase().contains(""))
							{
								printers_for_9303[(list[2] == 4 ? 2 : (list[2] == 2 ? 1 : 0))] = printer = null;
							}
							
							// Interfaces are grouped by protocol through the slot index described
							// above, so within one record the first interface seen in a slot wins.
							if (printer == null)
							{
								printer = printers_for_9303[(list[2] == 4 ? 2 : (list[2] == 2 ? 1 : 0))] = new Printer();
								
								// The id and host prefer the system id from the record and fall
								// back to the host name from the broadcast reply.
								printer.id = (sysid != null ? sysid : os)+"_"+stype;
								printer.host = sysid != null ? sysid : os;
								
								// The format is ip:20005/dev_id/interface_alt/out, with _in
								// appended when an IN endpoint exists, for example
								// "<ip>:20005/3/0_0/1_2".
								printer.direct_address = (list[2] == 4 ? "" : "")+ip+":20005/"+dev_id+"/"+list[0]+"_"+list[1]+"/"+list[3]+((list[4] != -1) ? ("_"+list[4]) : "");
								printer.title = m != null ? m : "Network Printer";
								printer.model = m != null ? m : "";
								printer.info_MFG = mfg;
								printer.info_MDL = mdl;
								printer.info_CMD = cmd;
								printer.info_URF = urf;
							}
						}

						// Slot 2 is published whenever it is set, and at most one of slots 1 and 0
						// after it, with slot 1 first. For example, if all three are set, slots 2
						// and 1 are added; if only slot 0 is set, it alone is added.
						for (int k=2; k>=0; k--)
						{
							Printer p = printers_for_9303[k];
							if (p != null)
							{
								synchronized (printers)
								{
									printers.add(p);
								}
								Message message = new Message(); // no data avail
								message.what = 2;
								status.sendMessage(message);
								if (rq_pid != null)
								{
									if (rq_pid.equals(p.id))
									{
										// Finding the requested printer stops the whole scan,
										// including this worker's sibling threads.
										ScanThreadNetUSB.this.destroy();
									}
								}
								if (k < 2) break;
							}
						}
					}
				}
			}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
				App.reportThrowable(e);
	    	}
	    	finally
			{
	    		if (socket != null)
	    		{
	    			try
	    			{
	    				socket.close();
	    			}
	    			catch (Exception e)
	    			{
						e.printStackTrace();
						App.reportThrowable(e);
	    			}
	    		}
			}
	    }
	}
	
	/**
	 * Owns one UDP socket bound to a single port. It sends probes on it and queues every reply
	 * that is not a probe until the scan timeout ends or the scan stops.
	 */
	class BroadcastSocketThread extends Thread
	{
		DatagramSocket socket;
		int port;
		
		BroadcastSocketThread(int port) throws IOException
		{
			this.port = port;
			socket = new DatagramSocket(null);
			// Reuse is set before the bind, which is why the socket is created unbound, so that
			// other sockets can share the port.
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(port));
			try
			{
				// If broadcasting cannot be enabled, the socket is still kept for receiving.
				socket.setBroadcast(true);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				App.reportThrowable(e);
			}
		}

		public void send(DatagramPacket packet)
		{
			// Sends from the sender thread are serialised per socket, and the 100 ms pause spaces
			// out the probes.
			synchronized (this)
			{
				try
				{
					synchronized (finished)
					{
						if (finished[0]) return;
					}
					if (socket.isClosed()) return;
					socket.send(packet);
					try { Thread.sleep(100); } catch (InterruptedException e) {}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					App.reportThrowable(e, "src: "+socket.getLocalAddress()+" dst: "+packet.getAddress());
				}
			}
		}

		@Override
		public void interrupt()
		{
			super.interrupt();
			// Closing the socket makes a blocked receive fail, so run can leave its loop.
			socket.close();
		}

		@Override
	    public void run()
	    {
			try
			{
				long t = System.currentTimeMillis();

				while (true)
				{
					synchronized (finished)
					{
						if (finished[0]) break;
					}

					long tdiff = System.currentTimeMillis() - t;
					if (tdiff >= timeout) break;
					// The receive timeout is the time left until the deadline. For example, with a
					// 5000 ms timeout and 1200 ms gone, it is 3800, and the check above keeps it
					// at 1 or more, never 0.
					socket.setSoTimeout((int)(timeout - tdiff));
					byte[] data = new byte[4096];
					DatagramPacket response = new DatagramPacket(data, data.length);

					try
					{
						socket.receive(response);
						// skip our own broadcast requests
						if (response.getLength() == 53 &&
								response.getData()[0] == 'W')
						{
							continue;
						}
						synchronized (packets)
						{
							packets.add(response);
							packets.notifyAll();
						}
					}
					catch (SocketTimeoutException e)
					{
					}
					catch (IOException e)
					{
						synchronized (finished)
						{
							// An IOException caused by destroy closing the socket is expected and
							// ends the loop quietly, while any other one is logged.
							if (!finished[0])
								throw e;
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				App.reportThrowable(e);
			}
			finally
			{
				socket.close();
			}

			// Waking the main loop when this thread ends lets it recount the live socket threads.
			synchronized (packets)
			{
				packets.notifyAll();
			}
	    }
	}
	
	/**
	 * Shared state between the threads: every started worker, every socket thread, and the queue
	 * of received replies that the main loop drains.
	 */
	private final ArrayList<ProbePacketThread> workers = new ArrayList<ProbePacketThread>();
	private final ArrayList<BroadcastSocketThread> sockets = new ArrayList<BroadcastSocketThread>();
	private final List<DatagramPacket> packets = new ArrayList<DatagramPacket>();
	
	/**
	 * A one-element array so it can serve as both the flag and the monitor.
	 */
	private final boolean finished[] = new boolean[1];
	private final Vector<Printer> printers = new Vector<Printer>();

	private int timeout;
	private String rq_pid;
	private App.MessageHandler status;

	public ScanThreadNetUSB(Context context, int timeout, String rq_pid, App.MessageHandler status)
	{
		this.timeout = timeout;
		this.status = status;
		this.rq_pid = rq_pid;
	}
	
	public void copyPrinters(Vector<Printer> vector)
	{
		synchronized (printers)
		{
			vector.addAll(printers);
		}
	}
	
	/**
	 * May be called from a worker thread. It sets the flag first, so every loop and send that
	 * checks it stops, and then unblocks the threads.
	 */
	public void destroy()
	{
		synchronized (finished)
		{
			finished[0] = true;
		}

		for (int i=0; i<workers.size(); i++)
		{
			Thread thread = workers.get(i);
			if (thread.isAlive())
				thread.interrupt();
	    }
		
		for (int i=0; i<sockets.size(); i++)
		{
			BroadcastSocketThread thread = sockets.get(i);
			thread.interrupt();
	    }
		interrupt();
	}
	
	public boolean isFinished()
	{
		synchronized (finished)
		{
			return finished[0];
		}
	}
	
	/**
	 * Sends three rounds of probes, each to every broadcast address on every socket's port, with
	 * one second between rounds. Destroy or an interrupt during the pause ends it early.
	 */
	private Thread sender = new Thread()
	{
		@Override
		public void run()
		{
			try
			{
				Vector<InetAddress> bcast = App.getBroadcastAdrresses();
				
				for (int j=0; j<3; j++)
				{
					synchronized (finished)
					{
						if (finished[0]) return;
					}
					for (int i=0; i<sockets.size(); i++)
					{
						synchronized (finished)
						{
							if (finished[0]) return;
						}
						BroadcastSocketThread thread = sockets.get(i);
						for (int k=0; k<bcast.size(); k++)
						{
							synchronized (finished)
							{
								if (finished[0]) return;
							}
							byte[] data = new byte[53];
							byte[] scan = "WHERE ARE YOU KC300".getBytes();
							System.arraycopy(scan, 0, data, 0, scan.length);
							// The probe is the text, zero-padded to 53 bytes with byte 50 set to
							// 1. The socket threads skip packets of this size that start with 'W'.
							data[50] = 1;
							thread.send(new DatagramPacket(data, data.length, bcast.get(k), thread.port));
						}
					}
					try
					{
						sleep(1000);
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				App.reportThrowable(e);
			}
		}
	};
	
	@Override
	public void run()
	{
        Message msg = new Message();
        msg.what = 1;
        status.sendMessage(msg);
    	String exception = null;
		// Setup runs under the finished lock, so destroy blocks until the sockets list is complete
		// before it iterates over it.
		synchronized (finished)
		{
    	try
    	{
        	Vector<App.NetworkInterfaceData> networks = App.getActiveNetworkInterfaces();
        	// A null list does not stop the scan; only an empty one does.
        	if (networks != null && networks.size() == 0)
        	{
        		synchronized (finished)
        		{
        			finished[0] = true;
        		}
				msg = new Message();
				msg.what = 4;
				status.sendMessage(msg);
        		return;
        	}

        	final int[] ports = new int[] { 9303, 30202, 7410, 7411, 7412, 7413, 7414, 7415, 7416, 7417, 7418, 7419, 7420, 7421, 7422, 7423, 7424, 7425, 7426, 7427, 7428, 7429, 7430, 7431, 7432, 7433, 7434, 7435, 7436, 7437, 7438, 7439, 7440, 7472 };

        	for (int i=0; i<ports.length; i++)
        	{
    			try
    			{
                	// A port that cannot be bound is logged and skipped, so the scan goes on with
                	// the remaining ones.
                	BroadcastSocketThread socket = new BroadcastSocketThread(ports[i]);
                	socket.start();
                	sockets.add(socket);
    			}
    			catch (Exception e)
    			{
    				e.printStackTrace();
    				App.reportThrowable(e);
    			}
        	}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		exception = "Internal Error: "+e.getMessage();
    		App.reportThrowable(e);
    	}
		}//synchronized

		if (exception == null)
		{
				sender.start();
				// Each source address is handed to a worker only once, however many replies it
				// sends.
				HashSet<InetAddress> remember = new HashSet<InetAddress>();

				dataqueue: while (true)
				{
			synchronized (finished)
			{
				if (finished[0]) break;
			}
			    Object[] data;
	
			    while (true)
			    {
			    synchronized (packets)
			    {
			    	// With an empty queue, the loop waits while every socket thread is alive and
			    	// spins with yield while only some are. Once none are alive, it takes an empty
			    	// snapshot, which ends the scan.
			    	if (packets.size() == 0)
			    	{
			    		int num = 0;
						for (int i=0; i<sockets.size(); i++)
						{
							BroadcastSocketThread thread = sockets.get(i);
							if (thread.isAlive()) num++; // a socket thread ends on timeout or on a socket error
						}
						if (num == sockets.size()) // all socket threads are alive, so wait for a packet
			    		{
							try {
								packets.wait();
							} catch (InterruptedException e) {
							}
			    		}
						// if all threads are gone, the "packets" array will remain empty..
						else if (num > 0) // some threads are still alive, we should loop...
						{
							Thread.yield();
							continue;
						}
			    	}
			        data = packets.toArray();
			        packets.clear();
			    }
			    break;
			    }
			    // An empty snapshot is the only normal way out of the queue loop, apart from the
			    // finished flag.
			    if (data.length == 0) break dataqueue;
			    
			    for (int i=0; i<data.length; i++)
			    {
					synchronized (finished)
					{
						if (finished[0]) break;
					}

					DatagramPacket p = (DatagramPacket)data[i];
			    	InetAddress addr = p.getAddress();
					if (remember.contains(addr)) continue;
					remember.add(addr);
			    	ProbePacketThread thread = new ProbePacketThread(p);
					// A worker is started under the lock, so no worker is added after destroy has
					// set the flag.
					synchronized (finished)
					{
						if (finished[0]) break dataqueue;
						workers.add(thread);
			    		thread.start();
					}
			    }
				}
		}

		synchronized (finished)
        {
			// Workers are not joined, so printers may still be added after code 4 is sent.
			finished[0] = true;
        }
    	
    	if (exception != null)
    	{
    		msg = new Message();
    		msg.what = 3;
    		Bundle bndl = new Bundle();
    		bndl.putString("message", exception);
    		msg.setData(bndl);
    		status.sendMessage(msg);
    	}
    	else
    	{
    		msg = new Message();
    		msg.what = 4;
    		status.sendMessage(msg);
    	}
	}
}

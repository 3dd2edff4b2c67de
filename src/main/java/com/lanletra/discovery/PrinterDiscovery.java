/*
 * Runs one printer discovery pass on its own thread and reports to the handler through postToUi: what 1
 * at start, what 3 with a "message" string on an internal error, and what 4 when finished. Mode 0
 * starts AddressProbeThreads and hands the first packet from each new host to a
 * ReplyHandlerThread. Any other mode either listens on a fixed list of UDP ports through
 * UdpPortThreads and starts a PrinterProbeThread for each host whose reply starts with "KANNOU",
 * or probes one given address directly. Workers share the stopped flag and the receivedPackets
 * queue with this thread, and cancel sets the flag and interrupts them all.
 */
package com.lanletra.discovery;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.media.session.b_2;

import androidx.media3.decoder.JobThread;

import com.lanletra.App;
import com.lanletra.NetInterfaceInfo;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public final class PrinterDiscovery extends Thread
{
	/**
	 * The listening time budget of each listener thread, in milliseconds. The constructor narrows
	 * the int, so values outside the short range wrap, and a negative result makes listening end
	 * at once.
	 */
	public final short timeout;
	public final b_2 handler;
	public final String targetId;
	public final InetAddress address;
	/**
	 * Per-host worker threads: ReplyHandlerThread in mode 0 and PrinterProbeThread otherwise, and
	 * cancel casts to match.
	 */
	public final ArrayList replyThreads = new ArrayList();
	/**
	 * Listener threads: AddressProbeThread in mode 0 and UdpPortThread otherwise. The collection
	 * loop counts how many are still alive to decide whether to wait, spin or finish.
	 */
	public final ArrayList socketThreads = new ArrayList();
	/**
	 * Filled by the listener threads and drained by the collection loop. Its own monitor guards it
	 * and carries the wake-up notifications.
	 */
	public final ArrayList receivedPackets = new ArrayList();
	public final Vector printers = new Vector();
	/**
	 * A one-element array so the flag can be shared with the worker threads and also serve as the
	 * monitor every thread locks before reading or writing it.
	 */
	public final boolean[] stopped = new boolean[1];
	public final Thread watchdog;
	public final byte mode;
	
	
	public PrinterDiscovery (int timeout, String targetId, InetAddress address, b_2 handler, byte mode)
	{
		this.mode = mode;
		// Built here but started only on the listening paths, just before the collection loop.
		this.watchdog = new JobThread( (mode == 1) ? (byte) 13 : (byte) 12, this, false);
		this.timeout = (short) timeout;
		this.handler = handler;
		this.targetId = targetId;
		this.address = address;
	}
	
	/**
	 * The WS-Discovery group. The setting "lanletra.wsd.group4"/"lanletra.wsd.group6" (system
	 * property) replaces it, so that runs and tests ask this machine only.
	 */
	public static InetAddress wsdGroup(boolean v6) throws java.net.UnknownHostException
	{
		return InetAddress.getByName(v6 ? System.getProperty("lanletra.wsd.group6", "FF02::C")
				: System.getProperty("lanletra.wsd.group4", "239.255.255.250"));
	}

	/** A WS-Discovery Probe for print devices. */
	public static String wsdProbe(int n)
	{
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
			+ "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:wsa=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\" xmlns:wsd=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\" xmlns:wprt=\"http://schemas.microsoft.com/windows/2006/08/wdp/print\">"
			+ "<soap:Header><wsa:To>urn:schemas-xmlsoap-org:ws:2005:04:discovery</wsa:To>"
			+ "<wsa:Action>http://schemas.xmlsoap.org/ws/2005/04/discovery/Probe</wsa:Action>"
			+ "<wsa:MessageID>urn:uuid:" + java.util.UUID.randomUUID() + "</wsa:MessageID></soap:Header>"
			+ "<soap:Body><wsd:Probe><wsd:Types>wprt:PrintDeviceType</wsd:Types></wsd:Probe></soap:Body></soap:Envelope>";
	}

	/**
	 * Both branches read the same flag under its lock, so the result does not depend on the mode.
	 */
	public final boolean isDone()
	{
		switch( mode)
		{
			case 0:
				synchronized( stopped)
				{
					return stopped[ 0];
				}
			default:
				synchronized( stopped)
				{
					return stopped[ 0];
				}
		}
	}
	
	/**
	 * The flag is set first, under its lock, so that workers and the collection loop see it when
	 * the interrupts wake them. UdpPortThread.interrupt also closes its socket, which ends a
	 * blocked receive. Interrupting this thread breaks the wait on receivedPackets, and the empty
	 * snapshot that follows ends the loop.
	 */
	public final void cancel()
	{
		switch( mode)
		{
			case 0:
			{
				synchronized (stopped)
				{
					stopped[ 0] = true;
				}
				for (int i = 0; i < replyThreads.size(); ++ i)
				{
					final Thread t = (ReplyHandlerThread) replyThreads.get( i);
					if (t.isAlive())
						t.interrupt();
				}
				for (int i = 0; i < socketThreads.size(); ++ i)
				{
					((AddressProbeThread) socketThreads.get( i)).interrupt();
				}
				this.interrupt();
				break;
			}
			default:
			{
				synchronized (stopped)
				{
					stopped[ 0] = true;
				}
				for (int i = 0; i < replyThreads.size(); ++ i)
				{
					final Thread t = (PrinterProbeThread) replyThreads.get( i);
					if (t.isAlive())
						t.interrupt();
				}
				for (int i = 0; i < socketThreads.size(); ++ i)
				{
					((UdpPortThread) socketThreads.get( i)).interrupt();
				}
				this.interrupt();
				break;
			}
		}
	}
	
	@Override
	public final void run()
	{
		// Mode 0 has its own method; every other mode value takes the port-listening path below.
		switch( mode)
		{
			case 0:
				scanNetwork();
				break;
			default:
			{
			
				String error = null;
				
				Message msg = new Message();
				msg.what = 1;
				handler.postToUi( msg);
				
				if (address == null)
				{
					synchronized (stopped)
					{
						try
						{
							final Vector interfaces = App.getNetInterfaces();
							if (interfaces != null)
							{
								// b stays true only when no interface has any address, and then
								// the scan ends at once with what 4 and arg1 6. A null interface
								// list skips this check, and listening starts anyway.
								boolean b = true;
								for (int i = 0; i < interfaces.size() && b; ++ i)
								{
									final NetInterfaceInfo info = (NetInterfaceInfo) interfaces.get( i);
									if (info.addresses != null && ! info.addresses.isEmpty())
										b = false;
								}
								if (b)
								{
									stopped[ 0] = true;
									msg = new Message();
									msg.what = 4; // finished
									msg.arg1 = 6;
									handler.postToUi( msg);
									return;
								}
							}
							final int[] udpPorts = new int[] { 9303, 30202, 7410, 7411, 7412, 7413, 7414, 7415, 7416, 7417, 7418, 7419, 7420, 7421, 7422, 7423, 7424, 7425, 7426, 7427, 7428, 7429, 7430, 7431, 7432, 7433, 7434, 7435, 7436, 7437, 7438, 7439, 7440, 7472 };
							// A port that cannot be bound makes the UdpPortThread constructor
							// throw. That port is reported and skipped, and the other ports still
							// start.
							for (int i = 0; i < udpPorts.length; ++ i)
							{
								if (stopped[ 0])
									break;
								try
								{
									final Thread t = new UdpPortThread( this, udpPorts[ i]);
									t.start();
									socketThreads.add( t);
								}
								catch (final Exception e)
								{
									e.printStackTrace();
									App.reportError( null, e);
								}
							}
						}
						catch (final Exception e)
						{
							e.printStackTrace();
							error = "Internal Error: " + e.getMessage();
							App.reportError( null, e);
						}
					}
					if (error == null)
					{
						watchdog.start();
						final Set triedHosts = new HashSet();
						// Collection loop: takes whatever the listeners have queued, and ends when
						// the stop flag is set or a drain yields nothing.
						for (;;)
						{
							synchronized (stopped)
							{
								if (stopped[ 0])
									break;
							}
							Object[] packets;
							for (;;)
							{
								synchronized (receivedPackets)
								{
									if (receivedPackets.isEmpty())
									{
										// If every listener is alive, wait until one adds a packet
										// or exits. If only some are alive, spin with yield. If
										// none are alive, fall through to an empty snapshot. Any
										// wake-up with nothing queued also gives an empty
										// snapshot, which ends collection.
										int alive = 0;
										for (int i = 0; i < socketThreads.size(); ++ i)
											if (((UdpPortThread) socketThreads.get( i)).isAlive())
												++ alive;
										if (alive == socketThreads.size())
										{
											try
											{
												receivedPackets.wait();
											}
											catch (final InterruptedException x)
											{
											}
										}
										else if (alive > 0)
										{
											// We'll handle each UDP packet in separate thread,
											// but if one or more threads still alive - we can wait a bit.
											Thread.yield();
											continue;
										}
									}
									// Copying and clearing under the lock lets listeners keep
									// adding while this batch is handled.
									packets = receivedPackets.toArray();
									receivedPackets.clear();
								}
								break;
							}
							if (packets.length == 0)
								break;
							for (int i = 0; i < packets.length; ++ i)
							{
								synchronized (stopped)
								{
									if (stopped[ 0])
										break;
								}
								final DatagramPacket packet = (DatagramPacket) packets[ i];
								final InetAddress addr = packet.getAddress();
								// Each source address is probed at most once. An address is
								// recorded only when its reply matches, so an earlier non-matching
								// packet from it does not block a later one.
								if ( !triedHosts.contains( addr))
								{
									final byte[] data = packet.getData();
									// Reply starts with "KANNOU"; the host name follows at offset 19,
									// zero-terminated, at most 16 bytes.
									if ("KANNOU".equals( new String( data, 0, 6)))
									{
										int len = 0;
										// Listener buffers are 4096 bytes, so reading up to index
										// 34 stays in range. For example, bytes P, R, N, 0
										// starting at 19 give the host name "PRN".
										while (len < 16 && data[ 19 + len] != 0)
											++ len;
										final String hostName = new String( data, 19, len);
										triedHosts.add( addr);
										final Thread t = new PrinterProbeThread( this, packet.getAddress(), hostName);
										// The stop check and the start share the lock, so no probe
										// thread starts after cancel has set the flag.
										synchronized (stopped)
										{
											if (stopped[ 0])
												break;
											replyThreads.add( t);
											t.start();
										}
									}
								}
							}
						}
					}
				}
				else
				{
					// Only one particular address should be probed:
					try
					{
						// run is called directly, so the probe runs on this thread and the
						// finished message comes only after it returns. It is never added to
						// replyThreads.
						final Thread t = new PrinterProbeThread( this, address, address.getHostName());
						t.run();
					}
					catch (final Exception e)
					{
						e.printStackTrace();
						App.reportError( null, e);
					}
				}
				
				
				
				
				// The flag is set before the final message, so isDone is already true when the
				// handler sees it and any listener still running leaves its loop.
				synchronized (stopped)
				{
					stopped[ 0] = true;
				}
				if (error != null)
				{
					msg = new Message();
					msg.what = 3; // error
					final Bundle b = new Bundle();
					b.putString( "message", error);
					msg.setData( b);
					handler.postToUi( msg);
				}
				else {
					msg = new Message();
					msg.what = 4; // finished
					handler.postToUi( msg);
				}
				
			}
			break;
		}
	}
	
	/**
	 * Mode 0 counterpart of the listening path, with the same setup, collection loop and final
	 * messages. Here the listeners are AddressProbeThreads, and each new source host gets a
	 * ReplyHandlerThread with the whole packet.
	 */
	private void scanNetwork()
	{
		Message msg = new Message();
		msg.what = 1;
		handler.postToUi( msg);
		
		String error = null;
		synchronized (stopped)
		{
			try
			{
				final Vector interfaces = App.getNetInterfaces();
				if (interfaces != null && interfaces.isEmpty())
				{
					synchronized (stopped)
					{
						stopped[ 0] = true;
					}
					msg = new Message();
					msg.what = 4; // finished
					handler.postToUi( msg);
					return;
				}
				
				Thread t = new AddressProbeThread( this, (interfaces == null) ? InetAddress.getByAddress( new byte[] { 0, 0, 0, 0 }) : null, null);
				t.start();
				socketThreads.add( t);
				// Per-interface listeners are added only when an interface list exists and no
				// single address was given, and only for interfaces flagged multicast: one for
				// each entry in addresses plus one for info.address.
				if (interfaces != null && address == null)
				{
					for (int i = 0; i < interfaces.size(); ++ i)
					{
						final NetInterfaceInfo info = (NetInterfaceInfo) interfaces.get( i);
						if (info.multicast)
						{
							if (info.addresses != null)
							{
								for (int k = 0; k < info.addresses.size(); ++ k)
								{
									try
									{
										t = new AddressProbeThread( this, (InetAddress) info.addresses.get( k), info.networkInterface);
										t.start();
										socketThreads.add( t);
									}
									catch (final Exception e)
									{
										// A failure for one address is reported, and the remaining
										// addresses still get listeners.
										e.printStackTrace();
										App.reportError( null, e);
									}
								}
							}
							if (info.address != null)
							{
								try
								{
									t = new AddressProbeThread( this, info.address, info.networkInterface);
									t.start();
									socketThreads.add( t);
								}
								catch (final Exception e)
								{
									e.printStackTrace();
									App.reportError( null, e);
								}
							}
						}
					}
				}
			}
			catch (final Exception e)
			{
				e.printStackTrace();
				error = "Internal Error: " + e.getMessage();
				App.reportError( null, e);
			}
		}
		if (error == null)
		{
			watchdog.start();
			final Set triedHosts = new HashSet();
			for (;;)
			{
				synchronized (stopped)
				{
					if (stopped[ 0])
						break;
				}
				Object[] packets;
				for (;;)
				{
					synchronized (receivedPackets)
					{
						if (receivedPackets.isEmpty())
						{
							int alive = 0;
							for (int i = 0; i < socketThreads.size(); ++ i)
								if (((AddressProbeThread) socketThreads.get( i)).isAlive())
									++ alive;
							if (alive == socketThreads.size())
							{
								try
								{
									receivedPackets.wait();
								}
								catch (final InterruptedException x)
								{
								}
							}
							else if (alive > 0)
							{
								// We'll handle each UDP packet in separate thread,
								// but if one or more threads still alive - we can wait a bit.
								Thread.yield();
								continue;
							}
						}
						packets = receivedPackets.toArray();
						receivedPackets.clear();
					}
					break;
				}
				if (packets.length == 0)
					break;
				for (int i = 0; i < packets.length; ++ i)
				{
					synchronized (stopped)
					{
						if (stopped[ 0])
							break;
					}
					final DatagramPacket packet = (DatagramPacket) packets[ i];
					final InetAddress addr = packet.getAddress();
					if ( !triedHosts.contains( addr))
					{
						// Unlike the port path, every new source is recorded before its contents
						// are looked at, so only the first packet from each host reaches a
						// ReplyHandlerThread.
						triedHosts.add( addr);
						final Thread t = new ReplyHandlerThread( this, packet);
						synchronized (stopped)
						{
							if (stopped[ 0])
								break;
							replyThreads.add( t);
							t.start();
						}
					}
				}
			}
		}
		
		
		
		synchronized (stopped)
		{
			stopped[ 0] = true;
		}
		
		
		if (error != null)
		{
			msg = new Message();
			msg.what = 3; // error
			final Bundle b = new Bundle();
			b.putString( "message", error);
			msg.setData( b);
			handler.postToUi( msg);
		}
		else {
			msg = new Message();
			msg.what = 4; // finished
			handler.postToUi( msg);
		}
		
		
		
		
	}
}

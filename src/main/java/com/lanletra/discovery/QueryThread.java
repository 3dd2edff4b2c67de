/*
 * Sends one mDNS question, built with DnsMessageWriter, through the owner's MulticastListeners to
 * port 5353. queryType picks the record type: 1 TXT, 2 A, 0 SRV, and any other value AAAA. spec
 * carries a two-character prefix, "4:" or "6:", before the name, and for TXT and SRV that prefix
 * chooses which address family is queried. Multicast goes out on each listener after the first (or
 * on the only one), and unicast copies to owner.targets() go out on listener 0. The owner's
 * stopped flag is checked before each send.
 */
package com.lanletra.discovery;

import com.lanletra.App;
import com.lanletra.mdns.DnsMessageWriter;
import com.lanletra.mdns.DnsQuestion;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Vector;

public final class QueryThread extends Thread
{
	public final byte queryType;
	public final String spec;
	public final CloudDiscovery owner;
	public QueryThread(CloudDiscovery owner, String spec, byte qType)
	{
		queryType = qType;
		this.spec = spec;
		this.owner = owner;
	}

	private final void sendTxtQuery() 
	{
		try
		{
			DnsMessageWriter msg = new DnsMessageWriter();
			// TXT record, class IN
			msg.writeQuestion(new DnsQuestion(spec.substring(2),
					16,
					1));

			// With more than one listener, index 0 is left out here and used only for the unicast
			// sends below; with exactly one, that listener does both.
			for(int i = owner.listeners.size()>1 ? 1 : 0; 
					i <  owner.listeners.size(); i++)
			{
				synchronized(owner.stopped) 
				{
					if(owner.stopped[0])
						return;
				}
				MulticastListener l = (MulticastListener) owner.listeners.get(i);
				// A listener with no address or a 4-byte address counts as IPv4 and gets the
				// group(false) destination; others get group(true), and for spec "6:host" only
				// those send.
				if(l.address == null || l.address.getAddress().length == 4)
				{
					if(spec.startsWith("4:"))
					{
						DatagramPacket packet = msg.buildPacket();
						packet.setAddress(CloudDiscovery.group(false));
						packet.setPort(5353);
						l.send(packet);
					}
				}
				else
				{
					if(spec.startsWith("6:"))
					{
						DatagramPacket packet = msg.buildPacket();
						packet.setAddress(CloudDiscovery.group(true));
						packet.setPort(5353);
						l.send(packet);
					}
				}
			}

			// Unicast copies go out only for an IPv4 spec; targets() is read once per query.
			if(spec.startsWith("4:"))
			{
				Vector brc = owner.targets();
				// listeners must hold at least one entry; otherwise get(0) throws and the catch
				// below reports it.
				MulticastListener l = (MulticastListener) owner.listeners.get(0);
				for(int i = 0; i < brc.size(); i++)
				{
					synchronized(owner.stopped) 
					{
						if(owner.stopped[0])
							return;
					}
					DatagramPacket packet = msg.buildPacket();
					packet.setAddress((InetAddress) brc.get(i));
					packet.setPort(5353);
					l.send(packet);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			App.reportError(null, e);
		}
	}

	private final void sendAQuery() 
	{
		try
		{
			DnsMessageWriter msg = new DnsMessageWriter();
			// A record, class IN
			msg.writeQuestion(new DnsQuestion(spec.substring(2),
					1,
					1));

			for(int i = owner.listeners.size()>1 ? 1 : 0; 
					i <  owner.listeners.size(); i++)
			{
				synchronized(owner.stopped) 
				{
					if(owner.stopped[0])
						return;
				}
				MulticastListener l = (MulticastListener) owner.listeners.get(i);
				// A queries go to every IPv4-family listener whatever the spec prefix, and the
				// unicast targets below also get them without a prefix check.
				if(l.address == null || l.address.getAddress().length == 4)
				{
					DatagramPacket packet = msg.buildPacket();
					packet.setAddress(CloudDiscovery.group(false));
					packet.setPort(5353);
					l.send(packet);
				}
			}

			Vector brc = owner.targets();
			MulticastListener l = (MulticastListener) owner.listeners.get(0);
			for(int i = 0; i < brc.size(); i++)
			{
				synchronized(owner.stopped) 
				{
					if(owner.stopped[0])
						return;
				}
				DatagramPacket packet = msg.buildPacket();
				packet.setAddress((InetAddress) brc.get(i));
				packet.setPort(5353);
				l.send(packet);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			App.reportError(null, e);
		}
	}

	@Override
	public final void run()
	{
		switch(queryType)
		{
		case 1: 
			// Each branch returns, so the thread ends after sending one query.
			sendTxtQuery();
			return;
		case 2: 
			sendAQuery();
			return;
		case 0: // SRV
			try
			{
				DnsMessageWriter msg = new DnsMessageWriter();
				// SRV record, class IN
				msg.writeQuestion(new DnsQuestion(spec.substring(2),
						33,
						1));

				// Same fan-out as sendTxtQuery, with type 33.
				for(int i = owner.listeners.size()>1 ? 1 : 0; 
						i <  owner.listeners.size(); i++)
				{
					synchronized(owner.stopped) 
					{
						if(owner.stopped[0])
							return;
					}
					MulticastListener l = (MulticastListener) owner.listeners.get(i);
					if(l.address == null || l.address.getAddress().length == 4)
					{
						if(spec.startsWith("4:"))
						{
							DatagramPacket packet = msg.buildPacket();
							packet.setAddress(CloudDiscovery.group(false));
							packet.setPort(5353);
							l.send(packet);
						}
					}
					else
					{
						if(spec.startsWith("6:"))
						{
							DatagramPacket packet = msg.buildPacket();
							packet.setAddress(CloudDiscovery.group(true));
							packet.setPort(5353);
							l.send(packet);
						}
					}
				}

				if(spec.startsWith("4:"))
				{
					Vector brc = owner.targets();
					MulticastListener l = (MulticastListener) owner.listeners.get(0);
					for(int i = 0; i < brc.size(); i++)
					{
						synchronized(owner.stopped) 
						{
							if(owner.stopped[0])
								return;
						}
						DatagramPacket packet = msg.buildPacket();
						packet.setAddress((InetAddress) brc.get(i));
						packet.setPort(5353);
						l.send(packet);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				App.reportError(null, e);
			}
			return;

		default: // AAAA
			try
			{
				DnsMessageWriter msg = new DnsMessageWriter();
				// AAAA record, class IN
				msg.writeQuestion(new DnsQuestion(spec.substring(2),
						28,
						1));

				for(int i = owner.listeners.size()>1 ? 1 : 0; 
						i <  owner.listeners.size(); i++)
				{
					synchronized(owner.stopped) 
					{
						if(owner.stopped[0])
							return;
					}
					MulticastListener l = (MulticastListener) owner.listeners.get(i);
					// The inverse of the IPv4 test: only listeners with a non-null, non-4-byte
					// address send, and no unicast copies follow.
					if(l.address != null && l.address.getAddress().length != 4)
					{
						DatagramPacket packet = msg.buildPacket();
						packet.setAddress(CloudDiscovery.group(true));
						packet.setPort(5353);
						l.send(packet);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				App.reportError(null, e);
			}
		}
	}
}

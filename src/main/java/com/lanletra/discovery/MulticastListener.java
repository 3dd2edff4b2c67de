/*
 * Works like BroadcastListener but for a CloudDiscovery owner, on a multicast socket that can be
 * pinned to one network interface. It sends queries with a 100 ms pause after each. While running,
 * it collects received datagrams into the owner's packets list with notifyAll until the owner's
 * timeout passes or stopped is set, then closes the socket and notifies once more.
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

public final class MulticastListener extends Thread
{
	public final MulticastSocket socket;
	public final InetAddress address;
	public final NetworkInterface ni;
	public final CloudDiscovery owner;
	public MulticastListener(CloudDiscovery owner, InetAddress addr, NetworkInterface nic) throws IOException 
	{
		this.owner = owner;
		address = addr;
		ni = nic;
		socket = new MulticastSocket(new InetSocketAddress(address, 0));
		if(nic != null)
		{
			try
			{
				socket.setNetworkInterface(nic);
			}
			catch(IOException | RuntimeException e)
			{
				// Close before rethrowing so a failed construction leaves no open socket.
				socket.close();
				throw e;
			}
		}
		try 
		{
			// 255 is the largest TTL value; a failure here is reported but does not stop
			// construction.
			socket.setTimeToLive(255);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			App.reportError(null, e);
		}
		try
		{
			// In java.net, true disables loopback, so this host's own sends are not received back
			// as replies.
			socket.setLoopbackMode(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			App.reportError(null, e);
		}

	}
	public final synchronized void send(DatagramPacket packet)
	{
		try 
		{
			synchronized(owner.stopped) 
			{
				if(owner.stopped[0])
					return;
			}
			if(socket.isClosed())
				return;
			socket.send(packet);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			App.reportError("src: " + socket.getLocalAddress()
			+ " dst: " + packet.getAddress() 
			+ " | " + address + " | " + ni, e);
		}
	}
	@Override
	public final void interrupt()
	{
		super.interrupt();
		socket.close();
	}
	@Override
	public final void run()
	{
		try
		{
			long start = System.currentTimeMillis();
			loop: for(;;)
			{
				synchronized(owner.stopped) 
				{
					if(owner.stopped[0])
						break loop;
				}
				long elapsed = System.currentTimeMillis() - start;
				if(elapsed >= owner.timeout)
					break loop;
				socket.setSoTimeout((int) (owner.timeout - elapsed));
				// A fresh buffer per receive, because the packet is kept in the owner's list and a
				// reused buffer would be overwritten by the next datagram.
				byte[] buf = new byte[4096];
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				try
				{
					socket.receive(packet);
					synchronized(owner.packets)
					{
						owner.packets.add(packet);
						owner.packets.notifyAll();
					}
				} 
				catch (SocketTimeoutException e)
				{
					// ignore & continue
				} 
				catch (IOException e1)
				{
					synchronized(owner.stopped)
					{
						if(!owner.stopped[0])
							throw e1;
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			App.reportError(null, e);
		}
		finally
		{
			socket.close();
		}
		synchronized(owner.packets)
		{
			owner.packets.notifyAll();
		}
	}

}

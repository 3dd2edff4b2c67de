/*
 * Sends datagrams for an SnmpDiscovery from one UDP socket and, while running, adds every datagram
 * received on it to the owner's packets list until the owner's timeout passes or stopped is set.
 * Each addition and the thread's exit call notifyAll on packets, which wakes the owner's discovery
 * loop.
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

public final class BroadcastListener extends Thread
{
	public final DatagramSocket socket;
	public final InetAddress address;
	public final SnmpDiscovery owner;
	public BroadcastListener(SnmpDiscovery owner, InetAddress addr) throws SocketException
	{
		this.owner = owner;
		address = addr;
		// Port 0 picks any free port; a null addr binds the wildcard address.
		socket = new DatagramSocket(new InetSocketAddress(address, 0));
		try 
		{
			socket.setBroadcast(true);
		} 
		catch (Exception e)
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
			try 
			{
				// Spaces sends 100 ms apart; because the method is synchronized, concurrent
				// callers queue behind the pause.
				Thread.sleep(100);
			} 
			catch (InterruptedException e) {}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			App.reportError("src: " + socket.getLocalAddress()
				+ " dst: " + packet.getAddress() 
				+ " | " + address, e);
		}
	}
	@Override
	public final void interrupt()
	{
		super.interrupt();
		// Closing the socket unblocks a pending receive, which then throws and is ignored once
		// stopped is set.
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
				// The read timeout is the time left, e.g. timeout 3000 and elapsed 1200 give 1800
				// ms; the check above keeps it from reaching 0, which would mean no timeout.
				socket.setSoTimeout((int) (owner.timeout - elapsed));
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

/*
 * Listens on one UDP port, bound on all local addresses, for the owner's time budget. Each
 * received datagram is queued into the owner's receivedPackets, which wakes the collection loop.
 * The thread stops when the budget runs out, when the owner's stop flag is set, or when interrupt
 * closes its socket; sendPacket sends through the same socket.
 */
package com.lanletra.discovery;

import com.lanletra.App;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public final class UdpPortThread extends Thread
{
	public final PrinterDiscovery owner;
	public final int port;
	public final DatagramSocket socket;
	
	public UdpPortThread (PrinterDiscovery owner, int port) throws SocketException
	{
		this.owner = owner;
		this.port = port;
		socket = new DatagramSocket( null);
		// Address reuse must be set before bind to take effect, which is why the socket is created
		// unbound. A failed bind throws SocketException to the caller.
		try
		{
			socket.setReuseAddress( true);
			socket.bind( new InetSocketAddress( port));
		}
		catch (final SocketException | RuntimeException e)
		{
			socket.close();
			throw e;
		}
		try
		{
			// A failure to enable broadcast is only reported; the socket is still bound and can
			// receive.
			socket.setBroadcast( true);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			App.reportError( null, e);
		}
	}
	
	@Override
	public final void interrupt()
	{
		super.interrupt();
		// Closing the socket makes a blocked receive fail with an IOException, which run swallows
		// once the stop flag is set.
		socket.close();
	}
	
	@Override
	public final void run()
	{
		try
		{
			final long startTime = System.currentTimeMillis();
			for (;;)
			{
				synchronized (owner.stopped)
				{
					if (owner.stopped[ 0])
						break;
				}
				final long currentTime = System.currentTimeMillis();
				final long elapsed = currentTime - startTime;
				// Each receive times out at whatever is left of the budget. For example, with
				// owner.timeout 3000 and 1200 ms elapsed, the timeout is 1800 ms.
				if (elapsed >= owner.timeout)
					break;
				socket.setSoTimeout( (int) (owner.timeout - elapsed));
				// A fresh buffer is needed for each packet because queued packets keep referring
				// to their buffer until the collection loop reads them.
				final byte[] sockBuf = new byte[ 0x1000];
				final DatagramPacket packet = new DatagramPacket( sockBuf, sockBuf.length);
				try
				{
					socket.receive( packet);
					// Datagrams of exactly 53 bytes whose first byte is 'W' are dropped.
					if (!(packet.getLength() == 53 && packet.getData()[0] == 'W')) {
						synchronized (owner.receivedPackets)
						{
							owner.receivedPackets.add( packet);
							owner.receivedPackets.notifyAll();
						}
					}
				}
				catch (final SocketTimeoutException x)
				{
					// Timeout is a norm here, it's OK
				}
				catch (final IOException x)
				{
					synchronized (owner.stopped)
					{
						if (!owner.stopped[ 0])
							throw x;
					}
				}
			}
		}
		catch (final Exception x)
		{
			x.printStackTrace();
			App.reportError( null, x);
		}
		finally
		{
			socket.close();
		}
		// Wakes the collection loop after this listener ends, so it takes any remaining packets or
		// an empty queue.
		synchronized (owner.receivedPackets)
		{
			owner.receivedPackets.notifyAll();
		}
	}
	
	/**
	 * Synchronized on this thread object, so concurrent callers send one at a time. The sleep is
	 * the static Thread.sleep, so it pauses the caller for 100 ms.
	 */
	public final synchronized void sendPacket( DatagramPacket packet)
	{
		try
		{
			synchronized (owner.stopped)
			{
				if (owner.stopped[ 0])
					return;
			}
			if (socket.isClosed())
				return;
			socket.send( packet);
			// Short pause after each send.
			try
			{
				sleep( 100);
			}
			catch (final InterruptedException e)
			{
				// NOP
			}
		}
		catch (final Exception t)
		{
			t.printStackTrace();
			App.reportError( "src: " + socket.getLocalAddress() + " dst: " + packet.getAddress(), t);
		}
	}
}

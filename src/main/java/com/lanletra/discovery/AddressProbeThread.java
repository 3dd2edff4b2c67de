package com.lanletra.discovery;

import com.lanletra.App;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;

/**
 * One socket of the WS-Discovery search (PrinterDiscovery mode 0), bound to one local address:
 * sends the probes the owner's sender gives it and queues every reply on owner.receivedPackets
 * until the owner stops or its time (owner.timeout, in ms) has passed.
 */
public final class AddressProbeThread extends Thread
{
	public final PrinterDiscovery owner;
	public final InetAddress address;
	public final NetworkInterface ni;
	public final MulticastSocket socket;

	public AddressProbeThread(PrinterDiscovery owner, InetAddress address, NetworkInterface ni) throws IOException
	{
		this.owner = owner;
		this.address = address;
		this.ni = ni;
		socket = new MulticastSocket(new InetSocketAddress(address, 0));
		if(ni != null)
		{
			try
			{
				socket.setNetworkInterface(ni);
			}
			catch(IOException | RuntimeException e)
			{
				socket.close();
				throw e;
			}
		}
		try
		{
			socket.setTimeToLive(4);
			socket.setLoopbackMode(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			App.reportError(null, e);
		}
	}

	/**
	 * Synchronized so that sends go out one at a time, 100 ms apart.
	 */
	public final synchronized void sendPacket(DatagramPacket packet)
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
				sleep(100);
			}
			catch(InterruptedException e)
			{
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			App.reportError("src: " + socket.getLocalAddress() + " dst: " + packet.getAddress() + " | " + ni, e);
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
			for(;;)
			{
				synchronized(owner.stopped)
				{
					if(owner.stopped[0])
						break;
				}
				long elapsed = System.currentTimeMillis() - start;
				if(elapsed >= owner.timeout)
					break;
				socket.setSoTimeout((int) (owner.timeout - elapsed));
				DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
				try
				{
					socket.receive(packet);
					synchronized(owner.receivedPackets)
					{
						owner.receivedPackets.add(packet);
						owner.receivedPackets.notifyAll();
					}
				}
				catch(SocketTimeoutException e)
				{
				}
				catch(IOException e)
				{
					synchronized(owner.stopped)
					{
						if(!owner.stopped[0])
							throw e;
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
		synchronized(owner.receivedPackets)
		{
			owner.receivedPackets.notifyAll();
		}
	}
}

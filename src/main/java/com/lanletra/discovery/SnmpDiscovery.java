/*
 * Drives discovery of SNMP agents. BroadcastListener threads receive datagrams into the shared
 * packets list, and run() starts one ResponseThread per distinct source address. run() creates the
 * listeners, starts ticker, then drains packets until a batch comes back empty or stopped is set;
 * cancel() sets stopped and interrupts workers, listeners and this thread. Progress goes to
 * callback.postToUi: what 1 at start, then 4 on finish or 3 with a "message" string on error.
 * Static helpers build and parse SNMPv1 get messages, and queryString does a synchronous get over
 * a given socket.
 */
package com.lanletra.discovery;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.media.session.b_2;

import com.lanletra.App;
import com.lanletra.NetInterfaceInfo;
import com.lanletra.snmp.SnmpConstruct;
import com.lanletra.snmp.SnmpException;
import com.lanletra.snmp.SnmpInteger;
import com.lanletra.snmp.SnmpNull;
import com.lanletra.snmp.SnmpOctetString;
import com.lanletra.snmp.SnmpOid;
import com.lanletra.snmp.SnmpPdu;
import com.lanletra.snmp.SnmpSequence;
import com.lanletra.snmp.SnmpValue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

public final class SnmpDiscovery extends Thread 
{
	/**
	 * BroadcastListeners in creation order; index 0 is the wildcard-bound one.
	 */
	public final ArrayList threads = new ArrayList();
	/**
	 * Received DatagramPackets; this list is also the monitor that listeners notify on.
	 */
	public final ArrayList packets = new ArrayList();
	/**
	 * ResponseThreads started by run(); cancel() interrupts those still alive.
	 */
	public final ArrayList workers = new ArrayList();
	/**
	 * A one-element array so it can serve as both flag and lock; once set true it is never reset.
	 */
	public final boolean[] stopped = new boolean[1];
	public final Vector printers = new Vector();
	public final int[] requestCounter = new int[1];
	public final int nextRequestId()
	{
		synchronized(requestCounter)
		{
			// Pre-increment makes the first id 1, so ids stay clear of 0, which parseResponse
			// treats as do-not-check, until the counter wraps.
			return ++requestCounter[0];
		}
	}
	public final short timeout;
	public final b_2 callback;
	public final InetAddress address;
	public final String community;
	public SnmpDiscovery(int timeoutMS, String community, InetAddress selectedAddress, b_2 callback)
	{
		// The cast keeps only 16 bits, so timeoutMS must be at most 32767 to be kept as given.
		timeout = (short) timeoutMS;
		this.callback = callback;
		this.community = community == null ? "public" : community;
		address = selectedAddress;
	}
	
	public static final String[] parseResponse(DatagramPacket dgram, int expectedRequestId, String oid, boolean parseIntegers) throws SnmpException
	{
		// Reads the outer TLV at offset 0 of the packet's buffer and treats its contents as the
		// message sequence: version, community, PDU.
		SnmpConstruct o = new SnmpSequence(com.lanletra.snmp.SnmpTlv.read(0, dgram.getData()).contents);

		Vector oNodes = o.elements;

		if (oNodes.size() != 3)
			throw new SnmpException("Bad SNMP message");
		if (!(oNodes.elementAt(0) instanceof SnmpInteger))
			throw new SnmpException("Bad SNMP message: bad version");
		if (!(oNodes.elementAt(1) instanceof SnmpOctetString))
			throw new SnmpException("Bad SNMP message: bad community name");
		if (!(oNodes.elementAt(2) instanceof SnmpPdu))
			throw new SnmpException("Bad SNMP message: bad PDU");
		Object pduNode = o.elements.elementAt(2);
		if (!(pduNode instanceof SnmpPdu))
			throw new SnmpException("Wrong PDU type in message: expected SNMPPDU, have "
					+ pduNode.getClass().toString());
		final SnmpPdu pdu = (SnmpPdu) pduNode;
		// A non-zero expectedRequestId that differs from the PDU's first element, the request id,
		// yields null so callers can skip stray replies; 0 accepts any id.
		if(expectedRequestId != 0
		&&
		((SnmpInteger) pdu.elements.elementAt(0)).value.intValue() != expectedRequestId)
		{
			return null;
		}
		// The fourth PDU element is the varbind list; each varbind holds an OID and a value.
		Vector vbNodes = ((SnmpConstruct) pdu.elements.elementAt(3)).elements;

		for (int i = 0; i < vbNodes.size(); i++) 
		{
			SnmpConstruct vb = (SnmpConstruct) vbNodes.elementAt(i);
			String resultOid = ((SnmpValue)vb.elements.elementAt(0)).toString();
			String value = ((SnmpValue)vb.elements.elementAt(1)).toString();
			// The text "null", in any case, always becomes null; an empty value becomes null only
			// when parseIntegers is false.
			if(value.equalsIgnoreCase("null")
			||
			(
			parseIntegers == false 
			&& 
			value.isEmpty()
			))
				value = null;
			if(oid.equals(resultOid))
			{
				return new String[]{value};
			}
		}
		// A reply without the requested OID gives a one-element array holding null, unlike the
		// plain null returned for a wrong id.
		return new String[]{null};
	}
	
	
    /**
     * Builds an SNMPv1 (version 0) get request for one OID, sent to port 161 at dst. The community
     * string for this overload is "public".
     */
    public static final DatagramPacket buildRequest(String oid, int requestId, InetAddress dst) throws SnmpException
    {
    	return buildRequest(oid, requestId, dst, "public");
    }

    public static final DatagramPacket buildRequest(String oid, int requestId, InetAddress dst, String community) throws SnmpException
    {
    	final SnmpConstruct vblist = new SnmpConstruct();
    	final SnmpSequence varbind = new SnmpSequence();
    	final SnmpOid requestedOid = new SnmpOid();
    	
    	try {
  		      StringTokenizer t;
  		      int length = 0;

  		      // The first pass counts components so the array can be sized; spaces and dots both
  		      // split, so "1.3.6.1.2.1.1.1.0" gives 9 values and a leading dot is ignored.
  		      t = new StringTokenizer(oid, " .");
  		      while (t.hasMoreTokens()) 
  		      {
  		        length++;
  		        t.nextToken();
  		      }

  		      long[] val = new long[length];
  		      t = new StringTokenizer(oid, " .");
  		      
  		      for (int i = 0; i < length; i++) 
  		      {
  		        val[i] = Long.parseLong(t.nextToken());
  		        // Long.parseLong accepts a minus sign, so negative components are rejected here.
  		        if (val[i] < 0) 
  		        	throw new SnmpException(" Object Identifier: " + "bad string supplied to set value ");
  		      }
  		      requestedOid.value = val;
  		    } 
  		    catch (NumberFormatException e) 
  		    {
  		      throw new SnmpException(" Object Identifier: " + "bad string supplied for object identifier value ");
  		    }
    	
    	final SnmpNull oidVar = new SnmpNull();
    	
    	final Vector varbindElements = new Vector();
    	varbindElements.insertElementAt(requestedOid, 0);
    	varbindElements.insertElementAt(oidVar, 1);
    	varbind.setElements(varbindElements);

    	vblist.elements.insertElementAt(varbind, vblist.elements.size());

    	final SnmpPdu pdu = new SnmpPdu();
    	// requestID, errorStatus, errorIndex, varBindList
    	final Vector pduElements = new Vector();
    	final SnmpInteger requestID = new SnmpInteger(requestId);
    	final SnmpInteger errorStatus = new SnmpInteger(0L);
    	final SnmpInteger errorIndex = new SnmpInteger(0L);
    	// -96 is the byte 0xA0, the ASN.1 tag of an SNMP GetRequest-PDU.
    	pdu.tag = -96;

    	pduElements.insertElementAt(requestID, 0);
    	pduElements.insertElementAt(errorStatus, 1);
    	pduElements.insertElementAt(errorIndex, 2);
    	pduElements.insertElementAt(vblist, 3);

    	pdu.setElements(pduElements);

    	final SnmpSequence message = new SnmpSequence();

    	//version, community, pdu
    	final Vector messageElements = new Vector();
    	// Version 0 is SNMPv1; tag 4 below marks the community as an OCTET STRING, encoded with
    	// the platform default charset.
    	final SnmpInteger version = new SnmpInteger(0L);
    	messageElements.insertElementAt(version, 0);
    	final SnmpOctetString credentials = new SnmpOctetString();
    	credentials.tag = 4;
    	credentials.value = community.getBytes();
    	messageElements.insertElementAt(credentials, 1);
    	messageElements.insertElementAt(pdu, 2);

    	try
    	{
    	    message.setElements(messageElements);
    	}
    	catch(SnmpException e)
    	{
    	}
    	
    	byte[] data = message.encode();
    	return new DatagramPacket(data, data.length, dst, 161);
    }
	
	public final void cancel()
	{
		synchronized(stopped)
		{
			stopped[0] = true;
		}
		// Because stopped is set first, run() adds no worker afterwards: it checks the flag under
		// the same lock before each add.
		for(int i = 0; i < workers.size(); i++)
		{
			ResponseThread t = (ResponseThread) workers.get(i); 
			if(t.isAlive())
				t.interrupt();
		}
		for(int i = 0; i < threads.size(); i++)
		{
			BroadcastListener l = (BroadcastListener) threads.get(i); 
			l.interrupt();
		}
		this.interrupt();
	}
	
	
	
	public final String queryString(DatagramSocket s, InetAddress address, String oid) throws SnmpException, IOException
	{
		// Up to three attempts, each with a fresh request id, so parseResponse ignores late
		// replies to an earlier attempt.
		for(int i = 0; i < 3; i++)
		{
			synchronized(stopped)
			{
				if(stopped[0])
					return null;
			}
			int reqId = nextRequestId();
			if(s.isClosed())
				break;
			s.send(buildRequest(oid, reqId, address, community));
			// Keeps receiving until a reply matches reqId. An attempt ends only on
			// SocketTimeoutException, so s needs a read timeout set by the caller or this loop can
			// block.
			for(;;)
			{
				synchronized(stopped)
				{
					if(stopped[0])
						return null;
				}
				byte[] buf = new byte[2048];
				DatagramPacket dgram = new DatagramPacket(buf, buf.length);
				try
				{
					s.receive(dgram);
				}
				catch(SocketTimeoutException e)
				{
					break;
				}
				catch(IOException e)
				{
					synchronized(stopped)
					{
						if(!stopped[0])
							throw e;
					}
					// An I/O error after stopped is set ends the attempt; the stopped check at the
					// loop head then returns null.
					break;
				}
				String[] parsed = parseResponse(dgram, reqId, oid, false);
				if(parsed != null)
				{
					return parsed[0];
				}
			}
		}
		return null;
	}
	public final boolean isDone()
	{
		synchronized(stopped)
		{
			return stopped[0];
		}
	}
	@Override
	public final void run()
	{
		// discovery started
		Message progress = new Message();
		progress.what = 1;
		callback.postToUi(progress);

		String errorDescription = null;
		
		// The whole setup holds the stopped lock, so listeners checking stopped and any cancel()
		// call wait until every listener is created; the nested locks below re-enter the same
		// monitor.
		synchronized(stopped)
		{
			do
			{
				try
				{
					Vector all = App.getNetInterfaceInfos();
					// An empty interface list ends discovery at once with message 4; a null list
					// instead falls back to a single listener bound to 0.0.0.0.
					if(all != null && all.isEmpty())
					{
						synchronized(stopped)
						{
							stopped[0] = true;
						}
						progress = new Message();
						progress.what = 4;
						callback.postToUi(progress);
						return;
					}
					BroadcastListener listener = new BroadcastListener(this,
							all == null ? InetAddress.getByAddress(new byte[]{0, 0, 0, 0}) : null);
					listener.start();
					threads.add(listener);
					// Per-interface listeners are added only when no address was selected, one for
					// each multicast-capable interface with an address; a listener that fails to
					// open is reported and skipped.
					if(all != null && address == null)
					for(int i = 0; i < all.size(); i++)
					{
						NetInterfaceInfo ifc = (NetInterfaceInfo) all.get(i);
						if(!ifc.multicast)
							continue;

						if(ifc.address == null)
							continue;

						try
						{
							listener = new BroadcastListener(this, ifc.address);
							listener.start();
							threads.add(listener);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							App.reportError(null,  e);
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// Any setup failure skips the receive loop and is posted as message 3 with
					// this text.
					errorDescription = "Internal Error: " + e.getMessage();
					App.reportError(null,  e);
				}
			}
			while(false);
		}

		ResponseThread worker;
		if(errorDescription == null)
		{
			ticker.start();
			HashSet seen = new HashSet();
			seen: for(;;) 
			{
				synchronized(stopped)
				{
					if(stopped[0])
						break seen;
				}
				Object[] batch;
				// wait for packets while any listener is still running; the lock is released between tries
				again: for(;;)
				{
					synchronized(packets)
					{
						if(packets.isEmpty())
						{
							// With nothing queued: if all listeners are alive, wait for a notify;
							// if only some are alive, yield and poll again; if none are alive,
							// fall through with an empty batch.
							int alive = 0;
							for(int i = 0; i < threads.size(); i++)
							{
								BroadcastListener l = (BroadcastListener) threads.get(i);
								if(l.isAlive())
									alive++;
							}
							if(alive == threads.size())
							{
								try
								{
									packets.wait();
								}
								catch(InterruptedException e2)
								{}
							}
							else if(alive > 0)
							{
								Thread.yield();
								continue again;
							}
						}
						// Take everything queued and release the lock, so listeners can keep
						// adding while the batch is handled.
						batch = packets.toArray();
						packets.clear();
					}
					break again;
				}
				if(batch.length == 0)
					break seen;
				for(int i = 0; i < batch.length; i++)
				{
					synchronized(stopped)
					{
						if(stopped[0])
							break seen;
					}
					DatagramPacket dgram = (DatagramPacket) batch[i]; 
					InetAddress addr = dgram.getAddress();
					// Only the first datagram from each source address gets a worker; later ones
					// from the same host are dropped.
					if(seen.contains(addr))
						continue;
					seen.add(addr);
					worker = new ResponseThread(this, dgram);
					synchronized(stopped)
					{
						if(stopped[0])
							break seen;
						workers.add(worker);
						worker.start();
					}
				}
			}
		}
		synchronized(stopped)
		{
			// Marking stopped on every exit path makes isDone() true and ends the listeners'
			// receive loops.
			stopped[0] = true;
		}
		if(errorDescription != null)
		{
			progress = new Message();
			progress.what = 3;
			Bundle extdata = new Bundle();
			extdata.putString("message", errorDescription);
			progress.setData(extdata);
			callback.postToUi(progress);
		}
		else
		{
			progress = new Message();
			progress.what = 4;
			callback.postToUi(progress);
		}
	}
	public final androidx.media3.decoder.JobThread ticker = new androidx.media3.decoder.JobThread((byte) 11, this, false);
}

/*
 * Opens a USB printer as a socket-like object whose streams talk straight to the device's bulk
 * endpoints. The constructor finds the device from the printer's address and id, asks the user for
 * permission if needed, claims the interface and builds the two streams. For some vendor and
 * product pairs it may also push a file from app storage before returning. close() does not
 * release the device at once: it parks the socket in a shared one-slot holder, and a background
 * thread releases it a few seconds later unless a new SocketUSB has already released it.
 */
package com.lanletra.core;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Build;

import com.lanletra.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class SocketUSB extends java.net.Socket
{
	private final InputStream is;
	private final OutputStream os;
	final UsbDeviceConnection conn;
	private final UsbInterface intf;
	final UsbEndpoint endp_o;
	private final UsbEndpoint endp_i;

	/**
	 * One-element array that serves as both the lock and the slot for the socket waiting to be
	 * released.
	 */
	private static final SocketUSB[] ousb_socket=new SocketUSB[1];

	public SocketUSB(Context ctx, Printer p) throws Exception{
		try{
			synchronized(ousb_socket){
				// A socket still waiting in the slot is released here, so the new one can claim
				// the same interface.
				if(ousb_socket[0]!=null){
					ousb_socket[0].closeImpl();
					ousb_socket[0]=null;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			App.reportThrowable(e);
		}
		String[] sa=p.direct_address.substring(p.direct_address.indexOf("://")+3).split("\\|");
		// p.id must contain "._pdl" or "._ipp", otherwise substring gets -1 and throws; the last
		// two '_' fields are decimal ids, so "a_1208_4660._pdl" gives vid 1208 and pid 4660.
		String ua=p.id.indexOf("._pdl")>-1? p.id.substring(0, p.id.indexOf("._pdl")): p.id.substring(0, p.id.indexOf("._ipp"));
		String[] s2=ua.split("\\_");
		int vid=Integer.parseInt(s2[s2.length-2]);
		int pid=Integer.parseInt(s2[s2.length-1]);
		UsbDevice dev=null;
		UsbManager man=(UsbManager)ctx.getSystemService(Context.USB_SERVICE);
		int ntt=0;
		do{
			HashMap<String, UsbDevice> dl=man.getDeviceList();
			dev=dl.get(sa[0]);
			if(dev!=null){
				// A device under the saved key is kept only if its ids still match.
				if(vid!=dev.getVendorId() || pid!=dev.getProductId())
					dev=null;
			}
			// A search by vendor and product id alone runs only when drv_name is set.
			if(dev==null && p.drv_name!=null){
				for(UsbDevice dev2 : dl.values()){
					if(vid==dev2.getVendorId() && pid==dev2.getProductId()){
						dev=dev2;
						break;
					}
				}
			}
			if(dev!=null)
				break;
			// The check comes before the increment, so there are seven lookups and six 500 ms
			// sleeps (about 3 s) before giving up.
			if(ntt++>=6)
				throw new FileNotFoundException("USB device not found.");
			try{
				Thread.sleep(500);
			}catch(InterruptedException e){}
		}while(true);
		if(!man.hasPermission(dev)){
			final String ACTION_USB_PERMISSION="LANLETRA_USB_PERMISSION";
			BroadcastReceiver br=new BroadcastReceiver(){
					public void onReceive(Context context, Intent intent){
						String action=intent.getAction();
						if(ACTION_USB_PERMISSION.equals(action))
							synchronized(ACTION_USB_PERMISSION)
								{ACTION_USB_PERMISSION.notifyAll();}
					}
			};
			if(Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU)
				{ctx.registerReceiver(br, new IntentFilter(ACTION_USB_PERMISSION));}
			else
				ctx.registerReceiver(br, new IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_EXPORTED);
			// The request is sent while this lock is held, so the receiver cannot notify until
			// wait() has released the lock, and the wake-up is not lost.
			synchronized(ACTION_USB_PERMISSION){
				PendingIntent pi=PendingIntent.getBroadcast(ctx, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				man.requestPermission(dev, pi);
				ACTION_USB_PERMISSION.wait();
			}
			ctx.unregisterReceiver(br);
		}
		intf=dev.getInterface(Integer.parseInt(sa[1]));
		endp_o=intf.getEndpoint(Integer.parseInt(sa[2]));
		// With fewer than four fields or "-1" there is no input endpoint, and getInputStream()
		// returns null.
		endp_i=sa.length>3 ? sa[3].equals("-1")? null: intf.getEndpoint(Integer.parseInt(sa[3])): null;
		conn=man.openDevice(dev);
		if(conn==null)
			throw new IOException("USB transfer error. Cannot open device.");
		if(!conn.claimInterface(intf, true)){
			conn.close();
			throw new IOException("USB transfer error. Cannot claim interface.");
		}
		// Only an alternate setting above 0 has to be selected explicitly.
		if(intf.getAlternateSetting()>0)
			conn.setInterface(intf);
		os=new OutputStream(){
			// Writes collect here and are sent in 16 KB batches.
			private final byte[] buffer=new byte[16*1024];
			private int count;
			private boolean zero_pending;

			public void flushBuffer(boolean flush_0) throws IOException{
				for(int offset=0; offset<count; ){
					int err=0,nw=0,ll=count-offset;
					UsbRequest ur=new UsbRequest();
					try{
						ByteBuffer bb=ByteBuffer.allocateDirect(ll);
						bb.put(buffer, offset, ll);
						bb.position(0);
						// Any failure of the queued request sets err (1, 2 or 3), and the same
						// bytes are then resent with a blocking bulkTransfer that has no timeout.
						if(!ur.initialize(conn, endp_o))
							err|=0x1;
						else if((Build.VERSION.SDK_INT>=Build.VERSION_CODES.O? UsbRequestCompat.queue(ur, bb): ur.queue(bb, ll))==false)
							err|=0x2;
						else if(conn.requestWait()==null)
							err|=0x3;
						else
							nw=bb.position();
						if(err!=0){
							if((nw=conn.bulkTransfer(endp_o, buffer, offset, ll, 0))<0)
								throw new IOException("USB transfer error. Cannot send data. ERR_"+err+"_"+(-nw));
						}
						offset+=nw;
					}finally{
						ur.close();
					}
					// A chunk whose length is a multiple of the packet size does not mark the end
					// of the transfer, so a zero-length packet is owed; for example 16384 bytes
					// with 512-byte packets leaves zero_pending true.
					zero_pending=(nw%endp_o.getMaxPacketSize())==0;
				}
				count=0;
				// Only flush() and close() send the zero-length packet; a flush caused by a full
				// buffer does not. Failures here are reported, not thrown.
				if(flush_0 && zero_pending){
					UsbRequest ur=new UsbRequest();
					try{
						if(ur.initialize(conn, endp_o)){
							if((Build.VERSION.SDK_INT>=Build.VERSION_CODES.O? UsbRequestCompat.queue(ur, null): ur.queue(ByteBuffer.wrap(new byte[0]), 0)) && conn.requestWait()==null)
								conn.bulkTransfer(endp_o, new byte[0], 0, 0, 0);
						}
					}catch(Exception e){
						e.printStackTrace();
						App.reportThrowable(e);
					}finally{
						ur.close();
					}
					zero_pending=false;
				}
			}

			public void close() throws IOException{
				flushBuffer(true);
			}

			public void flush() throws IOException{
				flushBuffer(true);
			}

			public void write(int b) throws IOException{
				buffer[count++]=(byte)b;
				if(count>=buffer.length)
					flushBuffer(false);
			}

			public void write(byte[] b) throws IOException{
				write(b, 0, b.length);
			}

			public void write(byte[] src, int off, int len) throws IOException{
				while(len>0){
					int length=buffer.length-count;
					if(length>len)
						length=len;
					System.arraycopy(src, off, buffer, count, length);
					len-=length;
					off+=length;
					count+=length;
					if(count>=buffer.length)
						flushBuffer(false);
				}
			}
		};
		is=new InputStream(){
			public int read() throws IOException{
				byte[] b=new byte[1];
				if(read(b)>0)
					return b[0]&0xff;
				return -1;
			}

			public int read(byte[] b){
				return read(b, 0, b.length);
			}

			public int read(byte[] b, int off, int len){
				// Blocks with no timeout; a negative result from bulkTransfer is returned to the
				// caller as it is.
				return conn.bulkTransfer(endp_i, b, off, len, 0);
			}
		};
		// Each listed product id picks a file name; the file is looked up under the directory
		// given by the first '|' field of drv_name.
		if(dev.getVendorId()==0x03f0 && p.drv_name!=null){
			String fn=null;
			try{
				String[] sd=p.drv_name.split("\\|");
				if(dev.getProductId()==0x3d17) fn="sihpP1005.dl";
				if(dev.getProductId()==0x3e17) fn="sihpP1006.dl";
				if(dev.getProductId()==0x4817) fn="sihpP1007.dl";
				if(dev.getProductId()==0x4917) fn="sihpP1008.dl";
				if(dev.getProductId()==0x3f17) fn="sihpP1505.dl";
				if(dev.getProductId()==0x0517) fn="sihp1000.dl";
				if(dev.getProductId()==0x1317) fn="sihp1005.dl";
				if(dev.getProductId()==0x4117) fn="sihp1018.dl";
				if(dev.getProductId()==0x2b17) fn="sihp1020.dl";
				if(fn!=null){
					// send the firmware file when the string descriptor read returns less than 2 bytes
					if(conn.controlTransfer(0x80, 6, 0x0304, 0x0409, new byte[1024], 1024, 3000)<2){
						File file=new File(App.getFilesDirExt(sd[0]), fn);
						if(file.exists()){
							FileInputStream fis=new FileInputStream(file);
							try{
								int bn;
								byte[] buf=new byte[1024];
								while((bn=fis.read(buf))!=-1){
									// Each 1 KB chunk is flushed on its own, and a 5 s pause
									// follows the last one.
									os.write(buf, 0, bn);
									os.flush();
								}
							}finally{
								fis.close();
							}
							Thread.sleep(5000);
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				App.reportThrowable(e);
			}
		}
	}

	public void close() throws IOException{
		try{
			Thread.sleep(1000);
		}catch(InterruptedException e){}
		// A second close() before the delay ends replaces the slot, and the earlier thread then
		// finds a different socket and does nothing.
		synchronized(ousb_socket){
			ousb_socket[0]=this;
			new Thread(){
					public void run(){
						try{
							Thread.sleep(4000);
							synchronized(ousb_socket){
								if(ousb_socket[0]==SocketUSB.this){
									ousb_socket[0].closeImpl();
									ousb_socket[0]=null;
								}
							}
						}catch(Exception e){
							e.printStackTrace();
							App.reportThrowable(e);
						}
					}
			}.start();
		}
	}

	void closeImpl(){
		// The interface is released before the connection is closed.
		conn.releaseInterface(intf);
		conn.close();
	}

	public InputStream getInputStream(){
		return endp_i!=null? is: null;
	}

	public OutputStream getOutputStream(){
		return os;
	}
}

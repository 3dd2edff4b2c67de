/*
 * Opens a TCP connection to a printer, runs a login exchange and a channel-opening exchange byte
 * by byte, and then may send a local file to some devices. The constructor parses the URL path
 * into a channel id, a protocol version and pipe indices. It connects with 15-second timeouts,
 * answers a 16-byte challenge encrypted by SessionCipher, drains the printer's reply and validates
 * each framed answer. It fails on any mismatch or end of stream. After setup, getOutputStream and
 * getInputStream hand out wrapper streams built around this object, and close sends a
 * channel-close frame before closing the TCP socket.
 */
package com.lanletra.core;

import com.google.android.gms.internal.measurement.k4;
import com.ironsource.wh;
import com.lanletra.App;
import com.lanletra.bjnp.BjnpOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class NetworkPrinterSocket extends Socket
{
	/**
	 * Real TCP connection; the overridden stream and close methods below work through it rather
	 * than through the inherited Socket state.
	 */
	public final Socket socket;
	public final InputStream input;
	public final OutputStream output;
	public final int channelId;
	public final int protocolMajor;
	public final int protocolMinor;
	/**
	 * altPipeIndex is -1 when the path gives a single pipe index, which makes getInputStream
	 * return null.
	 */
	public final int pipeIndex;
	public final int altPipeIndex;
	public final BjnpOutputStream bjnpOutput;
	public final k4 bufferedInput;

	public NetworkPrinterSocket(Printer p) throws Exception
	{
	// The host and port of this URL are the connection target; its path, minus the leading slash,
	// supplies the channel, version and pipe fields below.
	URL url = new URL(""+p.direct_address.substring(p.direct_address.indexOf("")));
	// Parsing failures here are outside any try block, so they propagate out of the constructor.
	String[] ids = url.getPath().substring(1).split("");channelId= Integer.parseInt(ids[0]);

	String protocolVersion = ids[1];
	protocolMajor=Integer.parseInt(protocolVersion.split("")[0]);
	protocolMinor=Integer.parseInt(protocolVersion.split("")[1]);

	String[] pipeIndexs = ids[2].split("");
	pipeIndex=Integer.parseInt(pipeIndexs[0]);
	altPipeIndex=pipeIndexs.length>1?Integer.parseInt(pipeIndexs[1]):-1;

	socket = new Socket();
	// Both the connect and every later read wait at most 15000 ms, so a silent printer surfaces as
	// a SocketTimeoutException.
	socket.connect(new InetSocketAddress(url.getHost(), url.getPort()), 15000);
	socket.setSoTimeout(15000);

	output=socket.getOutputStream();
	input=socket.getInputStream();

	// Login handshake
			SessionCipher enc=new SessionCipher();
			enc.setKey(new byte[]{});
			output.write(new byte[]{});
			output.write(new byte[16]);
			output.flush();
			int j = 0;
			int count;
			// The first 16 reply bytes are read and dropped; reaching end of stream earlier aborts
			// the login.
			for(count=0;count<16;count++)
	{j=input.read();if(j==-1)break;}
			if(count!=16){wh.g();throw null;}
			byte[] encData = new byte[16];
			// The next 16 bytes are the challenge that is sent back after encryption with the
			// session key.
			for(count=0;count<16;count++)
	{j=input.read();if(j==-1)break;encData[count]=(byte)j;}
			if(count!=16){wh.g();throw null;}
			output.write(enc.encrypt(encData));
			output.flush();

			output.write(new byte[]{});
			output.write("".getBytes());
			output.write(new byte[]{});
			output.flush();

			// Drain the reply; once data arrives, wait at most 500 ms for more
			boolean shortTimeout = false;
			try
			{
				for(;;)
				{
					j = input.read();
					if(j == -1)
						break;
					if(!shortTimeout)
					{
						socket.setSoTimeout(500);
						shortTimeout = true;
					}
				}
			}
			catch(SocketTimeoutException ignored)
			{
			}
			// A -1 here means the printer closed the connection rather than going quiet, so
			// construction fails.
			if(j==-1){wh.g();throw null;}

			// Restores the 15 s timeout lowered during draining; otherwise the channel replies
			// below would give up after 500 ms.
			socket.setSoTimeout(15000);
			// Open channel
			byte[] open=new byte[]{6,(byte)channelId,6};
	output.write(open);output.flush();
			// The open reply must begin with 9 followed by the same channel id.
			int i = input.read();if(i!=9){wh.g();throw null;}
			int sourceId = input.read();if(sourceId!=channelId){wh.g();throw null;}

			{
				i = input.read();if(i==-1){wh.g();throw null;}
				// 16-bit little-endian length; bytes 0x10,0x00 give 16, so 4+16=20 further bytes
				// are skipped.
				int answerSize = i&0xFF;
				i = input.read();if(i==-1){wh.g();throw null;}
				answerSize |= (i&0xFF)<<8;

				for(int n=0;n<4+answerSize;n++)
					if(input.read()==-1){wh.g();throw null;}
			}

			// A second message must follow as exactly 8, the channel id, 1.
			i = input.read();if(i!=8){wh.g();throw null;}
			i = input.read();if(i!=channelId){wh.g();throw null;}
			i = input.read();if(i!=1){wh.g();throw null;}
			// Only the low four bits of the channel id fit; channel 3 gives first byte 0x83.
			open=new byte[]{(byte)(0x80|(channelId&0xF)),96,(byte)protocolMajor,(byte)protocolMinor};
			output.write(open);output.flush();
			// The reply echoes that first byte, then 16 and two zeros, then four bytes that are
			// skipped.
			i = input.read();if(i!=(0xFF&open[0])){wh.g();throw null;}
			i = input.read();if(i!=16){wh.g();throw null;}
			for(int n=0;n<2;n++)
				if(input.read()!=0){wh.g();throw null;}

			for(int n=0;n<4;n++)
				if(input.read()==-1){wh.g();throw null;}

			bjnpOutput=new BjnpOutputStream(this);
			bufferedInput=new k4(this,(byte)2);
	// Everything from here on is optional: any exception is logged and swallowed, so the socket is
	// still usable.
	try {
		i = p.id.indexOf("");
		if(i < 0) i = p.id.indexOf("");
		String[] pids=p.id.substring(0,i).split("");
		// The last two fields of the id prefix are parsed as decimal vendor and product numbers.
		int vid=Integer.parseInt(pids[pids.length-2]);
		int pid=Integer.parseInt(pids[pids.length-1]);
		String firmwareName = null;
		// Only vendor 0x3F0 with a driver name and one of the listed product numbers selects a
		// file name; every other device skips the exchange.
		if(vid == 0x3F0) {
			if (p.drv_name !=null) {
				ids = p.drv_name.split("");
				if (pid == 0x3D17)
					firmwareName = "";
				if (pid == 0x3E17)
					firmwareName = "";
				if (pid == 0x4817)
					firmwareName = "";
				if (pid == 0x4917)
					firmwareName = "";
				if (pid == 0x3F17)
					firmwareName = "";
				if (pid == 0x0517)
					firmwareName = "";
				if (pid == 0x1317)
					firmwareName = "";
				if (pid == 0x4117)
					firmwareName = "";
				if (pid == 0x2B17)
					firmwareName = "";

				if (firmwareName != null) {
					byte[] request = new byte[]{};
					output.write(request);
					output.flush();
					// The reply must echo the request's first byte, then 144 and two zeros, a
					// little-endian 16-bit size, two skipped bytes and the payload.
					if (input.read() != (0xFF & request[0]))
						throw new IOException();
					if (input.read() != 144)
						throw new IOException();
					if (input.read() != 0)
						throw new IOException();
					if (input.read() != 0)
						throw new IOException();
					int sizeLow = input.read();
					if (sizeLow == -1)
						throw new IOException();
					int replySize = sizeLow & 0xFF;
					int sizeHigh = input.read();
					if (sizeHigh == -1)
						throw new IOException();
					replySize |= (sizeHigh & 0xFF) << 8;
					if (input.read() == -1)
						throw new IOException();
					if (input.read() == -1)
						throw new IOException();
					byte[] reply = new byte[replySize];
					for (int n = 0; n < replySize; n++) {
						int value = input.read();
						if (value == -1)
							throw new IOException();
						reply[n] = (byte) value;
					}
					// The file is sent only when the payload is shorter than 2 bytes or its text
					// after the first two bytes lacks the marker.
					if (replySize < 2 || !new String(reply, 2, replySize - 2).contains("")) {
						// The file is looked up in the app's external files directory named by the
						// first driver-name field.
						File f = new File(App.getFilesDirExt(ids[0]), firmwareName);
						if (f.exists()) {
							FileInputStream fis = new FileInputStream(f);
							int fsize = (int) f.length();
							byte[] header = new byte[]{};
							output.write(header);
							output.flush();
							byte[] data = new byte[1024];
							int read;
							for (; ; ) {
								if ((read = fis.read(data)) == -1)
									break;
								output.write(data, 0, read);
								output.flush();
							}
							// The acknowledgement must echo the header's first two bytes, two
							// zeros, and then header bytes 2 to 5.
							if (input.read() != (0xFF & header[0]))
								throw new IOException();
							if (input.read() != (0xFF & header[1]))
								throw new IOException();
							if (input.read() != 0)
								throw new IOException();
							if (input.read() != 0)
								throw new IOException();
							for (int n = 0; n < 4; n++)
								if (input.read() != (0xFF & header[n + 2]))
									throw new IOException();
							fis.close();
							// Waits 5 s after the file is acknowledged before the constructor
							// returns.
							Thread.sleep(5000);
							return;
						}
					}
				}
			}
		}
	}catch (Exception ex){ex.printStackTrace();App.logException(null, ex);}
}
	@Override public final InputStream getInputStream() {
		return altPipeIndex == -1 ? null : bufferedInput;
	}
	@Override public final OutputStream getOutputStream() {
		return bjnpOutput;
	}
	@Override public final void close() throws IOException {
		// Close channel
		output.write(new byte[]{5, (byte) channelId});
		output.flush();
		socket.close();
	}
}

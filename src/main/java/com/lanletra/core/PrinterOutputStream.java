/*
 * Buffers print data in a 16 KiB array and sends it either as USB transfers through a SocketUSB or
 * as HTTP chunked transfer coding to a wrapped stream, depending on the constructor used. Writes
 * fill the buffer; when it is full, USB mode flushes it and chunked mode emits it as one chunk.
 * flush pushes pending bytes, and close ends the transfer with a zero-length USB packet or the
 * terminating zero chunk. needsZeroLengthPacket means a pending zero-length packet in USB mode and
 * "terminator already written" in chunked mode.
 */
package com.lanletra.core;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;
import android.os.Build;

import com.lanletra.App;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class PrinterOutputStream extends OutputStream
{
	/* 0: USB bulk transfer, otherwise HTTP chunked encoding over a stream */
	public final byte mode;
	public final Closeable target;
	public final byte[] buffer =new byte[16384];
	/**
	 * Number of valid bytes at the start of buffer; every send path resets it to 0.
	 */
	public int count;
	public boolean needsZeroLengthPacket;

	public PrinterOutputStream(SocketUSB socket)
	{
		mode=0;
		this.target=socket;
	}

	public PrinterOutputStream(OutputStream output)
	{
		mode=1;
		target=output;
		count=0;
		needsZeroLengthPacket=false;
	}

	@Override
	public final void write(int value)
			throws java.io.IOException {
		final byte[] buffer = this.buffer;
		switch (mode) {
			case 0:
				buffer[count++] = (byte)value;
				// A full buffer is sent without a zero-length packet, because more data may
				// follow.
				if (count >= buffer.length)
					flushUsb(false);
				break;
			default:
				buffer[count] = (byte) value;
				// A full buffer becomes one chunk of 16384 bytes, size line "4000".
				if (++count == buffer.length)
					writeChunk();
		}
	}

	@Override public final void write(byte[] b) throws IOException
	{
		switch(mode) {case 0:write(b,0,b.length);break;default:write(b,0,b.length);}
	}

	@Override
	public final void write(byte[] b, int off, int len) throws IOException {
		final byte[] buffer = this.buffer;
		switch (mode) {
			case 0:
				while (len > 0) {
					// Copies in slices that fit; with count 16000 and len 1000, 384 bytes are
					// copied and flushed, then the remaining 616 are buffered.
					int rest = buffer.length - count;
					if (rest > len)
						rest = len;
					System.arraycopy(b, off, buffer, count, rest);
					len -= rest;
					off += rest;
					count += rest;
					if (count >= buffer.length) {
						flushUsb(false);
					}
				}
				break;
			default:
				// Data that would fill the buffer skips copying and goes out with the buffered
				// bytes as one chunk; count 100 and len 16284 give size line "4000", and larger
				// len gives larger chunks.
				if (len >= buffer.length - count) {
					OutputStream outputStream = (OutputStream) target;

					// Write HTTP Chunk
					byte[] hex = Integer.toHexString(count + len).getBytes();
					outputStream.write(hex);
					outputStream.write("\r\n".getBytes());
					outputStream.write(buffer, 0, count);
					outputStream.write(b, off, len);
					outputStream.write("\r\n".getBytes());

					// Reset the buffer
					count = 0;
				} else {
					System.arraycopy(b, off, buffer, count, len);
					count += len;
				}
				break;
		}
	}

	@Override public final void close() throws IOException
	{
		switch(mode) {
			case 0:
				flushUsb(true); /* send the last buffer on printer */break;
			default:
				OutputStream outputStream = (OutputStream) target;
				// Prevents a second close from writing another terminator.
				if (!needsZeroLengthPacket) {
					/* Write HTTP Chunk */
					writeChunk();

					/* Write zero chunk - end of HTTP chunked stream */
					outputStream.write("0".getBytes());
					outputStream.write("\r\n".getBytes());
					outputStream.write("\r\n".getBytes());

					needsZeroLengthPacket = true;
				}
				outputStream.close();
				break;
		}
	}

	@Override
	public final void flush() throws java.io.IOException {
		switch (mode) {
			case 0:flushUsb(true);break;
			default:writeChunk();
			((OutputStream) target).flush();
		}
	}

	public final void flushUsb(boolean isFlush) throws IOException {
		SocketUSB socket = ((SocketUSB)target);
		UsbDeviceConnection connection = socket.conn;
		UsbEndpoint endpoint = socket.endp_o;
		// Loops until all buffered bytes are accepted, resuming after a short transfer at
		// start+transferred.
		for (int start = 0; start < count; ) {
			int len = count - start;
			int transferred = 0;
			int error = 0;
			final UsbRequest request = new UsbRequest();
			try {
				// The direct buffer's position after the wait gives the number of bytes
				// transferred.
				ByteBuffer buffer = ByteBuffer.allocateDirect(len);
				buffer.put(this.buffer, start, len);
				buffer.position(0);
				if (!request.initialize(connection, endpoint)) {
					error = 1;
				} else if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? UsbRequestCompat.queue(request, buffer) : request.queue(buffer, len))) {
					error = 2;
				} else if (connection.requestWait() == null) {
					error = 3;
				} else {
					transferred = buffer.position();
				}
				if (error != 0) {
					/* Try bulkTransfer as a failover */
					transferred = socket.conn.bulkTransfer(socket.endp_o, this.buffer, start, len, 0);
					if (transferred < 0)
						throw new IOException("USB transfer error. Cannot send data. ERR_" + error + "_" + -transferred);
				}
			} finally {
				request.close();
			}
			start += transferred;
			// Packet size 512: 1024 bytes sent gives true and 1000 gives false; only the last
			// transfer's result counts.
			needsZeroLengthPacket = ((transferred % endpoint.getMaxPacketSize()) == 0);
		}
		count = 0;

		/* On flush, end a transfer that filled whole packets with a zero-length packet */
		if (isFlush && needsZeroLengthPacket) {
			final UsbRequest request = new UsbRequest();
			try {
				// bulkTransfer is retried only when the request queued but the wait returned null;
				// errors here are logged, not thrown.
				if (request.initialize(connection, endpoint) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? UsbRequestCompat.queue(request, null) : request.queue(ByteBuffer.wrap(new byte[0]), 0)) && connection.requestWait() == null) {
					/* Try bulkTransfer as a failover */
					socket.conn.bulkTransfer(socket.endp_o, new byte[0], 0, 0, 0);
				}
			}catch (Exception ex){ex.printStackTrace();App.logException(null, ex);} finally {
				request.close();
			}
			needsZeroLengthPacket = false;
		}
	}

	/**
	 * An empty buffer writes nothing, so this method never emits the zero-size chunk that would
	 * end the stream.
	 */
	public final void writeChunk() throws IOException {
		OutputStream outputStream = (OutputStream) target;
		if (count > 0) {
			/* Write HTTP Chunk */
			byte[] hex = Integer.toHexString(count).getBytes();
			outputStream.write(hex);
			outputStream.write("\r\n".getBytes());
			outputStream.write(buffer, 0, count);
			outputStream.write("\r\n".getBytes());

			/* Reset the buffer */
			count = 0;
		}
	}
}

package com.lanletra.mdns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a received DNS/mDNS message: the header flags and every resource record of the answer,
 * authority and additional sections (mDNS responders put SRV, TXT and address records among the
 * additional ones). PTR records become TargetRecord, SRV SrvRecord, TXT TxtRecord, A and AAAA
 * AddressRecord; other types are skipped.
 */
public final class DnsPacketIn {
	public final int id;
	public final int flags;
	public final List<DnsRecord> answers = new ArrayList<DnsRecord>();
	private final byte[] data;
	private final int end;
	private int position;

	public DnsPacketIn(DatagramPacket packet) throws IOException {
		data = packet.getData();
		position = packet.getOffset();
		end = packet.getOffset() + packet.getLength();
		id = readShort();
		flags = readShort();
		int questions = readShort();
		int records = readShort() + readShort() + readShort();
		for (int i = 0; i < questions; i++) {
			readName();
			readShort();
			readShort();
		}
		for (int i = 0; i < records; i++) {
			String name = readName();
			int type = readShort();
			int dnsClass = readShort();
			readInt(); // ttl
			int length = readShort();
			int next = position + length;
			if (next > end)
				throw new IOException("record beyond packet");
			switch (type) {
				case 12: {
					TargetRecord r = new TargetRecord(name, type, dnsClass);
					r.target = readName();
					answers.add(r);
					break;
				}
				case 33: {
					SrvRecord r = new SrvRecord(name, type, dnsClass);
					r.priority = readShort();
					r.weight = readShort();
					r.port = readShort();
					r.target = readName();
					answers.add(r);
					break;
				}
				case 16: {
					TxtRecord r = new TxtRecord(name, type, dnsClass);
					r.data = new byte[length];
					System.arraycopy(data, position, r.data, 0, length);
					answers.add(r);
					break;
				}
				case 1:
				case 28: {
					if (length != (type == 1 ? 4 : 16))
						break;
					AddressRecord r = new AddressRecord(name, type, dnsClass);
					byte[] a = new byte[length];
					System.arraycopy(data, position, a, 0, length);
					r.address = InetAddress.getByAddress(a);
					answers.add(r);
					break;
				}
			}
			position = next;
		}
	}

	/** The QR bit: set in responses, clear in queries. */
	public boolean isResponse() {
		return (flags & 0x8000) != 0;
	}

	public List<DnsRecord> getAnswers() {
		return answers;
	}

	private int readByte() throws IOException {
		if (position >= end)
			throw new IOException("truncated packet");
		return data[position++] & 0xFF;
	}

	private int readShort() throws IOException {
		return (readByte() << 8) | readByte();
	}

	private int readInt() throws IOException {
		return (readShort() << 16) | readShort();
	}

	/**
	 * A name as dotted labels with a trailing dot, e.g. "_ipp._tcp.local.". Compression pointers
	 * are followed, at most a packet's length of times, so a pointer loop ends in an error.
	 */
	private String readName() throws IOException {
		StringBuilder sb = new StringBuilder();
		int pos = position;
		int jumps = 0;
		boolean jumped = false;
		while (true) {
			if (pos >= end)
				throw new IOException("truncated name");
			int len = data[pos++] & 0xFF;
			if (len == 0)
				break;
			if ((len & 0xC0) == 0xC0) {
				if (pos >= end || ++jumps > end)
					throw new IOException("bad name pointer");
				int target = ((len & 0x3F) << 8) | (data[pos++] & 0xFF);
				if (!jumped)
					position = pos;
				jumped = true;
				pos = target;
				continue;
			}
			if (pos + len > end)
				throw new IOException("truncated label");
			sb.append(new String(data, pos, len, "UTF-8")).append('.');
			pos += len;
		}
		if (!jumped)
			position = pos;
		return sb.toString();
	}
}

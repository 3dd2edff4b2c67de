package com.lanletra.snmp;

/**
 * One BER tag-length-value read from a byte array: the tag byte, the contents and the offset of
 * the next item.
 */
public final class SnmpTlv {
	public byte tag;
	public byte[] contents;
	public int next;

	public static SnmpTlv read(int offset, byte[] data) throws SnmpException {
		try {
			SnmpTlv t = new SnmpTlv();
			t.tag = data[offset++];
			int length = data[offset++] & 0xFF;
			// Long form: the low bits give the count of length bytes that follow.
			if ((length & 0x80) != 0) {
				int n = length & 0x7F;
				if (n == 0 || n > 4)
					throw new SnmpException("Bad BER length");
				length = 0;
				for (int i = 0; i < n; i++)
					length = (length << 8) | (data[offset++] & 0xFF);
			}
			if (length < 0 || offset + length > data.length)
				throw new SnmpException("BER length beyond data");
			t.contents = new byte[length];
			System.arraycopy(data, offset, t.contents, 0, length);
			t.next = offset + length;
			return t;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new SnmpException("Truncated BER data");
		}
	}

	/** Tag, length and contents in BER form. */
	public static byte[] encode(byte tag, byte[] contents) {
		int len = contents.length;
		int lenBytes = len < 0x80 ? 0 : len < 0x100 ? 1 : len < 0x10000 ? 2 : 3;
		byte[] out = new byte[2 + lenBytes + len];
		out[0] = tag;
		if (lenBytes == 0)
			out[1] = (byte) len;
		else {
			out[1] = (byte) (0x80 | lenBytes);
			for (int i = 0; i < lenBytes; i++)
				out[2 + i] = (byte) (len >> (8 * (lenBytes - 1 - i)));
		}
		System.arraycopy(contents, 0, out, 2 + lenBytes, len);
		return out;
	}
}

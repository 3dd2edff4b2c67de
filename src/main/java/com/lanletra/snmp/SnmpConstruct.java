package com.lanletra.snmp;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/** A constructed value: a tag and the values it holds. */
public class SnmpConstruct extends SnmpValue {
	public Vector elements = new Vector();

	public SnmpConstruct() {
		tag = 0x30;
	}

	/** Reads the values held in BER contents. */
	public SnmpConstruct(byte[] contents) throws SnmpException {
		this();
		int pos = 0;
		while (pos < contents.length) {
			SnmpTlv t = SnmpTlv.read(pos, contents);
			elements.add(SnmpValue.decode(t));
			pos = t.next;
		}
	}

	public void setElements(Vector elements) throws SnmpException {
		for (int i = 0; i < elements.size(); i++)
			if (!(elements.elementAt(i) instanceof SnmpValue))
				throw new SnmpException("Not an SNMP value: " + elements.elementAt(i));
		this.elements = elements;
	}

	@Override
	public byte[] encode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < elements.size(); i++) {
			byte[] b = ((SnmpValue) elements.elementAt(i)).encode();
			out.write(b, 0, b.length);
		}
		return SnmpTlv.encode(tag, out.toByteArray());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < elements.size(); i++)
			sb.append(i == 0 ? "" : " ").append(elements.elementAt(i));
		return sb.toString();
	}
}

package com.lanletra.snmp;

/**
 * Base of every SNMP value. toString gives its text: the characters of a string, the number of an
 * integer, the dotted form of an OID, "Null" for a null.
 */
public abstract class SnmpValue {
	public byte tag;

	public abstract byte[] encode();

	/** Builds the value that a TLV holds. Unknown tags are kept as octet strings. */
	public static SnmpValue decode(SnmpTlv t) throws SnmpException {
		switch (t.tag) {
			case 0x02: // INTEGER
			case 0x41: // Counter32
			case 0x42: // Gauge32
			case 0x43: // TimeTicks
			case 0x46: // Counter64
			{
				if (t.contents.length == 0)
					throw new SnmpException("Empty integer");
				SnmpInteger i = new SnmpInteger(0L);
				i.tag = t.tag;
				// Application types are unsigned.
				i.value = t.tag == 0x02 ? new java.math.BigInteger(t.contents) : new java.math.BigInteger(1, t.contents);
				return i;
			}
			case 0x05: // NULL
			case (byte) 0x80: // noSuchObject
			case (byte) 0x81: // noSuchInstance
			case (byte) 0x82: // endOfMibView
			{
				SnmpNull n = new SnmpNull();
				n.tag = t.tag;
				return n;
			}
			case 0x06:
				return SnmpOid.decode(t.contents);
			case 0x30:
				return new SnmpSequence(t.contents);
			case (byte) 0xA0:
			case (byte) 0xA1:
			case (byte) 0xA2:
			case (byte) 0xA3:
			case (byte) 0xA4:
			{
				SnmpPdu p = new SnmpPdu(t.contents);
				p.tag = t.tag;
				return p;
			}
			default: {
				SnmpOctetString s = new SnmpOctetString();
				s.tag = t.tag;
				s.value = t.contents;
				return s;
			}
		}
	}
}

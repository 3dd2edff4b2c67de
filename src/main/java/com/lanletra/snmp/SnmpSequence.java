package com.lanletra.snmp;

/** An SNMP SEQUENCE (tag 0x30): a message or a variable binding. */
public class SnmpSequence extends SnmpConstruct {
	public SnmpSequence() {
	}

	public SnmpSequence(byte[] contents) throws SnmpException {
		super(contents);
	}
}

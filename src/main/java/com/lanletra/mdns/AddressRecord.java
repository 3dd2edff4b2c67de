/*
 * A DNS record holding an InetAddress; equalsData casts the other record to AddressRecord and
 * compares the addresses with equals.
 */
package com.lanletra.mdns;

import java.net.InetAddress;

public final class AddressRecord extends DnsRecord {
    public InetAddress address;

    public AddressRecord(String name, int type, int dnsClass) {
        super(name, type, dnsClass);
    }

    public final boolean equalsData(DnsRecord dnsRecord) {
        AddressRecord ar = (AddressRecord) dnsRecord;
        return this.address.equals(ar.address);
    }
}

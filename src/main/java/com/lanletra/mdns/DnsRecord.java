/*
 * Base for DNS records with data: two records are equal only when name, type and masked class
 * match and the subclass's equalsData agrees.
 */
package com.lanletra.mdns;

public abstract class DnsRecord extends DnsRecordKey {

    public DnsRecord(String name, int type, int dnsClass) {
        super(name, type, dnsClass);
        System.currentTimeMillis();
    }

    public abstract boolean equalsData(DnsRecord dnsRecord);

    public final boolean equals(Object o) {
        if (o instanceof DnsRecord) {
            DnsRecord dr = (DnsRecord) o;
            return super.equals(dr) && this.equalsData(dr);
        }
        return false;
    }
}

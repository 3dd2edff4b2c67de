/*
 * A record whose data is one target string; equalsData compares targets with case-sensitive
 * String.equals.
 */
package com.lanletra.mdns;

public final class TargetRecord extends DnsRecord {
    public String target;

    public TargetRecord(String name, int type, int dnsClass) {
        super(name, type, dnsClass);
    }

    public final boolean equalsData(DnsRecord dnsRecord) {
        TargetRecord tr = (TargetRecord) dnsRecord;
        return this.target.equals(tr.target);
    }
}

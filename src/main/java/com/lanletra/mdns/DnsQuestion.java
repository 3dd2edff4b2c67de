/*
 * A record key with a name, type and class but no data, used as a query.
 */
package com.lanletra.mdns;

public final class DnsQuestion extends DnsRecordKey {

    public DnsQuestion(String name, int type, int dnsClass) {
        super(name, type, dnsClass);
    }
}

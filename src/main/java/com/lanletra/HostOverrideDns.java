/*
 * Resolves host names for an OkHttp client. When the owning Ipv6ScopeProxy's scopedAddresses map
 * has an entry for the host, that stored address is resolved in place of the name; otherwise the
 * name itself is resolved.
 */
package com.lanletra;

import com.android.okhttp.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class HostOverrideDns implements Dns {
    public final Ipv6ScopeProxy owner;

    public HostOverrideDns(Ipv6ScopeProxy scopeFixDns) {
        this.owner = scopeFixDns;
    }

    @Override // com.android.okhttp.Dns
    public final List lookup(String host) {
        try {
            String address;
            if (host == null) {
                throw new UnknownHostException("hostname == null");
            } else if (!((address = (String) this.owner.scopedAddresses.get(host)) == null)) {
                return Arrays.asList(InetAddress.getAllByName(address));
            } else {
                return Arrays.asList(InetAddress.getAllByName(host));
            }
        } catch (Throwable thrown) {
            // The checked UnknownHostException from the null check or from resolution leaves
            // lookup unchanged, even though the method declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

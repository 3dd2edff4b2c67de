// Stand-in for the Cafe Bazaar in-app billing helper (com.jaldatia.bazaar.billing, IabHelper style): an operation result (b: code, 0 is OK; c: message).
package com.jaldatia.bazaar.billing;

public final class q_2 {
    public final int b;
    public final String c;

    public q_2(int b, String c) {
        this.b = b;
        this.c = c;
    }
}

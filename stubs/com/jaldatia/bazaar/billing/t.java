// Stand-in for the Cafe Bazaar in-app billing helper (com.jaldatia.bazaar.billing, IabHelper style): sku details (a: sku, b: formatted price).
package com.jaldatia.bazaar.billing;

public final class t {
    public final String a;
    public final String b;

    public t(String a, String b) {
        this.a = a;
        this.b = b;
    }
}

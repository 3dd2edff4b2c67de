// Stand-in for the Cafe Bazaar in-app billing helper (com.jaldatia.bazaar.billing, IabHelper style): a purchase (b: sku, c: state, 0 is purchased).
package com.jaldatia.bazaar.billing;

public final class s {
    public final String b;
    public final int c;

    public s(String b, int c) {
        this.b = b;
        this.c = c;
    }
}

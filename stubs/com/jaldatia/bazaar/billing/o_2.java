// Stand-in for the Cafe Bazaar in-app billing helper (com.jaldatia.bazaar.billing, IabHelper style): inventory query finished.
package com.jaldatia.bazaar.billing;

public interface o_2 {
    void a(q_2 result, r_2 inventory);
}

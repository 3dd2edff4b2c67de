// Stand-in for the Cafe Bazaar in-app billing helper (com.jaldatia.bazaar.billing, IabHelper style): an inventory (b: purchases by sku, d: details by sku).
package com.jaldatia.bazaar.billing;

import java.util.HashMap;

public final class r_2 {
    public final HashMap<String, s> b = new HashMap<>();
    public final HashMap<String, t> d = new HashMap<>();
}

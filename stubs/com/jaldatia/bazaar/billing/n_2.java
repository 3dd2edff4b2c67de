// Stand-in for the Cafe Bazaar in-app billing helper (com.jaldatia.bazaar.billing, IabHelper style): setup finished.
package com.jaldatia.bazaar.billing;

public interface n_2 {
    void h(q_2 result);
}

// Stand-in for the Cafe Bazaar in-app billing helper (com.jaldatia.bazaar.billing, IabHelper style): purchase finished.
package com.jaldatia.bazaar.billing;

public interface l_2 {
    void b(q_2 result, s purchase);
}

// Stand-in for the OneStore in-app purchase client (com.lanrania.sdk.iap): purchases query.
package com.lanrania.sdk.iap;

public interface k_2 {
    void c(int code, java.util.List<o_2> purchases);
}

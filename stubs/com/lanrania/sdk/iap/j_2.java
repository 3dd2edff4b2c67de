// Stand-in for the OneStore in-app purchase client (com.lanrania.sdk.iap): purchases updated by a purchase flow (1 is cancelled).
package com.lanrania.sdk.iap;

public interface j_2 {
    void e(int code, java.util.List<o_2> purchases);
}

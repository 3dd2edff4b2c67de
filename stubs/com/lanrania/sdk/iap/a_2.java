// Stand-in for the OneStore in-app purchase client (com.lanrania.sdk.iap): acknowledgement.
package com.lanrania.sdk.iap;

public interface a_2 {
    void d(int code);
}

// Stand-in for the OneStore in-app purchase client (com.lanrania.sdk.iap): connection set up (code 0 is OK).
package com.lanrania.sdk.iap;

public interface n_2 {
    void a(int code);
}

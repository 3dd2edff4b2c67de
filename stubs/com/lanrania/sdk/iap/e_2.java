// Stand-in for the OneStore in-app purchase client (com.lanrania.sdk.iap): product details.
package com.lanrania.sdk.iap;

public interface e_2 {
    void b(int code, java.util.List<f> details);
}

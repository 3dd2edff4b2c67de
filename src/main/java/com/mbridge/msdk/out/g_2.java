/*
 * Holds one public list field, a, and has no behavior.
 */
package com.mbridge.msdk.out;

import java.util.ArrayList;

public final class g_2 {
    public ArrayList a;
}

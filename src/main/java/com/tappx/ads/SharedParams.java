/*
 * Holds one static map for the whole process, created once when the class loads.
 */
package com.tappx.ads;

import java.util.Map;

public abstract class SharedParams {

  public static final Map cache = androidx.core.provider.d_2.t();
}

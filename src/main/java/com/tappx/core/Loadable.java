/*
 * Exposes a loadable's ad unit and whether it accepts a given source.
 */
package com.tappx.core;

public interface Loadable {

    AdUnit getRequest();

    boolean accepts(AdSource adUnit);
}

/*
 * Declares an empty interface; RequestThrottleState takes one in its constructor.
 */
package com.unity3d.ads.core.data.datasource;

public interface DataSourceMarker {
}

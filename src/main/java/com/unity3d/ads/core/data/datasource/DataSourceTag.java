/*
 * Declares an empty interface with no methods.
 */
package com.unity3d.ads.core.data.datasource;

public interface DataSourceTag {
}

/*
 * Declares an empty final class with no members.
 */
package com.unity3d.ads.core.data.datasource;

public final class DataSourceDefaults {}

/*
 * Declares an empty class with no fields or methods, so its instances carry no state.
 */
package com.unity3d.ads.core.data.datasource;

public final class EmptyStoreHolder {
}

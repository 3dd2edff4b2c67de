/*
 * A class with no fields or methods; its instances carry no state.
 */
package com.unity3d.ads.core.domain;

public final class EmptyComponent {}

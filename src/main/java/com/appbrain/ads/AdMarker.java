/*
 * Empty interface with no members; implementing it only tags a type.
 */
package com.appbrain.ads;

public interface AdMarker {}

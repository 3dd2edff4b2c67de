/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.tappx.core;

public interface EmptyMarker {}

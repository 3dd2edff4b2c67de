/*
 * Marker type with no methods, used as the type of a response's source.
 */
package com.mbridge.msdk.internal.request;

public interface Cacheable {
}

/*
 * An empty interface with no methods; implementing it adds no behaviour.
 */
package com.unity3d.ads.core.domain;

public interface DomainMarker {}

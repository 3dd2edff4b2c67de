/*
 * An abstract base class with no members; DomainResultValue extends it.
 */
package com.unity3d.ads.core.domain;

public abstract class DomainResult {}

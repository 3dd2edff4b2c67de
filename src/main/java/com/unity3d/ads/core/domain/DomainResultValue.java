/*
 * Three shared singleton instances; callers must compare results by identity, because no equals
 * override tells these otherwise identical objects apart.
 */
package com.unity3d.ads.core.domain;

public final class DomainResultValue extends DomainResult {

    public static final DomainResultValue success = new DomainResultValue();
    public static final DomainResultValue failure = new DomainResultValue();
    public static final DomainResultValue timeout = new DomainResultValue();
}

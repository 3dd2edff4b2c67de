/*
 * A checked exception that carries only a message, so callers must declare it or catch it.
 */
package com.unity3d.ads.core.domain;

public final class DomainException extends Exception {

    public DomainException(final String message) {
        super(message);
    }
}

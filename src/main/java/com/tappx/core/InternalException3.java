/*
 * Checked exception with no message or cause, so only its type carries meaning.
 */
package com.tappx.core;

public final class InternalException3 extends Exception {
    public InternalException3() {
        super();
    }
}

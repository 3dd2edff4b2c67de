/*
 * Carries a single token string as a Cacheable value.
 */
package com.mbridge.msdk.internal.session;

import com.mbridge.msdk.internal.request.Cacheable;

public final class SessionToken implements Cacheable {
    public String token;

    public SessionToken() {
    }
}

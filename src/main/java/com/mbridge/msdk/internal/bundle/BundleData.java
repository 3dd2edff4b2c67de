/*
 * Holds a code, a message and an arbitrary value as one Cacheable result.
 */
package com.mbridge.msdk.internal.bundle;

import com.mbridge.msdk.internal.request.Cacheable;

public final class BundleData implements Cacheable {
    public String code;
    public String message;
    public Object value;

    public BundleData() {
    }
}

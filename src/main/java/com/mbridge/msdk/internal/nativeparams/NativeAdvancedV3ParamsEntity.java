/*
 * Holds request parameters for a native advanced ad as public mutable fields: a request-type flag,
 * a session id, an offset and an expected width and height. It also renders them as one debug
 * string.
 */
package com.mbridge.msdk.internal.nativeparams;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class NativeAdvancedV3ParamsEntity {
    public boolean reqType;
    public String sessionId;
    public int offset;
    public int expectWidth;
    public int expectHeight;

    @Override
    public final String toString() {
        boolean req = this.reqType;
        String session = this.sessionId;
        int off = this.offset;
        int width = this.expectWidth;
        StringBuilder sb = new StringBuilder("NativeAdvancedV3ParamsEntity{reqType=");
        // The boolean prints as 1 or 0, so reqType true shows as reqType=1.
        sb.append(req ? 1 : 0);
        sb.append(", session_id='");
        sb.append(session);
        sb.append("', offset=");
        sb.append(off);
        sb.append(", expectWidth=");
        sb.append(width);
        sb.append(", expectHeight=");
        return a_2.r(sb, this.expectHeight, '}');
    }
}

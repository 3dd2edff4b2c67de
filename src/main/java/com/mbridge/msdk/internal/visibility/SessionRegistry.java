/*
 * Shared holder of the two session lists that the focus and visibility classes in this package
 * read.
 */
package com.mbridge.msdk.internal.visibility;

import java.util.ArrayList;

public final class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();
    public final ArrayList allSessions = new ArrayList();
    public final ArrayList focusableSessions = new ArrayList();
}

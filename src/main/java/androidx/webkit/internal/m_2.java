/*
 * Subclass whose u() returns what c.q builds from an empty map; the constructor forwards both
 * arguments unchanged.
 */
package androidx.webkit.internal;

import java.util.Collections;

public final class m_2 extends androidx.profileinstaller.d_2 {
    @Override // androidx.profileinstaller.d_2
    public final androidx.webkit.d_2 u() {
        return com.huawei.secure.android.common.ssl.util.c.q(Collections.EMPTY_MAP);
    }

    public m_2(Object obj, byte b) {
        super(obj, b);
    }
}

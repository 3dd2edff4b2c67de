/*
 * Checks feature support with one of three extra rules, chosen by e, on top of the base check. The
 * base check always receives type byte 2, whatever e holds.
 */
package androidx.webkit.internal;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import java.util.WeakHashMap;

public final class o_2 extends b_2 {
    /**
     * Picks the rule used in b; it is kept apart from the byte passed to super, which is fixed at
     * 2.
     */
    public final byte e;

    public o_2(byte b, String str, String str2) {
        super((byte) 2, str, str2);
        this.e = b;
    }

    @Override // androidx.webkit.internal.b_2
    public final boolean b() {
        byte kind = this.e;
        boolean supported = false;
        switch (kind) {
            case 0:
                // Kind 0 needs the base check and a non-null WebView package whose c.p value is at
                // least 636700000.
                if (super.b()) {
                    // Reading this field makes sure androidx.webkit.k_2 is initialized.
                    WeakHashMap compatState = androidx.webkit.k_2.a;
                    PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
                    if (currentWebViewPackage == null || com.bumptech.glide.c.p(currentWebViewPackage) < 636700000L) {
                        return false;
                    }
                    return true;
                }
                return false;
            case 1:
                // Kind 1 needs the base check and p_2.b("MULTI_PROCESS"); then p_2.c_3.b() must
                // hold or the exception from p_2.a() is thrown, and the answer comes from
                // isMultiProcessEnabled on the statics.
                if (!super.b() || !p_2.b("MULTI_PROCESS")) {
                    return false;
                }
                WeakHashMap multiProcessCompatState = androidx.webkit.k_2.a;
                if (!p_2.c_3.b()) {
                    throw p_2.a();
                }
                return r_2.a.getStatics().isMultiProcessEnabled();
            default:
                // Any other kind checks p_2.b("MULTI_PROFILE") first and runs the base check only
                // when that passes.
                if (p_2.b("MULTI_PROFILE")) {
                    supported = super.b();
                }
                return supported;
        }
    }
}

/*
 * Decides feature support by the byte given as mod. Mode 0 adds a WebView package threshold to the
 * parent check. Mode 1 adds a MULTI_PROCESS lookup and then the multi-process setting. Any other
 * value gates the parent check on MULTI_PROFILE.
 */
package androidx.webkit.internal;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import java.util.WeakHashMap;

public final class q_2 extends b_2 {
    public final byte e;

    public q_2(byte mod, String publicName, String internalName) {
        // Every instance hands 2 to the parent regardless of mod, which is kept separately in e.
        super((byte) 2, publicName, internalName);
        this.e = mod;
    }

    @Override
    public final boolean b() {
        byte variant = this.e;
        boolean supported = false;
        switch (variant) {
            case 0:
                if (super.b()) {
                    WeakHashMap weakMap = androidx.webkit.m_2.a;
                    PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
                    if (currentWebViewPackage != null
                            && com.bytedance.ez.ez.wuh.a_2.n(currentWebViewPackage) >= 636700000L) {
                        supported = true;
                    }
                }
                return supported;
            case 1:
                if (super.b() && r_2.b("MULTI_PROCESS")) {
                    WeakHashMap weakMap = androidx.webkit.m_2.a;
                    // Reached only when both checks above passed; if r_2.c_3.b() is false, the
                    // exception from r_2.a() is thrown instead of returning false.
                    if (!r_2.c_3.b()) {
                        throw r_2.a();
                    }
                    supported = t.a.getStatics().isMultiProcessEnabled();
                }
                return supported;
            default:
                // Any mod other than 0 or 1 lands here; super.b() runs only when MULTI_PROFILE is
                // reported, otherwise the result is false.
                return r_2.b("MULTI_PROFILE") ? super.b() : supported;
        }
    }
}

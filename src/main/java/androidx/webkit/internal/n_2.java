/*
 * Checks support for algorithmic darkening, adding a version gate on top of the base check in c.
 */
package androidx.webkit.internal;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class n_2 extends c {
    /**
     * Matches the run of digits at the very start of a string, used to take the leading number of
     * versionName.
     */
    public final Pattern d = Pattern.compile("\\A\\d+");

    public n_2() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override // androidx.webkit.internal.c
    public final boolean b() {
        if (!super.b()) {
            return false;
        }
        // From API 29 on, the base check alone decides.
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        // Reading this field makes sure androidx.webkit.k_2 is initialized.
        WeakHashMap compatState = androidx.webkit.k_2.a;
        PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
        // Without a current WebView package the feature is reported unsupported.
        if (currentWebViewPackage == null) {
            return false;
        }
        // Below API 29 the leading number must be at least 105; for example "104.0.1" gives 104
        // and false, "105.2" gives true, and a name starting with a letter has no match and gives
        // false.
        Matcher matcher = this.d.matcher(currentWebViewPackage.versionName);
        if (!matcher.find() || Integer.parseInt(currentWebViewPackage.versionName.substring(matcher.start(), matcher.end())) < 105) {
            return false;
        }
        return true;
    }
}

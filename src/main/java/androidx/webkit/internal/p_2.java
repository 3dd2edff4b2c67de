/*
 * Reports whether algorithmic darkening is usable. It takes the parent check's answer and, below
 * API 29, also requires an installed WebView whose leading major version is at least 105.
 */
package androidx.webkit.internal;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class p_2 extends c {
    /**
     * Matches only the digits at the very start of a version string, so "104.0.5112.97" yields 104
     * and fails the check.
     */
    public final Pattern d = Pattern.compile("\\A\\d+");

    public p_2() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean b() {
        boolean isSupported = super.b();
        if (isSupported && Build.VERSION.SDK_INT < 29) {
            WeakHashMap weakMap = androidx.webkit.m_2.a;
            PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
            // With no current WebView package there is no version to test, so the feature counts
            // as unsupported.
            if (currentWebViewPackage == null) {
                return false;
            }
            // Below API 29 the WebView major version must be at least 105
            Matcher matcher = d.matcher(currentWebViewPackage.versionName);
            return matcher.find() && Integer.parseInt(currentWebViewPackage.versionName.substring(matcher.start(),
                    matcher.end())) >= 105;
        }
        return isSupported;
    }
}

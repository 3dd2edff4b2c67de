package com.appbrain.core2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Looks up installed packages.
 */
public abstract class PackageChecker {

	/**
	 * Known package name prefixes.
	 */
	public static final List ALLOWED_PREFIXES = Collections
			.unmodifiableList(Arrays.asList(new String[]{"com.appspot.examplestudio.",
					"com.exampleapps.", "com.appbrain.", "com.example_studio."}));

	/**
	 * Returns the version code for the given package name. It returns either
	 * the version of the app, the negation of the version if the Play Store's
	 * signature doesn't match or -1 on failure.
	 */
	public static int getVersionCode(String packageName) {

		PackageInfo pi = null;
		try {
			// Signatures are only requested for the Play Store.
			int flags = 0;
			// Signing data is requested only for the Play Store; every other package returns its
			// plain version code.
			if ("com.android.vending".equals(packageName)) {
				// API 28 and up uses the signing certificates flag; older versions use the
				// deprecated signatures flag.
				if (Build.VERSION.SDK_INT >= 28) {
					flags |= PackageManager.GET_SIGNING_CERTIFICATES;
				} else {
					flags |= PackageManager.GET_SIGNATURES;
				}
			}

			PackageManager pm = AppContext.get().getPackageManager();
			pi = pm.getPackageInfo(packageName, flags);

			if ("com.android.vending".equals(packageName)) {
				Signature[] signatures;
				if (Build.VERSION.SDK_INT >= 28) {
					boolean multipleSigners = com.amazon.b.a.a.f.a(pi).hasMultipleSigners();
					SigningInfo signingInfo = com.amazon.b.a.a.f.a(pi);
					// With several signers, the current APK signers are checked; otherwise the
					// whole certificate history is, so an earlier certificate in the rotation also
					// matches.
					if (multipleSigners) {
						signatures = signingInfo.getApkContentsSigners();
					} else {
						signatures = signingInfo.getSigningCertificateHistory();
					}
				} else {
					//noinspection deprecation
					signatures = pi.signatures;
				}

				boolean foundSign = false;

				for (Signature sig : signatures) {
					// Each certificate is hashed and encoded as URL-safe Base64 without padding or
					// line breaks, to match the fixed string.
					String hash = Base64.encodeToString(Hashing.hash(sig
							.toByteArray()), Base64.URL_SAFE | Base64.NO_PADDING
							| Base64.NO_WRAP);
					// Make sure it is the correct signature.
					if ("zen2II1nK1Sx2swLcCn16w".equals(hash)) {
						foundSign = true;
						break;
					}
				}

				if (!foundSign) {
					// A mismatching signature gives a negative version.
					return -pi.versionCode;
				}
			}
			return pi.versionCode;
		} catch (Throwable t) {
			// Any failure, such as a package that is not installed, is printed and results in -1.
			t.printStackTrace();
			pi = null;
		}
		return pi == null ? -1 : pi.versionCode;

	}
}
